package evbevik.bookface.android.borrow.list;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final BorrowListAdapter adapter;

	RefreshClickListener(BorrowListAdapter borrowListAdapter) {
		this.adapter = borrowListAdapter;
	}

	@Override
	public void onClick(View v) {
		adapter.refreshCallback.run();
	}
}
