package evbevik.bookface.android.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import evbevik.bookface.android.R;
import evbevik.framework.android.ui.ViewBinder;

/**
 * 选择项的列表适配器
 * 
 */
class CheckListAdapter extends BaseAdapter
{
	/**
	 * parent
	 */
	final CheckListActivity activity;

	/**
	 * ctor
	 * 
	 * @param activity
	 */
	CheckListAdapter(final CheckListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		// Reads the activity's item list on every call, so changes show after
		// notifyDataSetChanged.
		return this.activity.items.size();
	}

	@Override
	public Object getItem(final int rowId)
	{
		return this.activity.items.get(rowId);
	}

	@Override
	public long getItemId(final int rowId)
	{
		return rowId;
	}

	@Override
	public View getView(final int rowId, View row, final ViewGroup parent)
	{
		if (row == null)
		{
			row = View.inflate(this.activity, R.layout.checkitem, null);
		}

		final CheckItem item = (CheckItem) this.activity.items.get(rowId);
		// Checked rows get a lighter background.
		row.setBackgroundResource(item.isChecked() ? R.color.checkLightGray : R.color.appGray);
		ViewBinder.setChildText(row, R.id.checkItemTitle, item.getTitle());
		ViewBinder.setChildText(row, R.id.checkItemLabel, item.getLabel());
		final CheckBox cb = (CheckBox) row.findViewById(R.id.checkBox);
		// A recycled row still holds the listener of its last item, so it goes before setChecked.
		cb.setOnCheckedChangeListener(null);
		cb.setChecked(item.isChecked());
		// A new listener is set on each bind because rows are recycled and must point at the
		// current item.
		cb.setOnCheckedChangeListener(new CheckItemChangeListener(this, item));
		return row;
	}
}
