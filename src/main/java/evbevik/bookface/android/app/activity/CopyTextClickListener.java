/*
 * On each tap, copies the text that the view-text activity received in its "PARAM_TEXT" intent
 * extra to the clipboard, then shows a confirmation toast.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.app.helper.ClipboardUtil;

class CopyTextClickListener implements android.view.View.OnClickListener
{

	@Override
	public void onClick( View view )
	{
		ClipboardUtil.copyToClipboard( activity, activity.getIntent().getStringExtra( "PARAM_TEXT" ) );
		activity.showToast( "\u5DF2\u590D\u5236\u5230\u526A\u8D34\u677F" );
	}

	CopyTextClickListener( ViewTextActivity activity )
	{
		this.activity = activity;
	}

	final ViewTextActivity activity;
}
