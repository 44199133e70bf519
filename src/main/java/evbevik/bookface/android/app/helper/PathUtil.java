/*
 * Appends a trimmed path segment to a buffer and adds a slash first only when the buffer is
 * non-empty. For example, "a" then " b " gives "a/b", and a null or blank segment adds nothing.
 */
package evbevik.bookface.android.app.helper;

import evbevik.util.StringUtils;

public class PathUtil {
	public static StringBuffer joinPath(StringBuffer sb, String nextKey) {
		nextKey = nextKey == null ? "" : nextKey;
		nextKey = nextKey.trim();
		if (!StringUtils.isEmpty(nextKey)) {
			sb.append(sb.length() == 0 ? "" : "/").append(nextKey);
		}
		return sb;
	}
}
