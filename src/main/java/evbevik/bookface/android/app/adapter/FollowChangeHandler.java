/*
 * Applies a finished follow or unfollow to the app's friends list by adding or removing the user.
 * It then saves the list through resaveFriends and asks the adapter to re-render, so the follow
 * buttons pick up the change.
 */
package evbevik.bookface.android.app.adapter;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.books.HistoryList;
import evbevik.bookface.model.UserSummary;

public class FollowChangeHandler implements FollowChangeListener {
	private BaseActivity context;
	private UserListAdapter adapter;

	public FollowChangeHandler(BaseActivity context, UserListAdapter adapter) {
		this.context = context;
		this.adapter = adapter;
	}

	@Override
	public void onFollowChanged(UserSummary user, boolean following) {
		HistoryList friends = context.getBookfaceAppContext().getFriends();
		if (following)
			friends.add(user);
		else
			friends.remove(user);
		context.getBookfaceAppContext().resaveFriends();
		adapter.notifyDataSetChanged();
	}
}
