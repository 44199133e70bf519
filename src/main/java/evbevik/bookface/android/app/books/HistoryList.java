package evbevik.bookface.android.app.books;

import evbevik.bookface.model.UserSummary;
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

	/** Puts the user in place of the one with the same id, else adds it. */
	public void updateUser(UserSummary user) {
		if (!update(user))
			add(user);
	}
}
