/*
 * Uploads an image for the profile screen in the background. When a non-empty URL comes back, it
 * becomes the user's image for type 0 or big image for type 1, and updateUser is called.
 */
package evbevik.bookface.android.app.activity;

import evbevik.util.StringUtils;
import evbevik.framework.android.ui.dialog.ActionCallback;

class UploadTask implements ActionCallback
{

	UploadTask( UserProfileActivity activity, String imagePath )
	{
		this.activity = activity;
		this.imagePath = imagePath;
	}

	@Override
	public void doInBackground()
	{
		result = activity.getBookfaceApplication().getSession().uploadFile( imagePath, "" );
	}

	@Override
	public void onPostExecute()
	{
		if( !StringUtils.isEmpty( result ) )
		{
			// Any other imageType throws IllegalArgumentException, so the type must be 0 or 1
			// before the upload starts.
			if( activity.imageType == 0 )
				activity.user.setImageUrl( result );
			else if( activity.imageType == 1 )
				activity.user.setBigImageUrl( result );
			else
				throw new IllegalArgumentException();
			activity.updateUser();
		} else
		{
			activity.showToast( "\u4E0A\u4F20\u5931\u8D25" );
		}
	}

	final UserProfileActivity activity;
	private final String imagePath;
	String result;
}
