package evbevik.framework.geo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeoUtilsTest {

	@Test
	public void distanceInMetres() {
		// one degree along a meridian, and a quarter of the equator
		assertEquals(111195, GeoUtils.distance(116.4, 39.0, 116.4, 40.0), 1);
		// 6371000 × π / 2 ≈ 10007543 m, a sphere of radius 6371 km; each point is given longitude
		// first.
		assertEquals(10007543, GeoUtils.distance(0, 0, 90, 0), 1);
		assertEquals(0, GeoUtils.distance(121.47, 31.23, 121.47, 31.23), 1e-6);
	}
}
