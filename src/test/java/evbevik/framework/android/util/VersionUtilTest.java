/*
 * Versions are compared part by part as numbers: 10 beats 9, and a missing trailing part equals 0.
 */
package evbevik.framework.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionUtilTest {

	@Test
	public void comparesPartsAsNumbers() {
		assertTrue(VersionUtil.compare("1.2.10", "1.2.9") > 0);
		assertTrue(VersionUtil.compare("1.9", "2.0") < 0);
		assertEquals(0, VersionUtil.compare("1.2", "1.2.0"));
	}
}
