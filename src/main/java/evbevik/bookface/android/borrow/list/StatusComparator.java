/*
 * Orders comments by status in ascending order, then by modification time within one status, so
 * groups fill oldest first. Comments of equal status need non-null modification times.
 */
package evbevik.bookface.android.borrow.list;

import evbevik.bookface.model.Comment;

import java.util.Comparator;

class StatusComparator implements Comparator {
	public int compareItems(Comment lhs, Comment rhs) {
		if (lhs.getStatus() == rhs.getStatus()) {
			return lhs.getModifiedAt().compareTo(rhs.getModifiedAt());
		} else {
			return Integer.valueOf(lhs.getStatus()).compareTo(rhs.getStatus());
		}
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareItems((Comment) lhs, (Comment) rhs);
	}
}
