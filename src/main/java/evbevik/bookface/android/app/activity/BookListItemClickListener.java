package evbevik.bookface.android.app.activity;

import android.view.View;
import android.widget.AdapterView;

import evbevik.bookface.android.app.views.BookSearchListController;
import evbevik.bookface.model.Book;

/**
 * 打开书目 for BookListActivity
 * 
 */
class BookListItemClickListener implements AdapterView.OnItemClickListener
{
	/**
	 * parent
	 */
	final BookListActivity activity;

	/**
	 * search fragment
	 */
	private final BookSearchListController fragment;

	/**
	 * ctor
	 * 
	 * @param activity
	 * @param fragment
	 */
	BookListItemClickListener(final BookListActivity activity, final BookSearchListController fragment)
	{
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view, final int position, final long id)
	{
		// The list view puts one extra row above the data, so row 1 maps to adapter item 0;
		// position 0 would index -1.
		final Book book = (Book) this.fragment.getAdapter().getItem(position - 1);
		BookActivity.startWithBook(this.activity, book, false);
	}
}
