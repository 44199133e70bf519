/*
 * Supplies count, item and id lookups backed by an ArrayListModel, leaving each subclass to set
 * dataSource and to implement getView.
 */
package evbevik.framework.android.adapter;

import android.widget.BaseAdapter;

import evbevik.framework.android.model.ArrayListModel;

public abstract class BaseListAdapter extends BaseAdapter {
	/**
	 * A subclass must assign this before the list queries the adapter, since getCount and getItem
	 * read it without a null check.
	 */
	protected ArrayListModel dataSource;

	@Override
	public int getCount() {
		return dataSource.size();
	}

	@Override
	public Object getItem(int position) {
		return dataSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
