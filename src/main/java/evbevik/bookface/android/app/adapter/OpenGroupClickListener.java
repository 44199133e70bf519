/*
 * Opens a shelf group on click by calling openGroup on the ShelfGridAdapter that created it, with
 * the group captured at bind time.
 */
package evbevik.bookface.android.app.adapter;

import android.view.View;

class OpenGroupClickListener implements View.OnClickListener {
	final ShelfGridAdapter adapter;
	private final Object group;

	OpenGroupClickListener(ShelfGridAdapter adapter, Object group) {
		this.adapter = adapter;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		adapter.openGroup(group);
	}
}
