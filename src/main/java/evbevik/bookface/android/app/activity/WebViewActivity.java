/*
 * Opens a web page in a WebView with a title bar and a share button. startWebView places the
 * title, URL, icon URL and content in the intent. Only the title and URL are read in this class.
 * The URL is kept in the url field, which other classes in the package can read.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.framework.android.ui.TitleBarBuilder;

public class WebViewActivity extends BaseActivity {
	
	public static void startWebView(Context context,String url,String iconUrl,String title,String content){
		Intent intent = new Intent(context,WebViewActivity.class) ;
		intent.putExtra("title", title) ;
		intent.putExtra("url", url) ;
		intent.putExtra("PARAM_ICONURL", iconUrl) ;
		intent.putExtra("PARAM_CONTENT", content) ;
		context.startActivity(intent);
	}
	
	String url ;
	protected void initContent() {
		
		new TitleBarBuilder(this).showBack(true).setTitle(this.getIntent().getStringExtra("title")).showRight(true).setRightIcon(R.drawable.web_icon_share).setRightClickListener(new WebShareClickListener(this)).build() ;
		
		url = this.getIntent().getStringExtra("url") ;
		WebView viewer = (WebView) findViewById(R.id.web) ;
		// JavaScript is turned on and network image loading is left unblocked before the page
		// starts to load.
		viewer.getSettings().setJavaScriptEnabled(true) ;
		viewer.getSettings().setBlockNetworkImage(false) ;
		viewer.loadUrl(url);
		// CancelOnSslErrorClient is built with this activity.
		viewer.setWebViewClient(new CancelOnSslErrorClient(this)) ;
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.x5_web_view) ;
		initContent() ;
	}
	
	
	
	
}
