/*
 * Click handler for link preview cards that opens WebViewActivity with the URL, image URL, title
 * and content of the ShareData it holds, read at click time.
 */
package evbevik.bookface.android.posting.adapter;

import android.content.Context;
import android.view.View;

import evbevik.bookface.android.app.activity.WebViewActivity;
import evbevik.bookface.android.posting.model.ShareData;

class OpenLinkListener implements View.OnClickListener {
	private final Context context;
	private final ShareData item;

	OpenLinkListener(Context context, ShareData item) {
		this.context = context;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		WebViewActivity.startWebView(context, item.getUrl(), item.getImageUrl(), item.getTitle(), item.getContent());
	}
}
