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
		// Coordinates must not be 0 to count as set; the distance is from the current location.
		boolean aSet = a.getLatitude() != 0 && a.getLongitude() != 0;
		boolean bSet = b.getLatitude() != 0 && b.getLongitude() != 0;
		if(aSet && bSet){
			GeoLocation geo = activity.getBookfaceAppContext().getBDAddressInfo();
			double dist1 = GeoUtils.distance(geo.getLongitude(), geo.getLatitude(), a.getLongitude(),
					a.getLatitude());
			double dist2 = GeoUtils.distance(geo.getLongitude(), geo.getLatitude(), b.getLongitude(),
					b.getLatitude());
			return new Double(dist1).compareTo(dist2);
		}else{
			// Places without coordinates sort first, and two of them are equal.
			if(!aSet && bSet){
				return -1 ;
			}else{
				return aSet ? 1 : 0 ;
			}
		}
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareDistance((Place) lhs, (Place) rhs);
	}
}
