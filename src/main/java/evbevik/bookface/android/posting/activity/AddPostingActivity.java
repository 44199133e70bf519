/*
 * Lets the user compose a new Listing from a title, a category, picked images and a row of
 * share-type toggles. It builds on the image picking and title bar set up by ImagePostingActivity.
 * The caller passes a source type and a source id through the intent. onCreate reads them before
 * building the views, because initViews and buildPosting both depend on them. Pressing submit
 * turns the form into a Listing and hands it to AddPostingCallback inside a cancelable loading
 * dialog.
 */
package evbevik.bookface.android.posting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.activity.SimpleCheckItem;
import evbevik.bookface.android.posting.model.ShareTypes;
import evbevik.bookface.model.Book;
import evbevik.bookface.model.Listing;
import evbevik.util.StringUtils;
import evbevik.framework.android.util.EditTextUtil;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.dialog.LoadingDialog;

import java.util.Date;
import java.util.List;

public class AddPostingActivity extends ImagePostingActivity 
{
	private int sourceId;
	private int sourceType;
	private List shareTypes;


	/**
	 * Started for a result, so the caller's onActivityResult sees the outcome under requestId.
	 * aType and aSource travel as PARAM_SOURCE_TYPE and PARAM_SOURCE and are read back by
	 * readIntent.
	 */
	public static void start(Activity anActivity,int requestId,int aType,int aSource)
	{
		Intent intent = new Intent(anActivity,AddPostingActivity.class);
		intent.putExtra("PARAM_SOURCE_TYPE", aType);
		intent.putExtra("PARAM_SOURCE", aSource);
		
		anActivity.startActivityForResult(intent, requestId);
	}
	
	
	/**
	 * Reads the two text fields and the toggle states at submit time, and leaves images as an
	 * empty array. The source type and id are stored in the listing's state and status. Source
	 * type 1 also attaches a reset copy of the matching book, serialized, as edit detail. Relies
	 * on initViews having filled shareTypes.
	 */
	private Listing buildPosting() 
	{
		EditText titleEdit = (EditText)findViewById(R.id.title);
		EditText categoryEdit = (EditText)findViewById(R.id.category);
		
		Listing pst = new Listing();
		pst.setOwner(getBookfaceAppContext().getMe());
		pst.setCategory(categoryEdit.getText().toString());
		pst.setTitle(titleEdit.getText().toString());

		pst.setImages(new String[0]);
		pst.setStartedAt(new Date());
		pst.setEndedAt(pst.getStartedAt());
		pst.setReviewCount(0);
		pst.setState(sourceType);
		pst.setStatus(sourceId);

		switch(sourceType)
		{
		case 1:
			Book bk = getBookfaceAppContext().getBookInfoById(sourceId).copyForReset();
			pst.setEndType(1);
			pst.setEditDetail(bk.serialize().toString());
			// Starts the slot bits at 16, the same id as the first share type, so the OR loop
			// below only adds bits. For example, with only the 4096 toggle checked the total
			// becomes 16 | 4096 = 4112.
			pst.setTotalSlots(16);
			break;
		// Any other source type carries no edit detail and end type 0, and its total slots start
		// from whatever the new Listing holds.
		default:
			pst.setEditDetail("");
			pst.setEndType(0);
		}
		
		// add the bit of every checked share type
		for(Object obj : shareTypes)
		{
			SimpleCheckItem item = (SimpleCheckItem)obj;
			if(item.isChecked())
			{
				pst.setTotalSlots(pst.getTotalSlots() | item.getId());
			}
		}
		
		return pst;
	}

	@Override
	protected void initViews() 
	{
		super.initViews();
		LinearLayout ll = (LinearLayout)findViewById(R.id.options);
		
		// Kept in the field so buildPosting later reads the same SimpleCheckItem objects that are
		// handed to each ToggleClickListener.
		shareTypes = ShareTypes.getShareTypes();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(getResources().getDimensionPixelSize(R.dimen.maringLeft_shareTypes), 0, 0, 0);
		for(Object obj : shareTypes)
		{
			SimpleCheckItem item = (SimpleCheckItem)obj;
			// Each item gets its own inflated toggle view, tagged with the item and added to the
			// options row with a shared left margin.
			View itemView = View.inflate(this, R.layout.view_toggleable2, null);
			itemView.setTag(item);
			ViewBinder.setText(itemView, item.getTitle());
			itemView.setOnClickListener(new ToggleClickListener(this, item, itemView));
			ll.addView(itemView,params);
		}
		// A non-zero source id hides the two sections with these view ids.
		if(sourceId!=0)
		{
			findViewById(R.id.center_title_and_bornin).setVisibility(View.GONE);
			findViewById(R.id.thinner3).setVisibility(View.GONE);
		}
		EditText titleEdit = (EditText)findViewById(R.id.title);
		EditTextUtil.showSoftInput(titleEdit);
	}

	@Override
	protected void submit() {
		Listing posting = buildPosting();

		// Rejected only when all three are empty, so a posting with just a title, just a category
		// or just an image goes through.
		if(StringUtils.isEmpty(posting.getTitle()) && StringUtils.isEmpty(posting.getCategory()) 
				&& (imagePaths == null || imagePaths.size() == 0))
		{
			showToast("内容不可以为空");
			return;
		}

		LoadingDialog dialog = new LoadingDialog(this);
		dialog.setCancelable(true);
		dialog.setMessage("正在发布");
		AddPostingCallback task = new AddPostingCallback(this,posting);
		dialog.execute(task);
	}

	/**
	 * Both extras default to 0. Then buildPosting takes its default branch and initViews keeps all
	 * sections visible.
	 */
	protected void readIntent() {
		sourceType = getIntent().getIntExtra("PARAM_SOURCE_TYPE", 0);
		sourceId = getIntent().getIntExtra("PARAM_SOURCE", 0);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		// The layout must be set before readIntent and initViews, since initViews looks up views
		// by id.
		setContentView(R.layout.activity_add_posting);

		readIntent();
		initViews();
	}
	
	
	

}
