/*
 * A list model on the given list, or on a new empty list by default.
 */
package evbevik.bookface.android.app.books;

import evbevik.framework.android.model.ArrayListModel;

import java.util.ArrayList;
import java.util.List;

public class ShelfList extends ArrayListModel {

	public ShelfList() {
		this(new ArrayList());
	}

	public ShelfList(List list) {
		super(list);
	}
}
