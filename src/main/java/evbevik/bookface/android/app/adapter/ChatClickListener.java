package evbevik.bookface.android.app.adapter;

import android.view.View;

import evbevik.bookface.android.im.ImHelper;
import evbevik.bookface.android.im.activity.ChatActivity;

/**
 * Starts a chat keyed by the current user of the shelf adapter, read when the click happens.
 */
class ChatClickListener implements View.OnClickListener {
	final BookShelfAdapter shelf;

	ChatClickListener(BookShelfAdapter shelf) {
		this.shelf = shelf;
	}

	@Override
	public void onClick(View v) {
		ChatActivity.start(shelf.activity,
				ImHelper.buildUserKey(shelf.user), shelf.user);
	}
}
