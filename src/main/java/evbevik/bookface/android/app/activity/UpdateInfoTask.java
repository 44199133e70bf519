/*
 * Saves the profile user in the background, counting a result of 0 as success. On success it
 * stores that user as the current user in the app context and rebinds the profile views; otherwise
 * it shows a failure toast.
 */
package evbevik.bookface.android.app.activity;

import evbevik.framework.android.ui.dialog.ActionCallback;

class UpdateInfoTask implements ActionCallback
{

	UpdateInfoTask( UserProfileActivity activity )
	{
		this.activity = activity;
		succeeded = false;
	}

	@Override
	public void doInBackground()
	{
		succeeded = activity.getBookfaceApplication().getSession().saveProfile( activity.user ) == 0L;
	}

	@Override
	public void onPostExecute()
	{
		if( !succeeded )
		{
			activity.showToast( "\u66F4\u65B0\u4FE1\u606F\u5931\u8D25 :(" );
		} else
		{
			activity.getBookfaceAppContext().saveMe( activity.user );
			activity.bindProfile();
		}
	}

	final UserProfileActivity activity;
	boolean succeeded;
}
