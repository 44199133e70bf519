/*
 * A list model that starts on a new empty list unless a backing list is given.
 */
package evbevik.bookface.android.app.books;

import evbevik.framework.android.model.ArrayListModel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteList extends ArrayListModel {

	public FavoriteList() {
		this(new ArrayList());
	}

	public FavoriteList(List list) {
		super(list);
	}
}
