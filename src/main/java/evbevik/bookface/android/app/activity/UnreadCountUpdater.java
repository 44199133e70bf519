package evbevik.bookface.android.app.activity;

import android.view.View;

import com.easemob.chat.EMChatManager;

import evbevik.bookface.android.R;
import evbevik.framework.android.ui.ViewBinder;

/**
 * 初始化未读消息
 * 
 **/
class UnreadCountUpdater implements Runnable
{

	final HomePageActivity activity;

	UnreadCountUpdater(final HomePageActivity paramActivity)
	{
		this.activity = paramActivity;
	}

	@Override
	public void run()
	{
		final View friendsCountView = this.activity.findViewById(R.id.discoverTab).findViewById(R.id.tab)
				.findViewById(R.id.friendsBadge);

		final View countView = this.activity.findViewById(R.id.myselfTab).findViewById(R.id.myselfTabContent)
				.findViewById(R.id.rightUpBadge);
		// The same unread chat count feeds both badges; with zero unread both are hidden.
		final int count = EMChatManager.getInstance().getUnreadMsgsCount();
		if (count > 0)
		{
			ViewBinder.setChildText(countView, R.id.comment, new StringBuilder().append(count)
					.toString());

			// The discover badge shows the count in parentheses, e.g. "(3)".
			ViewBinder.setText(friendsCountView, "(" + count + ")");

			countView.setVisibility(View.VISIBLE);
			friendsCountView.setVisibility(View.VISIBLE);
			return;
		}

		countView.setVisibility(View.GONE);
		friendsCountView.setVisibility(View.GONE);
	}
}
