package evbevik.bookface.android.app.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * 关闭侧边栏任务
 * 
 */
class DrawerCloseRunnable implements Runnable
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
	DrawerCloseRunnable(final HomePageActivity activity,
			final DrawerLayout drawer,
			final View menuView)
	{
		this.activity = activity;
		this.drawer = drawer;
		this.menuView = menuView;
	}

	@Override
	public void run()
	{
		// Posted later so the drawer closes after the next screen starts.
		this.drawer.closeDrawer(this.menuView);
	}
}
