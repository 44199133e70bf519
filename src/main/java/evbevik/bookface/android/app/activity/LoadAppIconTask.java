/*
 * Builds a QR code bitmap from the given string in the background, using the activity's qrSize for
 * both width and height. On completion it shows the bitmap in the activity's QR view and makes a
 * tap on that view share the same string.
 */
package evbevik.bookface.android.app.activity;

import evbevik.bookface.android.app.helper.QrCodeUtil;
import evbevik.framework.android.ui.dialog.ActionCallback;

class LoadAppIconTask implements ActionCallback
{

	@Override
	public void doInBackground()
	{
		activity.qrBitmap = QrCodeUtil.createQrCode( iconPath, activity.qrSize, activity.qrSize );
	}

	@Override
	public void onPostExecute()
	{
		// If QR creation returns null, the view is left unchanged and gets no click listener.
		if( activity.qrBitmap != null )
		{
			activity.qrView.setImageBitmap( activity.qrBitmap );
			activity.qrView.setOnClickListener( new IconClickListener( this, iconPath ) );
		}
	}

	LoadAppIconTask( AppShareActivity activity, String iconPath )
	{
		this.activity = activity;
		this.iconPath = iconPath;
	}

	final AppShareActivity activity;
	private final String iconPath;
}
