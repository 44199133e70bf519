/*
 * Handles a choice in the dialog built by CoverPickerClickListener. Only id 0 acts: it shows a
 * hint toast, sets avatar mode 1 and starts image picking.
 */
package evbevik.bookface.android.app.activity;

import evbevik.framework.android.ui.dialog.ActionItem;
import evbevik.framework.android.ui.dialog.ItemCallback;

class CoverChoiceCallback implements ItemCallback
{

	@Override
	public void onItemSelected( Object item )
	{
		ActionItem actionItem = (ActionItem) item;
		if( actionItem.getId() == 0 )
		{
			parent.activity.showToast( "\u4E3A\u4E86\u8F83\u597D\u7684\u663E\u793A\u6548\u679C\uFF0C\u5EFA\u8BAE\u9009\u62E9\u5BBD\u9AD8\u6BD4\u4E3A5:2\u7684\u56FE\u7247:)" );
			// Mode 1 makes UploadBarImageTask send the uploaded path as the banner argument, so it
			// is set before picking starts.
			parent.activity.avatarMode = 1;
			parent.activity.pickImage( 0 );
		}
	}

	CoverChoiceCallback( CoverPickerClickListener parent )
	{
		this.parent = parent;
	}

	final CoverPickerClickListener parent;
}
