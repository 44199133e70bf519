package evbevik.bookface.android.app.activity;

import java.util.Comparator;

import evbevik.bookface.model.GeoLocation;
import evbevik.bookface.model.Place;
import evbevik.framework.geo.GeoUtils;

class DistanceComparator implements Comparator {
	DistanceComparator(BarListActivity activity){
		this.activity = activity ;
	}
	final BarListActivity activity ;
	public int compareDistance(Place a, Place b) {
		// Coordinates must be above 0 to count as set; the distance is from the current location.
		if(a.getLatitude()>0 && a.getLongitude()>0 && b.getLatitude() >0 && b.getLongitude()>0 ){
			GeoLocation geo = activity.getBookfaceAppContext().getBDAddressInfo();
			double dist1 = GeoUtils.distance(geo.getLongitude(), geo.getLatitude(), a.getLongitude(),
					a.getLatitude());
			double dist2 = GeoUtils.distance(geo.getLongitude(), geo.getLatitude(), b.getLongitude(),
					b.getLatitude());
			return new Double(dist1).compareTo(dist2);
		}else{
			// If either place lacks coordinates, the result depends only on "a": missing
			// coordinates sort first, otherwise 0.
			if(a.getLatitude() < 0.00001 || a.getLongitude()< 0.00001){
				return -1 ;
			}else{
				return 0 ;
			}
		}
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareDistance((Place) lhs, (Place) rhs);
	}
}
