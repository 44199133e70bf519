/*
 * Wraps a list of Conversation items and packs the first five, together with a user, into a
 * ConversationGroup.
 */
package evbevik.bookface.android.app.books;

import evbevik.bookface.model.Conversation;
import evbevik.bookface.model.ConversationGroup;
import evbevik.bookface.model.UserSummary;

import java.util.List;

public class ReviewSummaryList extends ItemList{	
	public ReviewSummaryList() {
	}

	public ReviewSummaryList(ItemList bookList) {
		this(bookList.getItems());
	}

	public ReviewSummaryList(List list) {
		super(list);
	}
	
	/**
	 * Always returns a new group. With three items, get(3) throws, the exception is printed and
	 * swallowed, and only slots one to three are set. Items after the fifth are ignored.
	 */
	public ConversationGroup buildSummary(UserSummary user){
		ConversationGroup ret = new ConversationGroup();
		ret.setUser(user);
		// with fewer than five items the remaining slots stay unset
		try {
			ret.setItem1((Conversation) items.get(0));
			ret.setItem2((Conversation) items.get(1));
			ret.setItem3((Conversation) items.get(2));
			ret.setItem4((Conversation) items.get(3));
			ret.setItem5((Conversation) items.get(4));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

}
