/*
 * Handles a tap on the app-share control. It writes the bundled app drawable as a PNG into the
 * application's cache directory, then passes the share URL, a fixed title, a formatted message and
 * the PNG path to ShareHelper. Nothing is shared when writing the PNG returns null.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import java.io.File;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.helper.ImageUtil;
import evbevik.bookface.android.app.helper.ShareHelper;

class AppShareClickListener implements android.view.View.OnClickListener
{

	@Override
	public void onClick( View view )
	{
		String iconUri = (new StringBuilder( String.valueOf( activity.getBookfaceApplication().getCacheDirPath() ) ))
				.append( "app.png" ).toString();
		File iconFile = ImageUtil.saveResourceAsPng( activity, R.drawable.app, new File( iconUri ) );
		if( iconFile != null )
		{
			// The share_message format receives the current user's name first and the app name
			// second.
			String message = String.format( activity.getResources().getString( R.string.share_message ),
					new Object[]
					{
							activity.getBookfaceAppContext().getMe().getName(),
							activity.getResources().getString( R.string.app_name )
					} );
			// The string path built above is passed here; the returned file is only checked for
			// null.
			ShareHelper.shareContent( activity, AppShareActivity.getShareUrl( activity ),
					"图书角下载", message, iconUri );
		}
	}

	AppShareClickListener( AppShareActivity activity )
	{
		this.activity = activity;
	}

	final AppShareActivity activity;
}
