package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * Opens an empty text editor for creating a new bar, with request code 0.
 */
class NewBarClickListener implements android.view.View.OnClickListener
{

	@Override
	public void onClick( View v )
	{
		EditTextActivity.start( activity, "\u65B0\u5EFA", "", 0x7f020057, 1, false, 0 );
	}

	NewBarClickListener( BarListActivity activity )
	{
		this.activity = activity;
	}

	final BarListActivity activity;
}
