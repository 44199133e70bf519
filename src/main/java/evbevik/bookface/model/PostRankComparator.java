/*
 * Sorts posts by getRank, highest first, by negating Integer.compareTo; posts of equal rank
 * compare as 0.
 */
package evbevik.bookface.model;

import java.util.Comparator;

/**
 * Orders posts by descending rank.
 */

class PostRankComparator implements Comparator
{
	final Listing	owner;

	PostRankComparator(Listing owner)
	{
		this.owner = owner;
	}

	public int compareByScore(Post p1, Post p2)
	{
		return -Integer.valueOf(p1.getRank()).compareTo(Integer.valueOf(p2.getRank()));
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareByScore((Post) o1, (Post) o2);
	}
}
