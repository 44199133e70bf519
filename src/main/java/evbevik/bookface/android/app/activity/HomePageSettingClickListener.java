package evbevik.bookface.android.app.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * 点击进入设置页面
 * 
 */
class HomePageSettingClickListener implements View.OnClickListener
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
	HomePageSettingClickListener(final HomePageActivity activity,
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
		SettingActivity.start(this.activity);
		// The drawer closes after the new screen starts; the value 2 is passed through to
		// closeDrawerLater.
		this.activity.closeDrawerLater(this.drawer, this.menuView, 2);
	}
}
