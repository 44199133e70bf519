package evbevik.bookface.android.app.activity;

import evbevik.framework.android.ui.list.Refreshable;

/**
 * Refresh callback that closes the note screen without returning a result.
 */
class NoteReloadCallback implements Refreshable
{

	@Override
	public void refresh()
	{
		activity.setResultAndFinish( null, false );
	}

	NoteReloadCallback( AddOrEditNoteActivity activity )
	{
		this.activity = activity;
	}

	final AddOrEditNoteActivity activity;
}
