package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * 搜索图书 for BookListActivity
 * 
 */
class BookListSearchClickListener implements View.OnClickListener
{
	/**
	 * parent
	 */
	final BookListActivity activity;

	/**
	 * ctor
	 * 
	 * @param activity
	 */
	BookListSearchClickListener(final BookListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View paramView)
	{
		// The search screen opens in whatever mode the list activity reports at click time.
		SearchActivity.start(this.activity, this.activity.getCategory());
	}
}
