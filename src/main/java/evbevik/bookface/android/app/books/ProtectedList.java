/*
 * A list model with a null backing list, constructible only from this package or from subclasses.
 */
package evbevik.bookface.android.app.books;

import evbevik.framework.android.model.ArrayListModel;

public class ProtectedList extends ArrayListModel {

	protected ProtectedList() {
		super(null);
	}
}
