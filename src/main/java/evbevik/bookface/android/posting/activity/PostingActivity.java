/*
 * Shows one Listing with its replies and lets the user reply, delete replies and, when they own
 * it, delete the listing. onCreate sets the layout, then loadArguments finds the listing from the
 * intent, the app cache or a background load. Only when a listing is at hand does setupViews build
 * the title bar actions and start the ReplyListLoader. Replying, deleting a reply, deleting the
 * listing and loading each run as a callback inside a LoadingDialog. DeletePostingTask, for one,
 * reads the package-private posting field directly.
 */
package evbevik.bookface.android.posting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.posting.model.PostingDataList;
import evbevik.bookface.model.Listing;
import evbevik.bookface.model.Notification;
import evbevik.bookface.model.Post;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.dialog.LoadingDialog;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import java.util.Date;

public class PostingActivity extends BaseActivity {

	private int postingId;
	Listing posting;

	ReplyListLoader replyLoader;

	EditText replyEdit;
	
	PostingDataList replyList;

	/**
	 * Builds a Notification stamped with the current user as author, the listing id as position
	 * and the current time.
	 */
	public static Notification buildRecord(BaseActivity aCntx, Listing aDoc) {
		Notification rec = new Notification();
		rec.setAuthor(aCntx.getBookfaceAppContext().getMe());
		rec.setPosition(aDoc.getId());
		rec.setTime(new Date());

		return rec;
	}

	/**
	 * target must be a Listing or a Post. A reply keeps the root listing id as its index, because
	 * a Post target passes on its own index. For example, answering a Post whose index is 42
	 * yields index 42 with that post's author as target, while answering the Listing leaves target
	 * null.
	 */
	public static Post buildReply(BaseActivity aContext, String content, Object target) {
		Post rpl = new Post();
		rpl.setIndex(target instanceof Listing ? ((Listing) target).getId() : ((Post) target).getIndex());
		rpl.setContent(content);
		rpl.setAuthor(aContext.getBookfaceAppContext().getMe());
		rpl.setPriority(0);
		rpl.setTarget(target instanceof Post ? ((Post) target).getAuthor() : null);
		rpl.setType(0);
		rpl.setTimestamp(new Date());

		return rpl;
	}

	/**
	 * Fetches the listing with the given id through PostingLoadCallback, in a dialog that cannot
	 * be cancelled, unlike the delete and reply dialogs.
	 */
	private void loadPosting(int aPosting) {
		LoadingDialog lod = new LoadingDialog(this);
		lod.setCancelable(false);
		lod.setMessage("正在加载...");
		PostingLoadCallback loader = new PostingLoadCallback(this, aPosting);
		lod.execute(loader);
	}

	/**
	 * Only this entry point starts the screen for a result, so only here do DeletePostingTask's
	 * RESULT_OK extras reach the caller. startById carries just the id, and loadArguments resolves
	 * the listing from it.
	 */
	public static void startForResult(final Activity activity, final Listing posting, int requestCode) {
		Intent i = new Intent(activity, PostingActivity.class);
		i.putExtra("PARAM_OBJECT", posting);
		activity.startActivityForResult(i, requestCode);
	}

	public static void startById(final Context context, int aPostingId) {
		Intent i = new Intent(context, PostingActivity.class);
		i.putExtra("PARAM_OBJECT_ID", aPostingId);

		context.startActivity(i);
	}

	/**
	 * Runs DeleteTask for the given reply behind a cancelable dialog.
	 */
	void deleteReply(Post po) {
		LoadingDialog dialog = new LoadingDialog(this);
		dialog.setCancelable(true);
		dialog.setMessage("正在删除...");
		DeleteTask task = new DeleteTask(this, po);
		dialog.execute(task);
	}

	final void deletePosting()
	{
		LoadingDialog dialog = new LoadingDialog(this);
		dialog.setCancelable(true);
		dialog.setMessage("正在删除...");
		DeletePostingTask task = new DeletePostingTask(this);
		dialog.execute(task);		
	}
	
	/**
	 * Empty input is ignored silently. 1023 characters is the longest reply accepted; at 1024 a
	 * toast is shown and nothing is sent.
	 */
	final void sendReply() {
		String content = replyEdit.getText().toString();

		if (!StringUtils.isEmpty(content)) {
			if(content.length()>1023)
			{
				showToast("回复内容太长了,不可以超过1023个字,哦哦哦");
				return;
			}
			// replies go to the tagged post, or to the posting itself
			Object target = replyEdit.getTag() == null ? posting : (Post) replyEdit.getTag();
			Post rpl = buildReply(this, content,target);

			LoadingDialog lod = new LoadingDialog(this);
			lod.setMessage("正在回复...");
			lod.setCancelable(true);
			PostReplyCallback ai = new PostReplyCallback(this, rpl);
			lod.execute(ai);
		}
	}

	/**
	 * PARAM_OBJECT wins over PARAM_OBJECT_ID. Without an object, an id above 0 is looked up in the
	 * app cache and also fetched through loadPosting. The method returns true only when the cache
	 * had it, so only then does setupViews run right away. An id of 0 or below, including the
	 * default -1, shows a toast, finishes and returns false.
	 */
	protected boolean loadArguments() {
		
		boolean ret = true;
		
		this.postingId = this.getIntent().getIntExtra("PARAM_OBJECT_ID", -1);
		this.posting = (Listing) this.getIntent()
				.getExtras().get("PARAM_OBJECT");

		if(this.posting == null)
		{
			if (this.postingId > 0) {
				posting = getBookfaceAppContext().getPosting(postingId);
				if(posting != null)
				{
					ret = true;
				}
				else
				{
					ret = false;
					
				}
				loadPosting(postingId);
			}
			else
			{
				showToast("参数错误...");
				finish();
				ret = false;
			}
		}
		

		return ret;
	}

	/**
	 * Requires posting to be non-null, which onCreate ensures by calling this only after
	 * loadArguments returns true.
	 */
	protected void setupViews() {
		
		TitleBarBuilder title = new TitleBarBuilder(this)
			.showBack(true).setTitle("详情");
		
		// The delete button appears only when the listing owner's id matches the current user's
		// id; the copy button is always shown.
		if(posting.getOwner().getId() == getBookfaceAppContext().getMe().getId())
		{
			title.setRightIcon(R.drawable.titlebar_bt_recycle).showRight(true).setRightClickListener(new DeletePostingClickListener(this));
		}
		title.setSecondActionIcon(R.drawable.titlebar_bt_copy).showSecondActionButton(true).setSecondActionListener(new CopyPostingClickListener(this));
		
		// The share menu button is shown only for listings in state 2 that have a non-empty
		// category.
		title.showMenuButton(posting.getState() == 2 && !StringUtils.isEmpty(posting.getCategory())).setMenuIcon(R.drawable.titlebar_bt_share).setMenuClickListener(new SharePostingClickListener(this));
		title.build();
		
		replyEdit = (EditText)findViewById(R.id.txtReply);
		
		PullToRefreshListView listView = (PullToRefreshListView)findViewById(R.id.lvPosts); 
		((ListView)listView.getRefreshableView()). setOnItemClickListener(new PostingItemSelectListener(this));
		((ListView)listView.getRefreshableView()). setOnItemLongClickListener(new ReplyMenuListener(this));
		replyLoader = new ReplyListLoader(this, this, listView);
		
		replyLoader.init();
		replyLoader.refresh();

		findViewById(R.id.txtReplyCount).setVisibility(View.INVISIBLE);
		findViewById(R.id.btn_record).setVisibility(View.GONE);
		
		ViewBinder.setText(findViewById(R.id.btn_reply)," 回复 ");
		findViewById(R.id.btn_reply).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_reply).setOnClickListener(new ReloadClickListener(this));
		
		// btn_clear is hidden whenever the listing's room count is above 0.
		if(posting.getRoomCount()>0)
		{
			findViewById(R.id.btn_clear).setVisibility(View.GONE);
		}
	}



	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		this.setContentView(R.layout.activity_posting);

		if(loadArguments())
		{
			setupViews();
		}
	}

}
