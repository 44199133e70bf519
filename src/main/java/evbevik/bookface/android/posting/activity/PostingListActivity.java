/*
 * Lists postings filtered by an optional author, a source type and a source id, and keeps that
 * list in step with the screens it opens. The intent values are read first. initList then builds
 * the title bar, a PostingListLoader and a PostingActionHandler that wraps it. Results coming back
 * through onActivityResult are applied through that handler. Subclasses can override readIntent,
 * isDeletable, openPosting and getTitleText.
 */
package evbevik.bookface.android.posting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.posting.controller.PostListController;
import evbevik.bookface.model.Listing;
import evbevik.bookface.model.Post;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

public class PostingListActivity extends BaseActivity {

	protected int sourceId;
	protected int sourceType;

	protected UserSummary author = null;

	protected PostingActionHandler presenter;

	protected PostListController listController;

	/**
	 * aCategory travels as PARAM_SOURCE_TYPE and aSrc as PARAM_SOURCE, the same keys
	 * AddPostingActivity reads.
	 */
	public static void start(Context aCntx,UserSummary aFromUser,int aCategory,int aSrc)
	{
		Intent intent = new Intent(aCntx,PostingListActivity.class);
		intent.putExtra("PARAM_AUTHOR", aFromUser);
		intent.putExtra("PARAM_SOURCE_TYPE", aCategory);
		intent.putExtra("PARAM_SOURCE", aSrc);
		
		aCntx.startActivity(intent);
	}
	
	protected void readIntent()
	{
		author = (UserSummary)getIntent().getSerializableExtra("PARAM_AUTHOR");
		sourceType = getIntent().getIntExtra("PARAM_SOURCE_TYPE", 0);
		sourceId = getIntent().getIntExtra("PARAM_SOURCE", 0);
	}

	/**
	 * Returns false here, so no posting counts as deletable unless a subclass overrides this.
	 */
	protected boolean isDeletable(Listing aDoc)
	{
		return false;
	}

	protected void showMenu()
	{
		// The add button shows when sourceType is 0, or when both sourceType and sourceId are
		// above 0; for example, sourceType 1 with sourceId 0 hides it.
		new TitleBarBuilder(this).showBack(true).setTitle(getTitleText()).showRight((sourceType ==0 || (sourceId>0 && sourceType>0))).setRightIcon(R.drawable.titlebar_bt_plus).setRightClickListener(new AddPostingClickListener(this)).build();
	}

	protected void openPosting(Listing doc)
	{
		// Request code 2 matches the case in onActivityResult that handles deleted postings and
		// deleted replies.
		PostingActivity.startForResult(this, doc, 2);
	}
	
	protected String getTitleText()
	{
		// Source types 1 and 2 have their own titles; every other value uses the generic one.
		String title = sourceType==1?"书评 & 讨论":sourceType==2?"笔记":"发布";
		return title;
	}

	protected void initList()
	{
		showMenu();

		PullToRefreshListView listView = (PullToRefreshListView)findViewById(R.id.lvPosts); 

		// The controller is built before the handler because the handler is constructed around it.
		listController = new PostingListLoader(this, this, listView,author, sourceType, sourceId,true );
		presenter = new PostingActionHandler(this,listController);
		presenter.refresh();

		((ListView)listView.getRefreshableView()). setOnItemClickListener(new PostingItemClickListener(this));
		((ListView)listView.getRefreshableView()). setOnItemLongClickListener(new PostingItemLongClickListener(this));
		
		listController.init();
		listController.refresh();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		// Anything but RESULT_OK is ignored here, and every result is still passed on to the base
		// class.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2:
				// A deleted posting takes priority: a result carrying PARAM_DELETED never reaches
				// the reply check.
				if (intent.getBooleanExtra("PARAM_DELETED", false)) {
					presenter.removePosting((Listing)intent.getExtras().get("PARAM_OBJECT"));
				}
				else if(intent.getBooleanExtra("PARAM_REPLY_DELETED", false))
				{
					presenter.removeReply((Post)intent.getExtras().get("PARAM_OBJECT"));
				}
				break;
			case 1:
				// Code 1 expects the new listing under PARAM_NEW_POSTING, and code 4 expects a
				// reply text plus a tag.
				presenter.addPosting((Listing)intent.getExtras().get("PARAM_NEW_POSTING"));
				break;
			case 4:
				presenter.reply(intent.getStringExtra("PARAM_TEXT"), intent.getSerializableExtra("PARAM_TAG"));
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}


	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(R.layout.activity_posting_list);

		readIntent();
		initList();
	}

}
