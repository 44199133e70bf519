/*
 * Opens the text editor activity from the bar list with a fixed title, empty starting text, a
 * search icon and the arguments 1, false and 1.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.R;

class BarListSearchClickListener implements android.view.View.OnClickListener
{

	@Override
	public void onClick( View v )
	{
		EditTextActivity.start( activity, "\u641C\u7D22", "", R.drawable.bg_icon_search2, 1, false, 1 );
	}

	BarListSearchClickListener( BarListActivity activity )
	{
		this.activity = activity;
	}

	final BarListActivity activity;
}
