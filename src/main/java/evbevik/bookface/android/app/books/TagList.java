/*
 * A list model backed by the given list, or else a new empty one.
 */
package evbevik.bookface.android.app.books;

import evbevik.framework.android.model.ArrayListModel;

import java.util.ArrayList;
import java.util.List;

public class TagList extends ArrayListModel {

	public TagList() {
		this(new ArrayList());
	}

	public TagList(List list) {
		super(list);
	}
}
