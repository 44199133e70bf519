/*
 * On tap, hands the stored path string to ShareUtil, together with the activity of the
 * LoadAppIconTask that created this listener.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.framework.android.util.ShareUtil;

class IconClickListener implements android.view.View.OnClickListener
{

	@Override
	public void onClick( View v )
	{
		ShareUtil.share( parent.activity, iconPath );
	}

	IconClickListener( LoadAppIconTask parent, String iconPath )
	{
		this.parent = parent;
		this.iconPath = iconPath;
	}

	final LoadAppIconTask parent;
	private final String iconPath;
}
