/*
 * Sorts Conversation objects newest first, by either insert time or update time, chosen once in
 * the constructor; the two static instances cover both orders.
 */
package evbevik.bookface.model;

import java.util.Comparator;

public class ConversationDateComparator implements Comparator
{
	public static ConversationDateComparator	byInsertTime	= new ConversationDateComparator(true);
	public static ConversationDateComparator	byUpdateTime	= new ConversationDateComparator(false);

	private boolean								insertTimeOrder	= true;

	public ConversationDateComparator(boolean insertTimeOrder)
	{
		this.insertTimeOrder = insertTimeOrder;
	}

	public int compareByDate(Conversation t1, Conversation t2)
	{
		// Flipping the sign of Date.compareTo puts later dates first. A null date in either
		// conversation throws NullPointerException.
		return insertTimeOrder ? -t1.getInsertTime().compareTo(t2.getInsertTime()) : -t1.getUpdateTime().compareTo(t2.getUpdateTime());
	}

	@Override
	public int compare(Object arg0, Object arg1)
	{
		return compareByDate((Conversation) arg0, (Conversation) arg1);
	}
}
