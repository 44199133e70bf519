package evbevik.bookface.android.posting.adapter;

import android.content.Context;
import android.view.View;

import evbevik.bookface.android.app.activity.WebViewActivity;
import evbevik.bookface.android.posting.model.ShareData;

/**
 * Opens the shared link in WebViewActivity, passing along its image, title and content.
 */
class OpenLinkListener implements View.OnClickListener {
	private final Context context;
	private final ShareData item;

	OpenLinkListener(Context context2, ShareData item2) {
		context = context2;
		item = item2;
	}

	@Override
	public void onClick(View view) {
		WebViewActivity.startWebView(context, item.getUrl(), item.getImageUrl(), item.getTitle(), item.getContent());
	}
}
