/*
 * Fetches the profile user's last location from the session, then passes the result, null
 * included, to ShowFootprintRunnable through runOnUiThread, so the views are changed on the UI
 * thread.
 */
package evbevik.bookface.android.app.activity;

import evbevik.bookface.model.GeoLocation;

class LoadFootprintRunnable implements Runnable
{

	LoadFootprintRunnable( UserProfileActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		GeoLocation footprint = activity.getBookfaceApplication().getSession()
				.fetchLocation( activity.user.getId() );
		activity.runOnUiThread( new ShowFootprintRunnable( this, footprint ) );
	}

	final UserProfileActivity activity;
}
