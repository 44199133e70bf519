package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * 手工输入ISBN for CaptureISBNActivity
 * 
 */
class CaptureManualInputClickListener implements View.OnClickListener
{
	/**
	 * parent
	 */
	final CaptureISBNActivity activity;

	/**
	 * ctor
	 * 
	 * @param activity
	 */
	CaptureManualInputClickListener(final CaptureISBNActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View view)
	{
		// Replaces the scanner with the manual-entry screen instead of stacking them.
		ManuallyInputISBNActivity.start(this.activity);
		this.activity.finish();
	}
}
