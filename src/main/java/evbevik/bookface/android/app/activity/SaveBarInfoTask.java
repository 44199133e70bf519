/*
 * Sends a bar update with the given name, icon, banner and notice in the background, counting a
 * session result of 0 as success. On success it copies each non-empty value into the in-memory
 * bar, stores the bar in the user settings and saves them, then redraws the bar info. Null or
 * empty values leave that bar field unchanged. On failure only a toast is shown.
 */
package evbevik.bookface.android.app.activity;

import evbevik.bookface.model.NotificationSettings;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.dialog.ActionCallback;

class SaveBarInfoTask implements ActionCallback
{

	SaveBarInfoTask( BarDetailActivity activity, String name, String iconUrl, String bannerUrl,
			String notice )
	{
		this.activity = activity;
		this.name = name;
		this.iconUrl = iconUrl;
		this.bannerUrl = bannerUrl;
		this.notice = notice;
		succeeded = false;
	}

	@Override
	public void doInBackground()
	{
		succeeded = activity.getBookfaceApplication().getSession().updatePlace(
				activity.bar.getId(), name, iconUrl, bannerUrl, notice ) == 0;
	}

	@Override
	public void onPostExecute()
	{
		if( succeeded )
		{
			activity.showToast( "\u66F4\u65B0\u6210\u529F..." );
			if( !StringUtils.isEmpty( name ) )
				activity.bar.setTitle( name );
			// The icon URL goes into the label field, which BarShareClickListener looks up in the
			// image cache; the banner URL goes into bio.
			if( !StringUtils.isEmpty( iconUrl ) )
				activity.bar.setLabel( iconUrl );
			if( !StringUtils.isEmpty( bannerUrl ) )
				activity.bar.setBio( bannerUrl );
			if( !StringUtils.isEmpty( notice ) )
				activity.bar.setMessage( notice );
			// The settings object is given the updated bar through setSound and then saved through
			// the app context.
			NotificationSettings ns = activity.getBookfaceAppContext().getUserSettings();
			ns.setSound( activity.bar );
			activity.getBookfaceAppContext().saveUserSettings( ns );
			activity.showBarInfo();
		} else
		{
			activity.showToast( "\u4FDD\u5B58\u5931\u8D25:(" );
		}
	}

	final BarDetailActivity activity;
	private final String name;
	private final String iconUrl;
	private final String bannerUrl;
	private final String notice;
	boolean succeeded;
}
