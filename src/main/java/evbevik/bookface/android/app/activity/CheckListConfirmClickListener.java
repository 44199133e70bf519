package evbevik.bookface.android.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class CheckListConfirmClickListener implements View.OnClickListener
{
	/**
	 * parent
	 */
	final CheckListActivity activity;

	/**
	 * ctor
	 * 
	 * @param activity
	 */
	CheckListConfirmClickListener(final CheckListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View view)
	{
		final Intent data = new Intent();
		// Returns a copy of all items, checked and unchecked; callers read the checked state from
		// each item.
		data.putExtra("PARAM_CHECKITEMS", new ArrayList(this.activity.items));
		this.activity.setResult(Activity.RESULT_OK, data);
		this.activity.finish();
	}
}
