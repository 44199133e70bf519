/*
 * Records whether the user was followed when the row was bound. On click it starts the opposite
 * action, follow or unfollow, and reports back through the adapter's followListener.
 */
package evbevik.bookface.android.app.adapter;

import android.view.View;

import evbevik.bookface.model.UserSummary;

class FollowClickListener implements View.OnClickListener {
	private final boolean isFollowing;
	private final UserSummary user;
	final UserListAdapter adapter;

	FollowClickListener(UserListAdapter adapter,
			boolean isFollowing, UserSummary user) {
		this.adapter = adapter;
		this.isFollowing = isFollowing;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		if (!isFollowing)
			UserListAdapter.follow(adapter.context, user, adapter.followListener);
		else
			UserListAdapter.unfollow(adapter.context, user, adapter.followListener);
	}
}
