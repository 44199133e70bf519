/*
 * Haversine distance between two points on a sphere with the mean Earth radius.
 */
package evbevik.framework.geo;

public class GeoUtils {
	private static final double EARTH_RADIUS = 6371000;

	/** Great-circle distance in metres between two points given in degrees. */
	public static double distance(double lng1, double lat1, double lng2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		// Example: two points one degree of latitude apart give h ≈ 7.615e-5 and asin(√h) ≈
		// 0.0087266, so about 111,195 m. Longitude comes first in each pair of arguments.
		return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
	}
}
