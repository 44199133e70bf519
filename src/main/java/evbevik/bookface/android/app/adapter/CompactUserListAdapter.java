/*
 * Keeps all of UserListAdapter's binding and follow-button logic and changes only the inflated row
 * layout, through getItemLayout.
 */
package evbevik.bookface.android.app.adapter;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.books.HistoryList;

public class CompactUserListAdapter extends UserListAdapter {

	public CompactUserListAdapter(BaseActivity context, HistoryList users) {
		super(context, users);
	}

	@Override
	protected int getItemLayout() {
		return R.layout.compact_user_list_item;
	}
}
