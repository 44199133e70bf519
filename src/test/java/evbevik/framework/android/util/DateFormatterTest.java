/*
 * DateFormatter output is relative while recent and an absolute yyyy-MM-dd date for an old day.
 */
package evbevik.framework.android.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

public class DateFormatterTest {

	private static String ago(long seconds) {
		// Each offset adds 10 seconds so a slow run does not drop below the unit being tested.
		// Example: 5 * 60 + 10 seconds must read as 5 minutes ago.
		return DateFormatter.format(new Date(System.currentTimeMillis() - seconds * 1000));
	}

	@Test
	public void relativeWhileRecentThenDate() {
		assertEquals("刚刚", ago(30));
		assertEquals("5分钟前", ago(5 * 60 + 10));
		assertEquals("3小时前", ago(3 * 3600 + 10));
		assertEquals("2天前", ago(2 * 86400 + 10));
		Calendar old = Calendar.getInstance();
		old.set(2015, Calendar.MARCH, 1, 12, 0);
		assertEquals("2015-03-01", DateFormatter.format(old.getTime()));
	}
}
