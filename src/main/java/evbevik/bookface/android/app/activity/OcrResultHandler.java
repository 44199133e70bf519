/*
 * Runs text recognition on an image in the background. Non-empty text opens the text editor with
 * Integer.MAX_VALUE where other editors pass 1 or 6, and a final argument of 24 for camera images,
 * otherwise 0x15 (21). Empty or null text opens a confirm dialog. Its retry button runs
 * recognition again, and its cancel button saves the image and finishes.
 */
package evbevik.bookface.android.app.activity;

import java.io.File;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.helper.OcrClient;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.dialog.ActionCallback;
import evbevik.framework.android.ui.dialog.AlertUtil;

class OcrResultHandler implements ActionCallback
{

	@Override
	public void doInBackground()
	{
		recognizedText = OcrClient.recognizeFile( imageFile );
	}

	@Override
	public void onPostExecute()
	{
		// The retry count is only handed on to OcrRetryListener; nothing in this handler stops
		// further retries.
		if( !StringUtils.isEmpty( recognizedText ) )
			EditTextActivity.start( activity, "\u8C03\u6574\u8BC6\u522B\u6587\u5B57", recognizedText,
					R.drawable.bg_std_icon_gougou, Integer.MAX_VALUE, false, activity.fromCamera ? 24 : 0x15 );
		else
			AlertUtil
					.showConfirmDialog(
							activity,
							"\u6587\u5B57\u8BC6\u522B\u5931\u8D25\uFF0C\u662F\u5426\u91CD\u8BD5? \u5982\u679C\u53D6\u6D88\u8BC6\u522B\u5931\u8D25\u7684\u56FE\u7247\u5C06\u4F1A\u88AB\u4FDD\u5B58\u4E0B\u6765",
							"\u91CD\u8BD5",
							new OcrRetryListener( this, imageFile, retryCount ), "\u53D6\u6D88",
							new OcrCancelListener( this, imageFile ) );
	}

	OcrResultHandler( AddOrEditNoteActivity activity, File imageFile, int retryCount )
	{
		this.activity = activity;
		this.imageFile = imageFile;
		this.retryCount = retryCount;
	}

	final AddOrEditNoteActivity activity;
	private final File imageFile;
	private final int retryCount;
	String recognizedText;
}
