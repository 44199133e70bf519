/*
 * Sends a thumbnail click to the adapter's listener with that thumbnail's index, which starts at
 * 1. The listener field is read at click time.
 */
package evbevik.bookface.android.app.adapter;

import android.view.View;

import evbevik.bookface.model.MediaAttachments;

class FeedImageClickListener implements View.OnClickListener {
	private final MediaAttachments item;
	private final int position;
	final FeedAdapter adapter;

	FeedImageClickListener(FeedAdapter adapter,
			MediaAttachments item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.listener.onItemClick(item, position);
	}
}
