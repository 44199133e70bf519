/*
 * A list model backed by the given list, or by a new empty one by default.
 */
package evbevik.bookface.android.app.books;

import evbevik.framework.android.model.ArrayListModel;

import java.util.ArrayList;
import java.util.List;

public class FollowList extends ArrayListModel {

	public FollowList() {
		this(new ArrayList());
	}

	public FollowList(List list) {
		super(list);
	}
}
