package evbevik.bookface.android.app.activity;

import evbevik.bookface.model.Listing;
import evbevik.framework.android.ui.dialog.ActionCallback;

/**
 * Builds the note from the activity, then saves it. A returned id greater than zero counts as
 * success. On failure note is set to null, and the post step gets that null.
 */
class NoteSaveTask implements ActionCallback {

    Listing note;
    final AddOrEditNoteActivity activity;
    private final String bookId;

    NoteSaveTask(AddOrEditNoteActivity addoreditnoteactivity, String s) {
        super();
        activity = addoreditnoteactivity;
        bookId = s;
    }

    @Override
    public void doInBackground() {
        note = activity.createNote(bookId, true);
        int i = activity.getBookfaceApplication().getSession().submitListing(note);
        if (i > 0) {
            note.setId(i);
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
