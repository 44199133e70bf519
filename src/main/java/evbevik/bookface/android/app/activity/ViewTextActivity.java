/*
 * Shows the title and text passed in the PARAM_TITLE and PARAM_TEXT extras, with a copy button in
 * the title bar. startViewText is the entry point, and onCreate sets the layout before initContent
 * looks up the text view.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.ViewBinder;

public class ViewTextActivity extends BaseActivity {
	public static void startViewText(Context context,String title,String text){
		Intent intent = new Intent(context,ViewTextActivity.class);
		intent.putExtra("PARAM_TEXT", text) ;
		intent.putExtra("PARAM_TITLE", title) ;
		context.startActivity(intent);
	}
	protected void initContent() {
		new TitleBarBuilder(this).showBack(true).setTitle(this.getIntent().getStringExtra("PARAM_TITLE")).showRight(true).setRightIcon(R.drawable.web_icon_cp).setRightClickListener(new CopyTextClickListener(this)).build() ;
		// The text comes straight from the intent, so a missing PARAM_TEXT extra reaches
		// ViewBinder.setText as null.
		ViewBinder.setText(findViewById(R.id.view_text), getIntent().getStringExtra("PARAM_TEXT")) ;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_view_actvity) ;
		initContent() ;
	}
}
