/*
 * A list model backed by the given list, or by a fresh empty list.
 */
package evbevik.bookface.android.app.books;

import evbevik.framework.android.model.ArrayListModel;

import java.util.ArrayList;
import java.util.List;

public class ReadingList extends ArrayListModel {

	public ReadingList() {
		this(new ArrayList());
	}

	public ReadingList(List list) {
		super(list);
	}
}
