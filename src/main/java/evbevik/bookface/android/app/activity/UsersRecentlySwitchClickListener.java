package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * 点击切换至最热和分类 for BookListByUsersRecentlyActivity
 * 
 */
class UsersRecentlySwitchClickListener implements View.OnClickListener
{
	/**
	 * parent
	 */
	final BookListByUsersRecentlyActivity activity;

	/**
	 * ctor
	 * 
	 * @param activity
	 */
	UsersRecentlySwitchClickListener(final BookListByUsersRecentlyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View paramView)
	{
		// Mirror of the categories switch: start the other list, then finish this one so back does
		// not return here.
		BookListByCategoriesActivity.startCategories(this.activity);
		this.activity.finish();
	}
}
