package evbevik.bookface.android.app.activity;

import evbevik.util.StringUtils;
import evbevik.framework.android.ui.dialog.ActionCallback;

/**
 * Uploads a bar image, then saves its path into a field chosen by the avatar mode.
 */
class UploadBarImageTask implements ActionCallback
{

	UploadBarImageTask( BarDetailActivity activity, String imagePath )
	{
		this.activity = activity;
		this.imagePath = imagePath;
	}

	@Override
	public void doInBackground()
	{
		path = activity.getBookfaceApplication().getSession().uploadFile( imagePath, "" );
	}

	@Override
	public void onPostExecute()
	{
		if( !StringUtils.isEmpty( path ) )
		{
			// Mode 0 fills the icon argument and mode 1 the banner argument of the update; any
			// other mode is ignored.
			if( activity.avatarMode == 0 )
				activity.saveBarInfo( null, path, null, null );
			else if( activity.avatarMode == 1 )
				activity.saveBarInfo( null, null, path, null );
		} else
		{
			activity.showToast( "\u4E0A\u4F20\u5931\u8D25" );
		}
	}

	final BarDetailActivity activity;
	private final String imagePath;
	String path;
}
