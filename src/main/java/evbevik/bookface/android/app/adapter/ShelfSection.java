package evbevik.bookface.android.app.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.books.ItemList;
import evbevik.framework.android.ui.ViewBinder;

/**
 * Adapter over one shelf section: its one row binds the title, image and nested grid of all
 * items.
 */
public class ShelfSection extends BaseAdapter {
	final BookShelfAdapter shelf;
	private ItemList items;
	private int iconId;
	private String title;
	private int columns;

	public ShelfSection(BookShelfAdapter shelf, ItemList items, int iconId, String title,
			int columns) {
		super();
		this.shelf = shelf;
		this.items = items;
		this.iconId = iconId;
		this.title = title;
		this.columns = columns;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(shelf.activity, R.layout.tag_mybook_items, null);
		}

		View titleView = view.findViewById(R.id.mTitleLayout);

		ViewBinder.bindValue(view, R.id.mImage, iconId);
		ViewBinder.setChildText(titleView, R.id.mTitle, title);
		ViewBinder.setChildText(titleView, R.id.mNotice, "");
		titleView.findViewById(R.id.mArrowView).setVisibility(View.GONE);
		// A new nested adapter is built on each bind so the grid always reflects the current
		// row width.
		TagBookAdapter adapter = new TagBookAdapter(shelf.activity, items);

		// The row width comes from the owning shelf adapter, so changing it there takes effect on
		// the next bind.
		adapter.setCellSize(shelf.rowWidth, columns);
		GridView bookAces = (GridView) view.findViewById(R.id.mBookAces);

		bookAces.setNumColumns(columns);
		bookAces.setAdapter(adapter);
		// A transparent selector hides the grid's default press highlight.
		bookAces.setSelector(new ColorDrawable(Color.TRANSPARENT));

		view.findViewById(R.id.mSectionLayout).setVisibility(View.VISIBLE);

		return view;
	}
}
