package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.app.receiver.ReviewPushReceiver;
import evbevik.bookface.model.MediaAttachments;

/**
 * 新话题推送回调
 * 
 */
class HomePageNewTopicReceiver implements ReviewPushReceiver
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
	HomePageNewTopicReceiver(final HomePageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPushReceived(final MediaAttachments message)
	{
		this.activity.getBookfaceAppContext().saveLatestTopic(message);
		// The flag stays in the store so the new topic is still known after this screen is gone.
		this.activity.getBookfaceAppContext().putBoolean("KEY_NEW_TOPIC_PUSHED", true);

		final View view = this.activity.currentTabView();

		if (view != null)
		{
			if (view == this.activity.discoverTab.contentView)
				this.activity.discoverTab.page.refresh();
			else
				this.activity.tabManager.setTabState(this.activity.discoverTab.page, false);
		}
	}
}
