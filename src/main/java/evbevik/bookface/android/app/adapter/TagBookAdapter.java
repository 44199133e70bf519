/*
 * Adapter over an ItemList of Conversation entries that shows each entry's peer Book through
 * BookSearchAdapter. toItemModel does the conversion and is also used by ShareBookAdapter.
 * Overriding notifyDataSetChanged keeps the parent's model in step with items. Clicks resolve a
 * Book back to its entries by id, and getView adds a flag icon while showTags is true.
 */
package evbevik.bookface.android.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.activity.BookActivity;
import evbevik.bookface.android.app.activity.CaptureISBNActivity;
import evbevik.bookface.android.app.books.CategoryList;
import evbevik.bookface.android.app.books.ItemList;
import evbevik.bookface.model.Book;
import evbevik.bookface.model.Conversation;

public class TagBookAdapter extends BookSearchAdapter {

	private boolean showTags = false;
	private ItemList items;

	public static CategoryList toItemModel(ItemList items) {
		List books = new ArrayList();
		for (Conversation item : (List<Conversation>) items.getItems()) {
			books.add(item.getPeer());
		}
		CategoryList itemModel = new CategoryList(books);
		return itemModel;
	}

	public TagBookAdapter(Context context, ItemList items) {
		super(context, toItemModel(items));
		this.items = items;
	}

	/**
	 * Bit 0x100 is checked first and wins; otherwise bit 0x100000 or 0x1000 gives the reminder
	 * icon, and anything else gives -1. For example, flags 0x1100 give book_rcm.
	 */
	public static int getTagIcon(Conversation b) {
		int icon = -1;
		if ((b.getFlags() & 0x100) > 0) {
			icon = R.drawable.book_rcm;
		} else if (((b.getFlags() & 0x100000) > 0)
				|| ((b.getFlags() & 0x1000) > 0)) {
			icon = R.drawable.book_reminder;
		}
		return icon;
	}

	@Override
	protected void onBookClick(Book b) {
		if (b.getId() == -1) {
			CaptureISBNActivity.start(this.context);
		} else {
			// Every entry whose peer id matches starts BookActivity.
			for (Conversation ub : (List<Conversation>) this.items.getItems()) {
				if (ub.getPeer().getId() == b.getId())
					BookActivity.startWithUserBookInfo(this.context, ub);
			}
		}
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		// Checked before super.getView replaces the view, so setCoverBackground knows whether the
		// cell was just created.
		boolean isNew = (view == null);
		view = super.getView(index, view, parent);
		if (showTags)
			super.setCoverBackground(view, isNew,
					getTagIcon((Conversation) items.get(index)));
		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		setCategories(toItemModel(items));
		super.notifyDataSetChanged();
	}
}
