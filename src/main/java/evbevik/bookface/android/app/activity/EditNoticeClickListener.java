/*
 * Opens the bar notice editor. The call has the same shape as the name editor, but passes 6 where
 * that one passes 1 and ends with 1 instead of 0.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.R;

class EditNoticeClickListener implements android.view.View.OnClickListener
{

	@Override
	public void onClick( View v )
	{
		// The editor is prefilled with the notice (getMessage); request code 1.
		EditTextActivity.start( activity, "\u4FEE\u6539\u516C\u544A", activity.bar.getMessage(),
				R.drawable.bg_std_icon_gougou, 6, false, 1 );
	}

	EditNoticeClickListener( BarDetailActivity activity )
	{
		this.activity = activity;
	}

	final BarDetailActivity activity;
}
