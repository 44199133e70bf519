/*
 * Follows a user in the background and reports the outcome on completion. A session result of 0
 * counts as success and goes to the optional listener as a follow set to true. Any other result
 * shows a failure toast.
 */
package evbevik.bookface.android.app.activity;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.adapter.FollowChangeListener;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.ui.dialog.ActionCallback;

class ItemActionTask implements ActionCallback
{

	ItemActionTask( BaseActivity activity, UserSummary item, FollowChangeListener callback )
	{
		this.activity = activity;
		this.item = item;
		this.callback = callback;
		succeeded = false;
	}

	@Override
	public void doInBackground()
	{
		// The second argument is always an empty string here; only the user id varies.
		succeeded = activity.getBookfaceApplication().getSession().follow( item.getId(), "" ) == 0;
	}

	@Override
	public void onPostExecute()
	{
		if( succeeded )
		{
			// A null listener is allowed, and success is then silent.
			if( callback != null )
				callback.onFollowChanged( item, true );
		} else
		{
			activity.showToast( "\u64CD\u4F5C\u5931\u8D25\uFF1A\uFF08" );
		}
	}

	private final BaseActivity activity;
	private final UserSummary item;
	private final FollowChangeListener callback;
	boolean succeeded;
}
