package evbevik.bookface.android.app.activity;

import android.app.Activity;

import evbevik.bookface.android.app.views.UserShelfListController;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

/**
 * 分页加载 for BookListByCategoriesActivity
 * 
 */
class CategoriesPagingLoader extends UserShelfListController
{
	/**
	 * parent
	 */
	final BookListByCategoriesActivity activity;

	/**
	 * ctor
	 * 
	 * @param activity
	 * @param bookActivity
	 * @param listView
	 */
	CategoriesPagingLoader(final BookListByCategoriesActivity activity, final Activity bookActivity,
			final PullToRefreshListView listView)
	{
		super(bookActivity, listView);
		this.activity = activity;
	}

	/**
	 * Left empty on purpose here: this loader takes no extra action after a page arrives, unlike
	 * the recent-users loader.
	 */
	@Override
	protected void onPageLoaded(final int scrollState, final int maxScroll)
	{
	}
}
