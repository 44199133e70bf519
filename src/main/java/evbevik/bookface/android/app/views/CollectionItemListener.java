/*
 * Asks ItemIntentFactory for an intent built from the owner's activity, the clicked item and the
 * image index, then starts it.
 */
package evbevik.bookface.android.app.views;

import android.content.Intent;

import evbevik.bookface.android.app.activity.home.ItemIntentFactory;
import evbevik.bookface.android.app.adapter.OnFeedItemClickListener;
import evbevik.bookface.model.MediaAttachments;

/**
 * Opens the detail screen for a clicked feed item through the owning controller's activity.
 */
class CollectionItemListener implements OnFeedItemClickListener {

	final TopicListController owner;

	CollectionItemListener(TopicListController owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(MediaAttachments feed, int imageIndex) {
		Intent intent = ItemIntentFactory.createIntent(owner.getHostActivity(),
				feed, imageIndex);
		// A null intent starts nothing.
		if (intent != null)
			owner.getHostActivity().startActivity(intent);
	}
}
