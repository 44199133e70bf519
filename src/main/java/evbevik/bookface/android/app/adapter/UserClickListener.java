/*
 * Opens the home page of the user behind a nearby-user row. It takes the activity from the
 * adapter's context field and the user from the bundle's author.
 */
package evbevik.bookface.android.app.adapter;

import android.view.View;

import evbevik.bookface.android.app.activity.UserHomePageActivity;
import evbevik.bookface.model.UserBundle;

class UserClickListener implements View.OnClickListener {
	private final UserBundle user;
	final NearbyUserAdapter adapter;

	UserClickListener(NearbyUserAdapter adapter, UserBundle user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View view) {
		UserHomePageActivity.startHomePage(adapter.context,
				user.getAuthor().getUser());
	}
}
