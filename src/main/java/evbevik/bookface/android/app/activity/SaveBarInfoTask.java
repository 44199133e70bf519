package evbevik.bookface.android.app.activity;

import evbevik.bookface.model.NotificationSettings;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.dialog.ActionCallback;

/**
 * Saves the bar fields to the server; empty or null fields are kept unchanged locally.
 */
class SaveBarInfoTask implements ActionCallback
{

	SaveBarInfoTask( BarDetailActivity activity, String name, String notice, String intro,
			String icon )
	{
		this.activity = activity;
		this.name = name;
		this.notice = notice;
		this.intro = intro;
		this.icon = icon;
		succeeded = false;
	}

	@Override
	public void doInBackground()
	{
		succeeded = activity.getBookfaceApplication().getSession().updatePlace(
				activity.bar.getId(), name, notice, intro, icon ) == 0;
	}

	@Override
	public void onPostExecute()
	{
		if( succeeded )
		{
			activity.showToast( "\u66F4\u65B0\u6210\u529F..." );
			// Only fields that were supplied overwrite the local bar, so a partial update leaves
			// the others intact.
			if( !StringUtils.isEmpty( name ) )
				activity.bar.setTitle( name );
			if( !StringUtils.isEmpty( notice ) )
				activity.bar.setLabel( notice );
			if( !StringUtils.isEmpty( intro ) )
				activity.bar.setBio( intro );
			if( !StringUtils.isEmpty( icon ) )
				activity.bar.setMessage( icon );
			// The cached copy of the bar in the notification settings is refreshed so it matches
			// the server.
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
	private final String notice;
	private final String intro;
	private final String icon;
	boolean succeeded;
}
