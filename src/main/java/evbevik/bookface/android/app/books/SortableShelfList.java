/*
 * A list model that must be given its backing list, since it has no empty constructor.
 */
package evbevik.bookface.android.app.books;

import evbevik.framework.android.model.ArrayListModel;

import java.util.List;

public class SortableShelfList extends ArrayListModel {

	public SortableShelfList(List list) {
		super(list);
	}
}
