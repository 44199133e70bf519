/*
 * A list model backed by a new empty list, or by the list the caller passes in.
 */
package evbevik.bookface.android.app.books;

import evbevik.framework.android.model.ArrayListModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryList extends ArrayListModel {

	public CategoryList() {
		this(new ArrayList());
	}

	public CategoryList(List list) {
		super(list);
	}
}
