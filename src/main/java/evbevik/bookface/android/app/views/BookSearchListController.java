/*
 * Drives a paged catalogue search. The caller sets the type and keyword, and loadData passes them
 * with the page bounds to the session. onRefreshed replaces the items of the CategoryList that the
 * adapter shows, and onMoreLoaded appends to it. Nothing loads at start, and pages hold 16 items.
 */
package evbevik.bookface.android.app.views;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.BaseAdapter;
import android.widget.ListView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.adapter.BookSearchAdapter;
import evbevik.bookface.android.app.adapter.BookListAdapter;
import evbevik.bookface.android.app.books.CategoryList;
import evbevik.framework.android.ui.list.BaseListController;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;
import evbevik.framework.android.util.DisplayUtils;

import java.util.List;

public class BookSearchListController extends BaseListController {

	/**
	 * keyword and type are read on every load, so a new value takes effect only with the next
	 * refresh or page.
	 */
	private String keyword;
	private int type;

	private CategoryList list;
	private BookSearchAdapter adapter;

	public BookSearchListController(Activity activity, PullToRefreshListView listView) {
		super(activity, listView);
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	protected void onMoreLoaded(List list) {
		this.list.addItems(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected boolean canLoadMore() {
		return true;
	}

	/**
	 * Returns false because the list it creates is always empty.
	 */
	@Override
	protected boolean initListView(ListView listview) {
		list = new CategoryList();
		adapter = new BookListAdapter(getHostActivity(), list);
		Resources resources = getHostActivity().getResources();
		// The cell width is the screen width less two line widths; for a 720 px screen and a 2 px
		// line that gives 716.
		int lineWidths = resources.getDimensionPixelSize(R.dimen.bg_line_width) * 2;
		int width = DisplayUtils.getScreenWidth(getHostActivity()) - lineWidths;
		adapter.setCellSize(width, 5);
		listview.setAdapter(adapter);
		return false;
	}

	@Override
	protected List loadData(int start, int count) {
		return getHostActivity().getBookfaceApplication().getSession()
				.searchCatalogue(type, keyword, start, count);
	}

	@Override
	protected void onRefreshed(List list) {
		this.list.setItems(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected boolean refreshOnStart() {
		return false;
	}

	@Override
	protected int getPageSize() {
		return 16;
	}
	
	/**
	 * Returns the adapter built in initListView, or null if that has not run yet.
	 */
	public BaseAdapter getAdapter(){
		return adapter;
	}

	protected BaseActivity getHostActivity() {
		return (BaseActivity) activity;
	}
}
