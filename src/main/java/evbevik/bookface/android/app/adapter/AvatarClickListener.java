package evbevik.bookface.android.app.adapter;

import android.view.View;

import evbevik.bookface.android.app.activity.UserProfileActivity;

/**
 * Opens the profile of the user currently held by the given shelf adapter, read at click time
 * rather than at construction.
 */
class AvatarClickListener implements View.OnClickListener {
	/**
	 * Both shelf fields are read on each tap, so the listener follows later changes to the
	 * adapter's user.
	 */
	final BookShelfAdapter shelf;

	AvatarClickListener(BookShelfAdapter shelf) {
		this.shelf = shelf;
	}

	@Override
	public void onClick(View v) {
		UserProfileActivity.startUserProfile(shelf.activity, shelf.user);
	}
}
