/*
 * Opens the detail screen for the tapped order.
 */
package evbevik.bookface.android.borrow.activity;

import android.view.View;
import android.widget.AdapterView;

import evbevik.bookface.model.Order;

class ItemClickListener
		implements AdapterView.OnItemClickListener {
	final BorrowListActivity owner;

	ItemClickListener(BorrowListActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Positions run one ahead of the adapter, so list position 1 maps to adapter item 0.
		Order order = (Order) owner.listLoader.getAdapter().getItem(position - 1);
		BorrowActivity.start(owner, order.getId());
	}
}
