/*
 * Orders forum entries nearest first by their distance from one fixed location, using
 * ForumListAdapter.distanceBetween; it is a raw Comparator so it can sort the untyped list.
 */
package evbevik.bookface.android.app.adapter;

import java.util.Comparator;

import evbevik.bookface.model.ForumInfo;
import evbevik.bookface.model.GeoLocation;

class DistanceComparator implements Comparator {
	private final GeoLocation location;

	DistanceComparator(GeoLocation location) {
		this.location = location;
	}

	public int compareByDistance(ForumInfo left, ForumInfo right) {
		double distance1 = ForumListAdapter.distanceBetween(location, left
				.getUserLocation());
		double distance2 = ForumListAdapter.distanceBetween(location, right
				.getUserLocation());

		// Ascending order; when the location is unknown, every entry gets 0 and all compare equal.
		return Double.compare(distance1, distance2);
	}

	@Override
	public int compare(Object left, Object right) {
		// Both arguments must be ForumInfo, or the casts throw.
		return compareByDistance((ForumInfo) left, (ForumInfo) right);
	}

}
