package evbevik.bookface.android.app.activity;

import java.io.File;

import evbevik.bookface.model.Listing;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.dialog.ActionCallback;

/**
 * Uploads a note image, then builds an image note from its URL and saves it.
 */
class CreateNoteTask implements ActionCallback
{

	@Override
	public void doInBackground()
	{
		imageUrl = activity.getBookfaceApplication().getSession().uploadFile(
				imageFile.getAbsolutePath(), imageSize );
		// When no URL comes back, note stays null and the activity receives null.
		if( !StringUtils.isEmpty( imageUrl ) )
		{
			note = activity.createNote( imageUrl, false );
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

	CreateNoteTask( AddOrEditNoteActivity activity, File imageFile, String imageSize )
	{
		this.activity = activity;
		this.imageFile = imageFile;
		this.imageSize = imageSize;
	}

	final AddOrEditNoteActivity activity;
	private final File imageFile;
	private final String imageSize;
	String imageUrl;
	Listing note;
}
