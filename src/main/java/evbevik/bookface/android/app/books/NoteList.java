/*
 * A list model created on a new empty list or on the list the caller passes in.
 */
package evbevik.bookface.android.app.books;

import evbevik.framework.android.model.ArrayListModel;

import java.util.ArrayList;
import java.util.List;

public class NoteList extends ArrayListModel {

	public NoteList() {
		super(new ArrayList());
	}

	public NoteList(List list) {
		super(list);
	}
}
