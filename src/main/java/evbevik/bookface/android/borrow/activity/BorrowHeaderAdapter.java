/*
 * Puts the order row on top of the borrow activity's message adapter. Every position past 0 is
 * shifted down by one before it is passed to that adapter.
 */
package evbevik.bookface.android.borrow.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Row 0 is the order itself, the rows after it the order's message history.
 */
class BorrowHeaderAdapter extends BaseAdapter {
	final BorrowActivity activity;

	BorrowHeaderAdapter(BorrowActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 1 + activity.adapter.getCount();
	}

	@Override
	public Object getItem(int pos) {
		return pos == 0 ? activity.order : activity.adapter.getItem(pos - 1);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	/**
	 * Two view types keep the list from handing the order row's recycled view to a message row, or
	 * the other way round.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int pos) {
		return pos == 0 ? 0 : 1;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (pos == 0) {
			// Passes true, because here the host is a BorrowActivity and the row's action buttons
			// can work.
			return BorrowActivity.getView(convertView, activity, activity.order, true);
		}
		return activity.adapter.getView(pos - 1, convertView, parent);
	}
}
