/*
 * Adapts a list of ActionItems to rows showing each item's icon and text, reusing recycled rows.
 */
package evbevik.framework.android.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import evbevik.bookface.android.R;
import evbevik.framework.android.ui.dialog.ActionItem;

import java.util.List;

/**
 * Rows of ActionItems, icon and text, for a DropDownWindow.
 */
public class DropDownAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Items are cast to ActionItem in getView, so every entry must be one.
	 */
	private final List items;

	public DropDownAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// Row ids are just positions.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; icon and text are set again each time, so no values
		// from its earlier item remain.
		if (convertView == null)
			convertView = View.inflate(context, R.layout.drop_down_item, null);
		ActionItem item = (ActionItem) items.get(position);
		((ImageView) convertView.findViewById(R.id.drop_down_icon)).setImageResource(item.getIcon());
		((TextView) convertView.findViewById(R.id.drop_down_text)).setText(item.getText());
		return convertView;
	}
}
