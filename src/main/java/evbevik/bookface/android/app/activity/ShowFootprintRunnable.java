/*
 * Fills the location row of the profile screen from a fetched location. A null location shows a
 * fixed text. Otherwise the address appears only when the share flag is 1, and any other value
 * shows a fixed notice instead. When the app also knows the current location, the distance between
 * the two points is shown as a whole number with a fixed suffix.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.R;

import evbevik.bookface.model.GeoLocation;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.geo.GeoUtils;

class ShowFootprintRunnable implements Runnable
{

	@Override
	public void run()
	{
		View footprintView = parent.activity.findViewById( R.id.item_location )
				.findViewById( R.id.info_location ).findViewById( R.id.content );
		if( footprint == null )
		{
			ViewBinder.setText( footprintView, "\u67E5\u65E0\u884C\u8E2A\u3002\u3002." );
		} else
		{
			if( footprint.getShareAccess() == 1 )
				ViewBinder.setText( footprintView, footprint.getAddress() );
			else
				ViewBinder.setText( footprintView, "\u7528\u6237\u672A\u5171\u4EAB\u4F4D\u7F6E\u4FE1\u606F" );
			// The distance is computed even when the address is withheld, since only the address
			// text depends on the share flag.
			GeoLocation current = parent.activity.getBookfaceAppContext().getBDAddressInfo();
			if( current != null )
			{
				// intValue truncates toward zero, so a distance of 152.9 is shown as 152;
				// longitude is passed before latitude for both points.
				ViewBinder
						.setText(
								parent.activity
										.findViewById( R.id.item_location )
										.findViewById( R.id.info_location )
										.findViewById( R.id.footprint_distance ),
								(new StringBuilder()).append(
										(new Double( GeoUtils.distance(
												current.getLongitude(), current.getLatitude(),
												footprint.getLongitude(), footprint.getLatitude() ) ))
												.intValue() ).append( " \u7C73" ).toString() );
			}
		}
	}

	ShowFootprintRunnable( LoadFootprintRunnable parent, GeoLocation footprint )
	{
		this.parent = parent;
		this.footprint = footprint;
	}

	final LoadFootprintRunnable parent;
	private final GeoLocation footprint;
}
