/*
 * Opens a user profile from an order row, choosing the party other than the signed-in user.
 */
package evbevik.bookface.android.borrow.activity;

import android.view.View;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.activity.UserProfileActivity;
import evbevik.bookface.model.Order;

/**
 * Opens the other party's profile.
 */
class ProfileClickListener
		implements View.OnClickListener {
	private final BaseActivity activity;
	private final Order        order;
	private final int          userId;

	ProfileClickListener(int userId, Order order, BaseActivity activity) {
		this.userId = userId;
		this.order = order;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The buyer sees the owner. Everyone else sees the buyer, so a user who is neither party
		// opens the buyer.
		if (userId == order.getBuyer().getId()) {
			UserProfileActivity.startUserProfile(activity, order.getOwner());
		} else {
			UserProfileActivity.startUserProfile(activity, order.getBuyer());
		}
	}
}
