package evbevik.bookface.android.app.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * 点击邀请好友一起使用
 * 
 */
class HomePageShareClickListener implements View.OnClickListener
{
	/**
	 * parent
	 */
	final HomePageActivity activity;

	/**
	 * side bar
	 */
	private final DrawerLayout drawer;

	/**
	 * menu view
	 */
	private final View menuView;

	/**
	 * ctor
	 * 
	 * @param activity
	 * @param drawer
	 * @param menuView
	 */
	HomePageShareClickListener(final HomePageActivity activity,
			final DrawerLayout drawer,
			final View menuView)
	{
		this.activity = activity;
		this.drawer = drawer;
		this.menuView = menuView;
	}

	@Override
	public void onClick(final View paramView)
	{
		// Opens the share screen, then closes the side drawer after a delay.
		AppShareActivity.start(this.activity);
		this.activity.closeDrawerLater(this.drawer, this.menuView, 2);
	}
}
