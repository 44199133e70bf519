/*
 * Follows one user as an ActionCallback run through LoadingDialog. The result field carries the
 * session's return code from doInBackground to onPostExecute. The listener is told only when that
 * code is 0, with following set to true.
 */
package evbevik.bookface.android.app.adapter;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.ui.dialog.ActionCallback;

class FollowCallback implements ActionCallback {
	private final BaseActivity context;
	private final UserSummary user;
	private final FollowChangeListener listener;
	int result;

	FollowCallback(BaseActivity context, UserSummary user,
			FollowChangeListener listener) {
		super();
		this.context = context;
		this.user = user;
		this.listener = listener;
		// Starts at -1, so the listener is not called unless the follow call stored 0.
		result = -1;
	}

	@Override
	public void doInBackground() {
		result = context.getBookfaceApplication().getSession().follow(user.getId(),
				"");
	}

	@Override
	public void onPostExecute() {
		if (result == 0 && listener != null)
			listener.onFollowChanged(user, true);
	}
}
