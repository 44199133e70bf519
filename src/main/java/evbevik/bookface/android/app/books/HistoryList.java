package evbevik.bookface.android.app.books;

import evbevik.framework.android.model.ArrayListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * List model for users; the no-argument form starts from an empty ArrayList.
 */
public class HistoryList extends ArrayListModel {

	public HistoryList() {
		this(new ArrayList());
	}

	public HistoryList(List list) {
		super(list);
	}
}
