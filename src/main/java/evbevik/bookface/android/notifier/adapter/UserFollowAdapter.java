/*
 * Binds follow notices into notifier rows: the follower's avatar and name, a fixed text as the
 * content, the time, and an empty note.
 */
package evbevik.bookface.android.notifier.adapter;

import android.view.View;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.notifier.model.UserFollowNotifier;
import evbevik.bookface.android.notifier.model.UserFollowList;

public class UserFollowAdapter extends NotifierAdapter {

	public UserFollowAdapter(BaseActivity activity, UserFollowList list) {
		super(activity, list);
	}

	@Override
	void bind(View view, Object item) {
		UserFollowNotifier n = (UserFollowNotifier) item;
		bindRow(view, n.getFollower(), "关注了你", n.getTime(), "");
	}
}
