/*
 * Sorts notifications by getRank, highest first, by negating Integer.compareTo, which returns only
 * -1, 0 or 1. Equal ranks compare as 0.
 */
package evbevik.bookface.model;

import java.util.Comparator;

/**
 * Orders notifications by descending rank.
 */

class NotificationRankComparator implements Comparator
{
	final Listing	owner;

	NotificationRankComparator(Listing owner)
	{
		this.owner = owner;
	}

	public int compareByScore(Notification o1, Notification o2)
	{
		return -Integer.valueOf(o1.getRank()).compareTo(Integer.valueOf(o2.getRank()));
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareByScore((Notification) o1, (Notification) o2);
	}
}
