/*
 * Receives feed clicks: imageIndex is 0 for the header entry and 1 or more for a thumbnail.
 */
package evbevik.bookface.android.app.adapter;

import evbevik.bookface.model.MediaAttachments;

public interface OnFeedItemClickListener {

	void onItemClick(MediaAttachments feed, int imageIndex);
}
