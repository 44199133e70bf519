package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.receiver.PostingListener;
import evbevik.bookface.android.notifier.model.BookPostNotifier;

/**
 * 消息回调处理
 * 
 */
class HomePageMessageReceiver implements PostingListener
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
	HomePageMessageReceiver(final HomePageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPosted(final BookPostNotifier message)
	{
		// The user's own posts do not light the feed dot.
		if (message.getAuthor().getId() == this.activity.getBookfaceAppContext().getMe().getId())
		{
			return;
		}

		this.activity.friendsCircleTab.headerView.findViewById(R.id.dot).setVisibility(View.VISIBLE);
	}
}
