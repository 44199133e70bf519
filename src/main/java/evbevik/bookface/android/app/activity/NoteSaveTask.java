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
        note = AddOrEditNoteActivity.access$2500(activity, bookId, true);
        int i = activity.getDataManager().getApi().addNote(note);
        if (i > 0) {
            note.setId(i);
            note.setUser(activity.getBookfaceAppContext().getMe());
            return;
        } else {
            note = null;
            return;
        }
    }

    @Override
    public void onPostExecute() {
        AddOrEditNoteActivity.access$2600(activity, note);
    }
}
