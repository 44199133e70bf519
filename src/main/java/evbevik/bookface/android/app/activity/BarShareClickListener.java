/*
 * Shares a bar from its detail screen. It first looks up the bar's label in the image loader's
 * disk cache. If that fails, it writes the bundled app drawable as a PNG in the cache directory.
 * It then hands the share URL, a fixed title, a message and that file's absolute path to
 * ShareHelper.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.helper.ImageUtil;
import evbevik.bookface.android.app.helper.ShareHelper;
import evbevik.util.StringUtils;

/**
 * Shares the bar using the logo's cached image, or the bundled app image as a fallback.
 */
class BarShareClickListener implements android.view.View.OnClickListener
{

	@Override
	public void onClick( View view )
	{
		File imageFile = null;
		// The cache is queried only when the bar has a logo value.
		if( !StringUtils.isEmpty( activity.bar.getLabel() ) )
			imageFile = ImageLoader.getInstance().getDiskCache().get( activity.bar.getLabel() );
		// Only a null result triggers the fallback, and a bar with an empty label always gets one.
		if( imageFile == null )
			imageFile = ImageUtil.saveResourceAsPng( activity, R.drawable.app, new File(
					(new StringBuilder( String.valueOf( activity.getBookfaceApplication().getCacheDirPath() ) )).append( "app.png" )
							.toString() ) );
		if( imageFile != null )
		{
			// The message receives the user's name and the bar title, in that order.
			String message = String.format( activity.getResources().getString( R.string.share_message ),
					new Object[]
					{
							activity.getBookfaceAppContext().getMe().getName(),
							activity.bar.getTitle()
					} );
			// The shared link is the app's share URL, the same one AppShareClickListener sends,
			// not one built from the bar.
			ShareHelper.shareContent( activity,
					AppShareActivity.getShareUrl( activity ),
					"\u56FE\u4E66\u89D2\u4E0B\u8F7D", message,
					imageFile.getAbsolutePath() );
		}
	}

	BarShareClickListener( BarDetailActivity activity )
	{
		this.activity = activity;
	}

	final BarDetailActivity activity;
}
