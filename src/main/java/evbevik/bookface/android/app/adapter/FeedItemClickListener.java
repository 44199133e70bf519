/*
 * Sends a click on a feed row's header to the adapter's listener, always with image index 0, the
 * entry the header shows.
 */
package evbevik.bookface.android.app.adapter;

import android.view.View;

import evbevik.bookface.model.MediaAttachments;

class FeedItemClickListener implements View.OnClickListener {
	private final MediaAttachments item;
	final FeedAdapter adapter;

	FeedItemClickListener(FeedAdapter adapter,
			MediaAttachments item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		adapter.listener.onItemClick(item, 0);
	}
}
