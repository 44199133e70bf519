package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * 点击进入登录的监听器
 * 
 */
class Guide2StartClickListener implements View.OnClickListener
{
	/**
	 * parent
	 */
	final Guide2Activity activity;

	/**
	 * ctor
	 * 
	 * @param activity
	 */
	Guide2StartClickListener(final Guide2Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View paramView)
	{
		// Resources are released before leaving the guide.
		this.activity.releaseResources();

		// 标记成已显示引导页
		this.activity.getBookfaceApplication().markLaunched();
		LoginActivity.start(this.activity);
		this.activity.finish();
	}
}
