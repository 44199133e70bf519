package evbevik.bookface.android.borrow.activity;

import android.view.View;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.im.ImHelper;
import evbevik.bookface.android.im.activity.ChatActivity;
import evbevik.bookface.model.Order;
import evbevik.bookface.model.UserSummary;

/**
 * Starts a chat with the other party in the order; mode holds the current user's id.
 */
class ChatClickListener implements View.OnClickListener {
	private final BaseActivity activity;
	private final Order        order;
	private final int          mode;

	ChatClickListener(int mode, Order order, BaseActivity activity) {
		this.mode = mode;
		this.order = order;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserSummary user;
		// The buyer sees the owner and everyone else sees the buyer, as in the row binding.
		if (mode == order.getBuyer().getId()) {
			user = order.getOwner();
		} else {
			user = order.getBuyer();
		}
		ChatActivity.start(activity, ImHelper.buildUserKey(user), user);
	}
}
