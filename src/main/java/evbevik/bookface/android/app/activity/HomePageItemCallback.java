package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.activity.home2.PageLoadListener;
import evbevik.framework.android.ui.list.ListController;

/**
 * 页面加载后回调
 * 
 */
class HomePageItemCallback implements PageLoadListener
{
	/**
	 * parent
	 */
	final HomePageActivity activity;

	/**
	 * ctor
	 * 
	 * @param activity
	 */
	HomePageItemCallback(final HomePageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageLoaded(final ListController item)
	{
		// Loading a page clears its tab's new-content dot.
		this.activity.tabManager.viewFor(item).findViewById(R.id.dot).setVisibility(View.GONE);
	}

	@Override
	public void onPageLoadedAt(final ListController item, final int rowId, final int previousId)
	{
		this.activity.tabManager.setFlag(item, false);
		this.activity.mainTabBar.setVisibility(View.VISIBLE);
		// Tapping the shown tab bar hides it again and restores this page.
		this.activity.mainTabBar.setOnClickListener(new HomePageItemDismissClickListener(this, item));
	}
}
