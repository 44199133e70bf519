package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * 点击进入登录的监听器
 * 
 */
class GuideStartClickListener implements View.OnClickListener
{
	/**
	 * parent
	 */
	final GuideActivity activity;

	/**
	 * ctor
	 * 
	 * @param activity
	 */
	GuideStartClickListener(final GuideActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View paramView)
	{
		// 标记成已显示引导页
		this.activity.getBookfaceApplication().markLaunched();

		LoginActivity.start(this.activity);
		this.activity.finish();
	}
}
