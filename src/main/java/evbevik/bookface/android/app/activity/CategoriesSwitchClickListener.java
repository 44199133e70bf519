package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * 点击切换至最近加书的 for BookListByCategoriesActivity
 * 
 */
class CategoriesSwitchClickListener implements View.OnClickListener
{
	/**
	 * parent
	 */
	final BookListByCategoriesActivity activity;

	/**
	 * ctor
	 * 
	 * @param activity
	 */
	CategoriesSwitchClickListener(final BookListByCategoriesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View paramView)
	{
		// Starts the recent-users list and then finishes this screen, so the two list screens
		// replace each other rather than stacking.
		BookListByUsersRecentlyActivity.startRecentUsers(this.activity);
		this.activity.finish();
	}
}
