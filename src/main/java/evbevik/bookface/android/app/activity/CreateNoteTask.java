package evbevik.bookface.android.app.activity;

import java.io.File;

import evbevik.bookface.model.Listing;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.dialog.ActionCallback;

/**
 * Uploads an image for text recognition, then builds a note from the result and saves it.
 */
class CreateNoteTask implements ActionCallback
{

	@Override
	public void doInBackground()
	{
		recognizedText = activity.getBookfaceApplication().getSession().uploadFile(
				imageFile.getAbsolutePath(), language );
		// When no text comes back, note stays null and the activity receives null.
		if( !StringUtils.isEmpty( recognizedText ) )
		{
			note = activity.createNote( recognizedText, false );
			int result = activity.getBookfaceApplication().getSession().submitListing( note );
			// A positive result is the new record id; zero or negative means the save failed, so
			// the note is cleared.
			if( result > 0 )
			{
				note.setId( result );
				// The owner is set locally because the server response carries only the id.
				note.setOwner( activity.getBookfaceAppContext().getMe() );
			} else
			{
				note = null;
			}
		}
	}

	@Override
	public void onPostExecute()
	{
		// Always called, and receives null on any failure.
		activity.finishWithNote( note );
	}

	CreateNoteTask( AddOrEditNoteActivity activity, File imageFile, String language )
	{
		this.activity = activity;
		this.imageFile = imageFile;
		this.language = language;
	}

	final AddOrEditNoteActivity activity;
	private final File imageFile;
	private final String language;
	String recognizedText;
	Listing note;
}
