/*
 * Shares the page shown in the web view activity. It takes an icon from the image loader's disc
 * cache by the PARAM_ICONURL extra, or writes a bundled link drawable as a PNG into the cache
 * directory. It then sends a share URL wrapping the page URL and title, along with the title extra
 * and the content text. Nothing is shared unless the chosen icon file exists on disk.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.helper.ImageUtil;
import evbevik.bookface.android.app.helper.ShareHelper;
import evbevik.util.StringUtils;

class WebShareClickListener implements android.view.View.OnClickListener
{

	@Override
	public void onClick( View v )
	{
		String iconUrl = activity.getIntent().getStringExtra( "PARAM_ICONURL" );
		File iconFile = null;
		if( !StringUtils.isEmpty( iconUrl ) )
			iconFile = ImageLoader.getInstance().getDiscCache().get( iconUrl );
		if( iconFile == null )
			iconFile = ImageUtil.saveResourceAsPng( activity, R.drawable.icon_link_selected,
					new File( (new StringBuilder( String.valueOf( activity.getBookfaceApplication().getCacheDirPath() ) ))
							.append( "link.png" ).toString() ) );
		// Unlike the bar share, this also checks exists(), so a cache entry whose file is absent
		// skips sharing.
		if( iconFile != null && iconFile.exists() )
		{
			try
			{
				String title = activity.getIntent().getStringExtra( "title" );
				String content = activity.getIntent().getStringExtra( "PARAM_CONTENT" );
				// Without a PARAM_CONTENT extra, the page URL itself becomes the shared text.
				if( StringUtils.isEmpty( content ) )
					content = activity.url;
				// The page URL and title are both encoded as UTF-8 query values, so a title "a b"
				// is sent as "a+b".
				String shareUrl = (new StringBuilder(
						"http://share.example:8080/viewPage.jsp?url=" )).append(
						URLEncoder.encode( activity.url, "utf-8" ) ).append( "&title=" ).append(
						URLEncoder.encode( title, "utf-8" ) ).toString();
				ShareHelper.shareContent( activity, shareUrl, title, content, iconFile
						.getAbsolutePath() );
			}
			catch( UnsupportedEncodingException e )
			{
				// The catch only logs; UTF-8 is a charset every Java platform must support.
				e.printStackTrace();
			}
		}
	}

	WebShareClickListener( WebViewActivity activity )
	{
		this.activity = activity;
	}

	final WebViewActivity activity;
}
