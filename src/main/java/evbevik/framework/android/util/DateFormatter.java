package evbevik.framework.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Times shown in lists: relative while recent, as a date after a week.
 */
public class DateFormatter {

	public static String format(Date date) {
		// Whole seconds; a future date gives a negative count and reads as just now.
		long seconds = (System.currentTimeMillis() - date.getTime()) / 1000;
		if (seconds < 60)
			return "刚刚";
		if (seconds < 3600)
			return seconds / 60 + "分钟前";
		if (seconds < 86400)
			return seconds / 3600 + "小时前";
		if (seconds < 7 * 86400)
			return seconds / 86400 + "天前";
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}
}
