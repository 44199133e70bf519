/*
 * Receives text shared into the app by another application through the standard Intent EXTRA_TEXT
 * and EXTRA_SUBJECT extras, and posts it as a Listing. onCreate first checks for a logged-in
 * session. Without one, the intent is parked in the static pendingIntent, the splash screen is
 * started and this screen closes. The next instance created with a session restores that intent
 * before reading it. handleIntent fills the link and title fields from the extras, and publish
 * turns the edited fields into a Listing that ShareCallback sends inside a loading dialog.
 */
package evbevik.bookface.android.posting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import evbevik.bookface.android.R;
import evbevik.bookface.android.SplashActivity;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.posting.model.ShareData;
import evbevik.bookface.model.Listing;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.dialog.LoadingDialog;

import java.util.Date;

public class AddPosting_FromExternal_Activity extends BaseActivity {
	private EditText linkEdit;
	private EditText titleEdit;
	
	public static void start(Context aContext)
	{
		Intent intent = new Intent(aContext,AddPosting_FromExternal_Activity.class);
		
		aContext.startActivity(intent);
	}


	protected void handleIntent() {
		new TitleBarBuilder(this).showBack(true).setTitle("分享").showRight(true).setRightIcon(R.drawable.titlebar_bt_blue).setRightClickListener(new ExternalShareClickListener(this)).build();
				
		String txt = getIntent().getStringExtra("android.intent.extra.TEXT");

		if(StringUtils.isEmpty(txt))
		{
			showToast("对不起，上家没有传递过来任何可分享的内容。。");
			// finish does not end this method early; the else branch is what keeps the fields from
			// being filled.
			finish();
		}
		else
		{
			String clip = getIntent().getStringExtra("android.intent.extra.SUBJECT");
			
			linkEdit = (EditText)findViewById(R.id.link);
			titleEdit = (EditText)findViewById(R.id.title);
			if(!StringUtils.isEmpty(clip))
			{
				titleEdit.setText(clip);
				linkEdit.setText(txt);
			}
			else
			{
				if(txt.startsWith("http"))
				{
					linkEdit.setText(txt);
				}
				else
				{
					titleEdit.setText(txt);
				}
			}
		}
	}
	
	protected void publish() {
		// This local titleEdit looks up the same R.id.title view as the field, so both give the
		// same text.
		EditText titleEdit = (EditText)findViewById(R.id.title);

		
		Listing posting = new Listing();
		posting.setOwner(getBookfaceAppContext().getMe());
		posting.setCategory("");
		posting.setTitle(titleEdit.getText().toString().trim());

		posting.setImages(new String[0]);
		posting.setStartedAt(new Date());
		posting.setEndedAt(posting.getStartedAt());
		posting.setReviewCount(0);
		
		ShareData sd = null;
		
		String lnk = linkEdit.getText().toString().trim();
		String ttl = this.titleEdit.getText().toString().trim();

		// a link is shared as structured data, anything else as plain text
		if(StringUtils.isEmpty(lnk) || !lnk.startsWith("http"))
		{
			if(!StringUtils.isEmpty(lnk))
			{
				posting.setCategory(lnk);
			}
			else
			{
				if(StringUtils.isEmpty(ttl))
				{
					showToast("没内容啊.");
					return;
				}
				posting.setCategory(ttl);
			}
			posting.setEditDetail("");
			posting.setEndType(0);
		}
		else
		{
			// Links are stored with end type 4 and the serialized ShareData as edit detail. Text
			// uses end type 0 and an empty edit detail, and sd stays null when passed to
			// ShareCallback.
			sd = new ShareData();
			sd.setUrl(lnk);
			sd.setTitle(ttl);
			posting.setEditDetail(sd.serialize().toString());
			posting.setEndType(4);
		}
		
		
		new LoadingDialog(this).setCancelable(true).setMessage("正在发布").execute(new ShareCallback(this, sd,posting));
	}

	// intent kept while the user is sent through the splash screen to log in
	private static Intent pendingIntent;
	public static boolean hasPendingIntent()
	{
		return pendingIntent != null;
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		if(getBookfaceApplication().getSession() == null || getBookfaceApplication().getSession().getAccount() == null)
		{
			// The static field outlives this instance, so the shared content survives the trip
			// through login; hasPendingIntent lets other code check for it.
			pendingIntent = getIntent();
			SplashActivity.start(this);
			finish();
		}
		else
		{
			if(pendingIntent != null)
			{
				// Cleared right after use so the parked intent is applied only once.
				setIntent(pendingIntent);
				pendingIntent = null;
			}
			setContentView(R.layout.activity_addpost_e);
			handleIntent();
		}
	}
	
}
