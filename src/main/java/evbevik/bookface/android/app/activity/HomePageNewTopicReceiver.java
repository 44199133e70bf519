package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.app.receiver.TopicListener;
import evbevik.bookface.model.MediaAttachments;

/**
 * 新话题推送回调
 * 
 */
class HomePageNewTopicReceiver implements TopicListener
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
	public void onPushed(final MediaAttachments message)
	{
		this.activity.getBookfaceAppContext().saveLatestTopic(message);
		// The flag stays in the store so the new topic is still known after this screen is gone.
		this.activity.getBookfaceAppContext().putBoolean("KEY_NEW_TOPIC_PUSHED", true);

		final View view = this.activity.currentTabView();

		if (view != null)
		{
			if (view == this.activity.discoverTab.itemView)
				this.activity.discoverTab.callback.refresh();
			else
				this.activity.tabManager.setFlag(this.activity.discoverTab.callback, false);
		}
	}
}
