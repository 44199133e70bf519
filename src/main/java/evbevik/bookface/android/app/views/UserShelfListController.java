/*
 * Shows recent books as a grid of BookGroup rows built from one unpaged fetch. initListView shows
 * the cached NoteList, or an empty one, straight away. The refresh at start then replaces its
 * items with the groups that loadData fetched, grouped and saved to the app context.
 */
package evbevik.bookface.android.app.views;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.BaseAdapter;
import android.widget.ListView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.adapter.ShelfGridAdapter;
import evbevik.bookface.android.app.books.NoteList;
import evbevik.bookface.model.BookGroup;
import evbevik.framework.android.ui.list.BaseListController;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;
import evbevik.framework.android.util.DisplayUtils;

import java.util.List;

public class UserShelfListController extends BaseListController {

	private BaseAdapter adapter;
	private NoteList books;

	public UserShelfListController(Activity activity, PullToRefreshListView listView) {
		super(activity, listView);
	}

	protected BaseAdapter createAdapter(NoteList list) {
		ShelfGridAdapter adapter = new ShelfGridAdapter(getHostActivity(), list);
		Resources resources = activity.getResources();
		int lineWidths = resources.getDimensionPixelSize(R.dimen.bg_line_width) * 2;
		int width = DisplayUtils.getScreenWidth(activity) - lineWidths;
		adapter.setWidth(width);
		return adapter;
	}

	/**
	 * Paging is turned off in canLoadMore, and this hook throws if it is still called.
	 */
	@Override
	protected void onMoreLoaded(List page) {
		throw new UnsupportedOperationException();
	}

	@Override
	protected boolean canLoadMore() {
		return false;
	}

	/**
	 * Returns true only when cached books were found; a new empty NoteList is not saved to the
	 * cache here.
	 */
	@Override
	protected boolean initListView(ListView listview) {
		boolean flag = true;
		books = getHostActivity().getBookfaceAppContext().getRecentBooks();
		if (books == null) {
			books = new NoteList();
			flag = false;
		}
		adapter = createAdapter(books);
		listview.setDividerHeight(0);
		listview.setAdapter(adapter);
		return flag;
	}

	/**
	 * Ignores start and count and fetches the whole list. A null fetch returns null and leaves the
	 * cache as it is. Otherwise the groups from BookGroup.groupByCopyCount are cached in a new
	 * NoteList wrapper.
	 */
	@Override
	protected List loadData(int start, int count) {
		List list = getHostActivity().getBookfaceApplication().getSession()
				.listRecentBooks();
		List books = null;
		if (list != null) {
			books = BookGroup.groupByCopyCount(list);
			getHostActivity().getBookfaceAppContext().saveRecentBooks(
					new NoteList(books));
		}
		return books;
	}

	@Override
	protected void onRefreshed(List page) {
		books.setItems(page);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected boolean refreshOnStart() {
		return true;
	}

	private BaseActivity getHostActivity() {
		return (BaseActivity) activity;
	}

}
