/*
 * Shows a list dialog on the bar detail screen holding one action, and routes the selection to
 * CoverChoiceCallback, which reaches the activity through this listener.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import java.util.ArrayList;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.helper.ListDialogUtil;
import evbevik.util.ListBuilder;
import evbevik.framework.android.ui.dialog.ActionItem;

class CoverPickerClickListener implements android.view.View.OnClickListener
{

	@Override
	public void onClick( View v )
	{
		// Id 0 is the value CoverChoiceCallback checks, so the two must stay equal for the cover
		// path to work.
		ListBuilder builder = new ListBuilder( new ArrayList() );
		builder.add( new ActionItem( 0, "\u8BBE\u7F6E\u5C01\u9762", R.drawable.pic_im_defaultimage ) );
		ListDialogUtil.showListDialog( activity, builder.getItems(), new CoverChoiceCallback( this ),
				true );
	}

	CoverPickerClickListener( BarDetailActivity activity )
	{
		this.activity = activity;
	}

	final BarDetailActivity activity;
}
