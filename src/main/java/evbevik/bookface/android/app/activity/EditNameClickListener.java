/*
 * Opens the text editor from the bar detail screen, prefilled with the bar's current title, using
 * the arguments 1, false and 0.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.R;

class EditNameClickListener implements android.view.View.OnClickListener
{

	@Override
	public void onClick( View v )
	{
		EditTextActivity.start( activity, "\u4FEE\u6539\u540D\u5B57", activity.bar.getTitle(), R.drawable.bg_std_icon_gougou, 1,
				false, 0 );
	}

	EditNameClickListener( BarDetailActivity activity )
	{
		this.activity = activity;
	}

	final BarDetailActivity activity;
}
