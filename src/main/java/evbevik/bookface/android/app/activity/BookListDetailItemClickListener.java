package evbevik.bookface.android.app.activity;

import android.view.View;
import android.widget.AdapterView;

import evbevik.bookface.model.Book;
import evbevik.bookface.model.Shelf;

/**
 * 列表项点击监听器 for BookListDetailActivity
 * 
 */
class BookListDetailItemClickListener implements AdapterView.OnItemClickListener
{
	/**
	 * parent
	 */
	final BookListDetailActivity activity;

	/**
	 * 要显示的书单
	 */
	private final Shelf bookList;

	/**
	 * ctor
	 * 
	 * @param activity
	 * @param bookList
	 */
	BookListDetailItemClickListener(final BookListDetailActivity activity, final Shelf bookList)
	{
		this.activity = activity;
		this.bookList = bookList;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view, final int rowId, final long id)
	{
		// Row 0 is the shelf header from BookListDetailAdapter, not a book, so it opens nothing.
		if (rowId == 0)
		{
			return;
		}
		// Book rows are offset by one because of the header row.
		BookActivity.startWithBook(this.activity, (Book) this.bookList.getBooks().get(rowId - 1), false);
	}
}
