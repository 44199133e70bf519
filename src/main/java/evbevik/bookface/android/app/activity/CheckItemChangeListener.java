package evbevik.bookface.android.app.activity;

import android.widget.CompoundButton;

import java.util.List;

/**
 * 选择变更 for CheckListAdapter
 * 
 */
class CheckItemChangeListener implements CompoundButton.OnCheckedChangeListener
{
	/**
	 * parent
	 */
	final CheckListAdapter adapter;

	/**
	 * current item
	 */
	private final CheckItem item;

	/**
	 * ctor
	 * 
	 * @param adapter
	 * @param item
	 */
	CheckItemChangeListener(final CheckListAdapter adapter, final CheckItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
	{
		// Once the limit is reached, a new check clears all others first, so with a limit of 1
		// this acts like a radio list.
		if (isChecked && this.adapter.activity.getCheckedCount() >= this.adapter.activity.getMaxCheckedItems())
		{
			// 已达最大允许选择数，顶掉其它的选择项
			for (final CheckItem loopItem : (List<CheckItem>) this.adapter.activity.items)
			{
				loopItem.setChecked(false);
			}

			// 设置当前新选的项
			item.setChecked(true);
			this.adapter.notifyDataSetChanged();
			return;
		}
		// Below the limit, and on any uncheck, only this item changes.
		item.setChecked(isChecked);
		this.adapter.notifyDataSetChanged();
	}
}
