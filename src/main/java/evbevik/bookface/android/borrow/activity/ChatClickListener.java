/*
 * Opens a chat with the other party of an order, keyed by that user.
 */
package evbevik.bookface.android.borrow.activity;

import android.view.View;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.im.ImHelper;
import evbevik.bookface.android.im.activity.ChatActivity;
import evbevik.bookface.model.Order;
import evbevik.bookface.model.UserSummary;

/**
 * Starts a chat with the other party in the order.
 */
class ChatClickListener implements View.OnClickListener {
	private final BaseActivity activity;
	private final Order        order;
	private final int          userId;

	ChatClickListener(int userId, Order order, BaseActivity activity) {
		this.userId = userId;
		this.order = order;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserSummary user;
		// The buyer chats with the owner, and anyone else chats with the buyer, the same choice
		// ProfileClickListener makes.
		if (userId == order.getBuyer().getId()) {
			user = order.getOwner();
		} else {
			user = order.getBuyer();
		}
		ChatActivity.start(activity, ImHelper.buildUserKey(user), user);
	}
}
