/*
 * Sets avatar mode 0, which UploadBarImageTask turns into an icon update, then opens the
 * activity's two-choice dialog.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class PhotoPickClickListener implements android.view.View.OnClickListener
{

	@Override
	public void onClick( View v )
	{
		activity.avatarMode = 0;
		activity.showChoiceDialog( activity, "\u76F8\u518C", "\u62CD\u7167" );
	}

	PhotoPickClickListener( BarDetailActivity activity )
	{
		this.activity = activity;
	}

	final BarDetailActivity activity;
}
