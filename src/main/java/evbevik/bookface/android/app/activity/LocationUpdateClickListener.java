/*
 * On tap, shows a progress toast, then asks LocationLoader to refresh the location on the profile
 * screen, passing the view captured at construction and true.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.app.activity.home.LocationLoader;

class LocationUpdateClickListener implements android.view.View.OnClickListener
{

	@Override
	public void onClick( View v )
	{
		activity.showToast( "\u6B63\u5728\u8FDB\u884C\u4F4D\u7F6E\u66F4\u65B0..." );
		LocationLoader.load( activity, view, true );
	}

	LocationUpdateClickListener( UserProfileActivity activity, View view )
	{
		this.activity = activity;
		this.view = view;
	}

	final UserProfileActivity activity;
	private final View view;
}
