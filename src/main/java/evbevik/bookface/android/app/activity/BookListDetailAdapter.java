package evbevik.bookface.android.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.adapter.BookListAdapter;
import evbevik.bookface.android.app.adapter.FeedAdapter;
import evbevik.bookface.android.app.books.CategoryList;
import evbevik.bookface.android.app.books.ReadingList;
import evbevik.bookface.model.MediaAttachments;
import evbevik.bookface.model.Shelf;
import evbevik.framework.android.util.DisplayUtils;

/**
 * BookList Detail自己实现的列表适配器
 * 
 * 包含两个子适配器，一个显示书单本身，另一个是显示书单包含的书目
 * 
 */
class BookListDetailAdapter extends BaseAdapter
{
	/**
	 * parent
	 */
	final BookListDetailActivity activity;

	/**
	 * 要显示的书单
	 */
	private Shelf bookList;

	/**
	 * 显示列表头，即书单本身
	 */
	private FeedAdapter headerAdapter;

	/**
	 * 显示书单包含的书目
	 */
	private BookListAdapter contentAdapter;

	/**
	 * ctor
	 * 
	 * @param activity
	 * @param bookList
	 */
	public BookListDetailAdapter(final BookListDetailActivity activity, final Shelf bookList)
	{
		this.activity = activity;
		this.bookList = bookList;

		// 创建列表头
		headerAdapter = new FeedAdapter(activity, createHeaderInfo(this.bookList));
		headerAdapter.setShowDate(false);
		headerAdapter.setExpanded(true);

		// 创建列表内容
		contentAdapter = new BookListAdapter(activity, createContentInfo(this.bookList));
		contentAdapter.setExpanded(true);
		// Summaries show up to 256 characters.
		contentAdapter.setSummaryLength(256);
		contentAdapter.setShowDate(false);
		// Five columns are fitted to the full screen width.
		contentAdapter.setCellSize(DisplayUtils.getScreenWidth(activity), 5);
	}

	/**
	 * 创建列表头要显示的信息
	 * 
	 * @param bookList
	 * @return
	 */
	private ReadingList createHeaderInfo(final Shelf bookList)
	{
		final MediaAttachments row = new MediaAttachments();

		// 复用ReadingList Feed Item来显示书单信息
		row.setComments(new String[]
		{ bookList.getCategory() }); // 书单类别
		row.setDate(bookList.getCreatedAt()); // 书单创建时间
		row.setId(bookList.getId()); // 书单id
		row.setImageUrls(new String[] { bookList.getUrl() }); // 书单封面
		row.setTags(new String[] { bookList.getTitle() }); // 书单标题

		// 给个标记，供ItemClickListener辨别点击的是头还是内容
		row.setUrls(new String[]
		{ "booklist://id=" + bookList.getId() + "&lastestUpdatedTime=" + bookList.getLastUpdatedAt().getTime() });

		final List<MediaAttachments> rows = new ArrayList<MediaAttachments>();
		rows.add(row);
		return new ReadingList(rows);
	}

	/**
	 * 创建列表内容
	 * 
	 * @param bookList
	 * @return
	 */
	private CategoryList createContentInfo(final Shelf bookList)
	{
		// 复用CategoryList Feed Item来显示书单包含的书目
		return new CategoryList(bookList.getBooks());
	}

	@Override
	public int getCount()
	{
		// Book count plus one for the header; an empty shelf still shows one row.
		return bookList.getBooks().size() + 1;
	}

	@Override
	public Object getItem(final int rowId)
	{
		// Returns the position itself, not a model object; callers read books from the shelf
		// directly.
		return rowId;
	}

	@Override
	public long getItemId(final int rowId)
	{
		return rowId;
	}

	@Override
	public int getItemViewType(final int rowId)
	{
		// Type 0 is the header at row 0, type 1 is every book row; must agree with
		// getViewTypeCount.
		return rowId == 0 ? 0 : 1;
	}

	@Override
	public View getView(final int rowId, final View row, final ViewGroup parent)
	{
		if (getItemViewType(rowId) == 0)
		{
			// 显示书单本身
			return headerAdapter.getView(0, row, parent);
		}
		else
		{
			// 显示书单包含的书目
			final View ret = contentAdapter.getView(rowId - 1, row, parent);
			// Book rows get equal padding on all four sides from the bookItemPadding dimension.
			final int padding = this.activity.getResources().getDimensionPixelSize(R.dimen.bookItemPadding);
			ret.findViewById(R.id.bookList).setPadding(padding, padding, padding, padding);
			return ret;
		}
	}

	@Override
	public int getViewTypeCount()
	{
		return 2;
	}
}
