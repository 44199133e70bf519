package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.framework.android.ui.list.ListController;

/**
 * 点击隐藏主标签栏并恢复页面
 * 
 * @see HomePageItemCallback
 * 
 */
class HomePageItemDismissClickListener implements View.OnClickListener
{
	/**
	 * parent
	 */
	final HomePageItemCallback parent;

	/**
	 * item
	 */
	private final ListController item;

	/**
	 * ctor
	 * 
	 * @param parent
	 * @param item
	 */
	HomePageItemDismissClickListener(final HomePageItemCallback parent, final ListController item)
	{
		this.parent = parent;
		this.item = item;
	}

	@Override
	public void onClick(final View paramView)
	{
		// Hides the main tab bar first, then returns the tab to its normal state.
		this.parent.activity.mainTabBar.setVisibility(View.GONE);
		this.parent.activity.tabManager.completeCallback(this.item);
	}
}
