package evbevik.framework.android.util;

import java.util.Calendar;

/**
 * The current month.
 */
public class CalendarUtils {

	/** Midnight of the first day of this month. */
	public static Calendar firstDayOfMonth() {
		// Default time zone and locale; every call reads the clock anew.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

	public static int daysInMonth() {
		// 28 to 31, following the current month and year.
		return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}
