/*
 * A list model of Conversation items that can tell whether any item's peer has a given id.
 */
package evbevik.bookface.android.app.books;

import evbevik.bookface.model.Conversation;
import evbevik.framework.android.model.ArrayListModel;

import java.util.ArrayList;
import java.util.List;

public class ItemList extends ArrayListModel {

	public ItemList() {
		this(new ArrayList());
	}

	public ItemList(List list) {
		super(list);
	}

	/**
	 * Scans in order and stops at the first match; null items and null peers are skipped, an empty
	 * list gives false, and every non-null item must be a Conversation.
	 */
	public boolean hasItemWithId(int i) {
		boolean flag = false;
		int j = 0;
		do {
			if (j >= items.size())
				break;
			Conversation conversation = (Conversation) items.get(j);
			if (conversation != null && conversation.getPeer() != null
					&& conversation.getPeer().getId() == i) {
				flag = true;
				break;
			}
			j++;
		} while (true);
		return flag;
	}
}
