/*
 * Opens a user's page on click, choosing between the home page and the profile page by a flag
 * fixed at construction.
 */
package evbevik.bookface.android.app.adapter;

import android.content.Context;
import android.view.View;

import evbevik.bookface.android.app.activity.UserHomePageActivity;
import evbevik.bookface.android.app.activity.UserProfileActivity;
import evbevik.bookface.model.UserSummary;

class ProfileClickListener implements View.OnClickListener {
	private final boolean openHomePage;
	private final Context context;
	private final UserSummary user;

	ProfileClickListener(boolean openHomePage, Context context,
			UserSummary user) {
		super();
		this.openHomePage = openHomePage;
		this.context = context;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		// The flag is final, so a given listener always opens the same kind of page for the same
		// user.
		if (openHomePage)
			UserHomePageActivity.startHomePage(context, user);
		else
			UserProfileActivity.startUserProfile(context, user);
	}
}
