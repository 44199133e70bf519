/*
 * Saves a new note in the background. The activity builds the note from the text, the session
 * submits it, and onPostExecute returns it to the activity.
 */
package evbevik.bookface.android.app.activity;

import evbevik.bookface.model.Listing;
import evbevik.framework.android.ui.dialog.ActionCallback;

class NoteSaveTask implements ActionCallback {

    Listing note;
    final AddOrEditNoteActivity activity;
    private final String text;

    NoteSaveTask(AddOrEditNoteActivity addoreditnoteactivity, String text) {
        super();
        activity = addoreditnoteactivity;
        this.text = text;
    }

    @Override
    public void doInBackground() {
        note = activity.createNote(text, true);
        int result = activity.getBookfaceApplication().getSession().submitListing(note);
        // A positive result is taken as the new id; zero or a negative value makes note null,
        // which is what finishWithNote receives on failure.
        if (result > 0) {
            note.setId(result);
            // The owner is set locally to the stored current user.
            note.setOwner(activity.getBookfaceAppContext().getMe());
            return;
        } else {
            note = null;
            return;
        }
    }

    @Override
    public void onPostExecute() {
        activity.finishWithNote(note);
    }
}
