/*
 * Opens the member list from the bar detail screen with an empty string and the badge count from
 * the current user's settings.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class OpenUserListListener implements android.view.View.OnClickListener
{

	@Override
	public void onClick( View v )
	{
		UserListActivity.startMemberList( activity, "", activity.getBookfaceAppContext()
				.getUserSettings().getBadgeCount() );
	}

	OpenUserListListener( BarDetailActivity activity )
	{
		this.activity = activity;
	}

	final BarDetailActivity activity;
}
