/*
 * Orders books by listedAt, latest first, by negating the ascending comparison: listed times 100
 * and 200 give 1, so the later book sorts first.
 */
package evbevik.bookface.model;

import java.util.Comparator;

/**
 * Sort by newest first 
 */
class NewestFirst implements Comparator {
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareNewest((Book) lhs, (Book) rhs);
	}

	public int compareNewest(Book lhs, Book rhs) {
		return -Long.valueOf(lhs.getListedAt().getTime()).compareTo(rhs
				.getListedAt().getTime());
	}
}
