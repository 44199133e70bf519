/*
 * Click handler that finishes the note screen through setResultAndFinish with a null note and
 * false, saving nothing here.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class NoteClickListener implements android.view.View.OnClickListener {
    final AddOrEditNoteActivity activity;

    NoteClickListener(AddOrEditNoteActivity addoreditnoteactivity) {
        super();
        activity = addoreditnoteactivity;
    }

    @Override
    public void onClick(View view) {
        activity.setResultAndFinish(null, false);
    }
}
