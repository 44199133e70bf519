package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.app.receiver.UserBookListener;
import evbevik.bookface.android.notifier.model.UserBookNotifier;

/**
 * 用户修改回调
 * 
 */
class HomePageUserUpdateReceiver implements UserBookListener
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
	HomePageUserUpdateReceiver(final HomePageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPublished(final UserBookNotifier message)
	{
		// A push whose avatar matches the current user's is ignored; a user without an avatar
		// matches nobody.
		if (message.getUserAvatar() != null && message.getUserAvatar().equals(
				this.activity.getBookfaceAppContext().getMe().getImageUrl()))
			return;
		this.activity.getBookfaceAppContext().saveNewUserBookPublished(message);

		final View tab = this.activity.currentTabView();

		// The discover tab reloads at once if it is showing; otherwise it is only flagged for
		// later.
		if (tab != null)
		{
			if (tab == this.activity.discoverTab.itemView)
				this.activity.discoverTab.callback.refresh();
			else
				this.activity.tabManager.setFlag(this.activity.discoverTab.callback, false);
		}
	}
}
