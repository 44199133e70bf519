/*
 * Cancel button of the recognition-failure dialog. When external storage is present, it copies the
 * failed image there and shows the saved path if the copy worked. It then finishes the note
 * activity with no result, whether or not anything was saved.
 */
package evbevik.bookface.android.app.activity;

import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;

import evbevik.util.IoUtils;

class OcrCancelListener implements android.content.DialogInterface.OnClickListener
{

	@Override
	public void onClick( DialogInterface dialog, int which )
	{
		File ext = Environment.getExternalStorageDirectory();
		if( ext != null && ext.exists() )
		{
			// The file sits at the storage root, named from the peer id and the current time; for
			// example, peer id 42 gives ocrfailed_42_<millis>.jpg.
			File failImageFile = new File( ext,
					(new StringBuilder( "ocrfailed_" ))
							.append( parent.activity.userBookInfo.getPeer().getId() ).append( "_" )
							.append( System.currentTimeMillis() ).append( ".jpg" ).toString() );
			// mergeFiles is given a single source file, so the output holds just that image.
			if( IoUtils.mergeFiles( new File[]
				{ imageFile
				}, failImageFile, true ) )
				parent.activity.showToast( (new StringBuilder(
						"\u5DF2\u5C06\u8BC6\u522B\u5931\u8D25\u7684\u56FE\u7247\u4FDD\u5B58\u5230:" ))
						.append( failImageFile ).append( ",\u60A8\u53EF\u7A0D\u540E\u518D\u91CD\u8BD5" )
						.toString() );
		}
		parent.activity.setResultAndFinish( null, false );
	}

	OcrCancelListener( OcrResultHandler parent, File imageFile )
	{
		this.parent = parent;
		this.imageFile = imageFile;
	}

	final OcrResultHandler parent;
	private final File imageFile;
}
