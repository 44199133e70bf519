/*
 * Web view client for the web view activity that cancels the load whenever a certificate error is
 * reported, instead of proceeding. Every other callback keeps the default WebViewClient behavior.
 */
package evbevik.bookface.android.app.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CancelOnSslErrorClient extends WebViewClient
{

	@Override
	public void onReceivedSslError( WebView view, SslErrorHandler handler, SslError error )
	{
		// Pages with invalid certificates are not loaded
		handler.cancel();
	}

	CancelOnSslErrorClient( WebViewActivity activity )
	{
		super();
		this.activity = activity;
	}

	final WebViewActivity activity;
}
