/*
 * Retry button of the recognition-failure dialog. It restarts recognition of the same image
 * through the note activity with the attempt count raised by one, so attempt 0 retries as 1.
 */
package evbevik.bookface.android.app.activity;

import android.content.DialogInterface;

import java.io.File;

class OcrRetryListener implements android.content.DialogInterface.OnClickListener
{

	@Override
	public void onClick( DialogInterface dialog, int which )
	{
		parent.activity.recognizeImage( imageFile, attempt + 1 );
	}

	OcrRetryListener( OcrResultHandler parent, File imageFile, int attempt )
	{
		this.parent = parent;
		this.imageFile = imageFile;
		this.attempt = attempt;
	}

	final OcrResultHandler parent;
	private final File imageFile;
	private final int attempt;
}
