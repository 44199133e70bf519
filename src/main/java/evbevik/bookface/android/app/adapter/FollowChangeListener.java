/*
 * Callback for a finished follow change, where following is true after a follow and false after an
 * unfollow.
 */
package evbevik.bookface.android.app.adapter;

import evbevik.bookface.model.UserSummary;

public interface FollowChangeListener {
	
	public abstract void onFollowChanged(UserSummary user,
			boolean following);
}
