/*
 * Turns a pick in the new-note source menu into an AddOrEditNoteActivity start for the list's
 * book, with 1 as the last argument.
 */
package evbevik.bookface.android.app.activity;

import evbevik.framework.android.ui.dialog.ActionItem;
import evbevik.framework.android.ui.dialog.ItemCallback;

class NoteListCreateCallback
  implements ItemCallback
{
  final NoteListActivity activity;

  NoteListCreateCallback(NoteListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(Object object)
  {
    ActionItem item = (ActionItem)object;
    // Item ids 0, 1 and 2 pass through unchanged as the third argument; for example, id 1 starts
    // the activity with arguments 1, 1.
    if (item.getId() == 0)
    {
      AddOrEditNoteActivity.start(this.activity, this.activity.userBookInfo, 0, 1);
    }
    else if (item.getId() == 1)
    {
      AddOrEditNoteActivity.start(this.activity, this.activity.userBookInfo, 1, 1);
    }
    else
    {
      // Any id outside 0 to 2 throws IllegalArgumentException.
      if (item.getId() != 2)
        throw new IllegalArgumentException();
      AddOrEditNoteActivity.start(this.activity, this.activity.userBookInfo, 2, 1);
    }
  }
}
