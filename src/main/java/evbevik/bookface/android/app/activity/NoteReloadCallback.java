/*
 * On cancel, ends the note activity through setResultAndFinish with a null result and false, the
 * same exit OcrCancelListener takes.
 */
package evbevik.bookface.android.app.activity;

import evbevik.framework.android.ui.dialog.CancelCallback;

class NoteReloadCallback implements CancelCallback
{

	@Override
	public void onCancel()
	{
		activity.setResultAndFinish( null, false );
	}

	NoteReloadCallback( AddOrEditNoteActivity activity )
	{
		this.activity = activity;
	}

	final AddOrEditNoteActivity activity;
}
