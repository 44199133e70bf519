package evbevik.bookface.android.app.activity;

import java.util.List;

import evbevik.bookface.model.Book;
import evbevik.bookface.model.Shelf;
import evbevik.framework.android.ui.dialog.ActionCallback;

/**
 * 数据加载完成后的回调处理
 * 
 * 加载完成后在UI线程中显示数据或者更新组件
 * 
 * @see ActionCallback
 */
class BookListDetailLoadCallback implements ActionCallback
{
	/**
	 * current activity
	 */
	final BookListDetailActivity activity;

	/**
	 * 书单id
	 */
	private final int bookId;

	/**
	 * 要加载的书单
	 */
	private Shelf book;

	/**
	 * ctor
	 * 
	 * @param activity
	 * @param bookId
	 */
	BookListDetailLoadCallback(final BookListDetailActivity activity, final int bookId)
	{
		this.activity = activity;
		this.bookId = bookId;
	}

	@Override
	public void doInBackground()
	{
		// Runs off the UI thread; a null shelf means the load failed and is reported in
		// onComplete.
		book = this.activity.getBookfaceApplication().getSession().fetchShelf(bookId);
		if (book == null)
		{
			return;
		}

		// Each book is cached before the shelf itself, which is saved on the UI thread in
		// onComplete.
		for (final Book svr : (List<Book>) book.getBooks())
		{
			this.activity.getBookfaceAppContext().saveBookInfo(svr);
		}
	}

	@Override
	public void onPostExecute()
	{
		// On failure the screen cannot show anything, so it toasts and closes.
		if (book == null)
		{
			this.activity.showToast("加载失败:(");
			this.activity.finish();
			return;
		}

		this.activity.getBookfaceAppContext().saveBookList(this.bookId, book);
		this.activity.showBookDetail(book);
	}
}
