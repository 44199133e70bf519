/*
 * Shows the books of an ItemList of Conversation entries through BookListAdapter, which gets each
 * entry's peer Book via TagBookAdapter.toItemModel. It then adds sharer info to each row. Compact
 * mode puts a small user header (avatar, name, share time) into the row's shares container; full
 * mode passes the row to BookActivity.bindUserBookInfo. notifyDataSetChanged rebuilds the parent's
 * book list from items, so a change to items shows only after that call.
 */
package evbevik.bookface.android.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Iterator;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.activity.BookActivity;
import evbevik.bookface.android.app.activity.CaptureISBNActivity;
import evbevik.bookface.android.app.books.ItemList;
import evbevik.bookface.model.Book;
import evbevik.bookface.model.Conversation;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.util.DateFormatter;

public class ShareBookAdapter extends BookListAdapter {

	private boolean compact = false;

	/**
	 * getView reads entry index from here, pairing it with the parent's row at the same position.
	 */
	private ItemList items;

	private boolean showUser = true;

	public ShareBookAdapter(Context context, ItemList items, boolean compact) {
		super(context, TagBookAdapter.toItemModel(items));
		this.items = items;
		this.compact = compact;
	}

	private void bindShareInfo(View contentView, Conversation userBook) {
		LinearLayout shareInfo = (LinearLayout) contentView
				.findViewById(R.id.shares);
		// With showUser off, nothing in the shares container is touched.
		if (!showUser)
			return;
		// The first bind of a view adds top padding and inflates a single user_overview child;
		// later binds reuse child 0.
		if (shareInfo.getChildCount() == 0) {
			shareInfo.setPadding(
					0,
					context.getResources().getDimensionPixelSize(
							R.dimen.sharing_offset), shareInfo.getPaddingRight(),
					shareInfo.getPaddingBottom());
			shareInfo.addView(View.inflate(this.context, R.layout.user_overview, null));
		}
		View userHeader = shareInfo.getChildAt(0);
		ViewBinder
				.bindImage(
						userHeader,
						R.id.user_avatar,
						userBook.getUser().getImageUrl(),
						ImageOptions.DEFAULT);
		ViewBinder
				.setChildText(userHeader, R.id.user_name, userBook.getUser().getName());
		// Shows the formatted insert time followed by a fixed suffix.
		ViewBinder.setChildText(
				userHeader,
				R.id.date, (new StringBuilder()).append(
						DateFormatter.format(userBook.getInsertTime()))
						.append("分享").toString());
		shareInfo.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onBookClick(Book b) {
		// A book id of -1 opens ISBN capture instead of a book page.
		if (b.getId() == -1)
			CaptureISBNActivity.start(context);
		else {
			Conversation userBook = findBookById(b);
			if (userBook != null)
				BookActivity.startWithUserBookInfo(context, userBook);
		}
	}

	/**
	 * Linear scan by peer id that returns the first match, or null if there is none; onBookClick
	 * then does nothing.
	 */
	public Conversation findBookById(Book b) {
		for (Iterator iterator = items.getItems().iterator(); iterator.hasNext();) {
			Conversation userBook = (Conversation) iterator.next();
			if (userBook.getPeer().getId() == b.getId())
				return userBook;
		}

		return null;
	}

	public Conversation getBookAt(int position) {
		// Assumes the parent's items are Book objects, as toItemModel builds them.
		Book b = (Book) getItem(position);
		return findBookById(b);
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		View v = super.getView(index, view, parent);
		Conversation userBook = (Conversation) items.get(index);
		// Lets callers get the Conversation back from the row view.
		v.setTag(userBook);
		if (compact)
			bindShareInfo(v, userBook);
		else
			BookActivity.bindUserBookInfo((BaseActivity) context,
					v, userBook, null);
		return v;
	}

	public void setShowUser(boolean showUser) {
		this.showUser = showUser;
	}

	/**
	 * Alias for setShowUser.
	 */
	public void setShowOwnerInfo(boolean showOwnerInfo) {
		setShowUser(showOwnerInfo);
	}

	/**
	 * Alias for the parent's setShowSummary.
	 */
	public void setShowHeader(boolean showHeader) {
		setShowSummary(showHeader);
	}

	@Override
	public void notifyDataSetChanged() {
		setCategories(TagBookAdapter.toItemModel(items));
		super.notifyDataSetChanged();
	}
}
