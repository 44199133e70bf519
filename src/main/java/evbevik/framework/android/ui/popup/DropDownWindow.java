package evbevik.framework.android.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import evbevik.bookface.android.R;
import evbevik.framework.android.ui.dialog.ActionItem;

import java.util.List;

/**
 * A drop-down list of ActionItems; a click runs the item's own listener and closes the window.
 * llmenu is false at the only call and changes nothing here.
 */
public class DropDownWindow extends PopupWindow implements AdapterView.OnItemClickListener {
	private final Context context;
	private final List items;
	private final ListView list;

	public DropDownWindow(Context context, List items, boolean llmenu) {
		super(context);
		this.context = context;
		this.items = items;
		list = new ListView(context);
		list.setOnItemClickListener(this);
		setContentView(list);
		// The height follows the list.
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.drop_down_bg));
		setFocusable(true);
		setOutsideTouchable(true);
		// Default rows from the start; setAdapter can replace them.
		setAdapter(null);
	}

	/** A null adapter shows the items with the default rows. */
	public void setAdapter(DropDownAdapter adapter) {
		list.setAdapter(adapter == null ? new DropDownAdapter(context, items) : adapter);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Read from items, not the adapter, so a replacement adapter must list the same items in
		// the same order. The list has no header, so positions match.
		ActionItem item = (ActionItem) items.get(position);
		// An item with only an id just closes the window.
		if (item.getClickListener() != null)
			item.getClickListener().onClick(view);
		dismiss();
	}
}
