/*
 * Opens the note source menu of NoteListActivity when the add view is clicked.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class NoteListAddClickListener implements View.OnClickListener
{
  final NoteListActivity activity;

  NoteListAddClickListener(NoteListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.showSourceMenu();
  }
}
