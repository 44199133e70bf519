package evbevik.bookface.android.app.activity;

import android.app.Activity;

import evbevik.bookface.android.app.views.TimelineListController;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

/**
 * 分页加载 for BookListByUsersRecentlyActivity
 * 
 */
class UsersRecentlyPagingLoader extends TimelineListController
{
	/**
	 * parent
	 */
	final BookListByUsersRecentlyActivity activity;

	/**
	 * ctor
	 * 
	 * @param activity
	 * @param bookActivity
	 * @param listView
	 * @param ownShelfOnly
	 */
	UsersRecentlyPagingLoader(final BookListByUsersRecentlyActivity activity, final Activity bookActivity,
			final PullToRefreshListView listView, final boolean ownShelfOnly)
	{
		super(bookActivity, listView, ownShelfOnly);
		this.activity = activity;
	}

	@Override
	protected void onPageLoaded(int currentPage, int rowCounts)
	{
		// Only the first page of a finished load clears the note list; later pages and loads still
		// in progress keep their rows.
		if (currentPage != 0 || this.loading)
		{
			return;
		}

		getNotes().clear();
	}
}
