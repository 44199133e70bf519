/*
 * Opens the text editor from the bar list with a fixed title, empty text, the standard icon and
 * the arguments 1, false and 0.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.R;

class NewBarClickListener implements android.view.View.OnClickListener
{

	@Override
	public void onClick( View v )
	{
		EditTextActivity.start( activity, "\u65B0\u5EFA", "", R.drawable.bg_std_icon_gougou, 1, false, 0 );
	}

	NewBarClickListener( BarListActivity activity )
	{
		this.activity = activity;
	}

	final BarListActivity activity;
}
