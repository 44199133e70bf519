/*
 * Shows a WeChat contact id read from the app configuration. showContactInfo builds the title bar,
 * then writes the bare id into one text view and afterwards a sentence containing it, so the
 * sentence is what stays when both writes succeed.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.R;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.ViewBinder;

public class ContactUsActivity extends BaseActivity {

	public static void start(Context hostActivity) {
		hostActivity.startActivity(new Intent(hostActivity, ContactUsActivity.class));
	}


	protected void showContactInfo() {
		new TitleBarBuilder(this).showBack(true).setTitle("联系我们").build();
		try {
			ViewBinder.setText(
					findViewById(R.id.guide_activity_text), 	getBookfaceAppContext().getAppConfigure().getContactInfo().getWechatId());
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		// Each write has its own try block, so a failed configuration lookup only prints a stack
		// trace and leaves whatever text the view already shows.
		try {
			ViewBinder.setText(
					findViewById(R.id.guide_activity_text), 	"请联系微信号:"+getBookfaceAppContext().getAppConfigure().getContactInfo().getWechatId() + ",谢谢 :)");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
		
		showContactInfo();
		 
	}

}
