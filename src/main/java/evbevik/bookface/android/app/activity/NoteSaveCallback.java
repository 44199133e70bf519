/*
 * Sends a note update to the server in the background. It then applies the sent values to the
 * local note and hands the note back through finishWithResult, together with the success flag.
 */
package evbevik.bookface.android.app.activity;

import evbevik.bookface.model.Listing;
import evbevik.framework.android.ui.dialog.ActionCallback;

class NoteSaveCallback
  implements ActionCallback
{
  final AddOrEditNoteActivity activity;
  private final Listing note;
  private final String category;
  private final int endIndex;
  boolean success;

  NoteSaveCallback(AddOrEditNoteActivity activity, Listing note, String category, int endIndex)
  {
    this.activity = activity;
    this.note = note;
    this.category = category;
    this.endIndex = endIndex;
    this.success = false;
  }

  @Override
  public void doInBackground()
  {
    // null is passed as the third update argument, and a return code of 0 counts as success.
    this.success = this.activity.getBookfaceApplication().getSession().updateNote(this.note.getId(), this.category, null, this.endIndex) == 0;
  }

  @Override
  public void onPostExecute()
  {
    if (this.success)
    {
      // Only supplied values are copied: a null category, or an endIndex of 0 or less, leaves that
      // field as it was.
      if (this.category != null)
        this.note.setCategory(this.category);
      if (this.endIndex > 0)
        this.note.setEndIndex(this.endIndex);
    }
    // This also runs on failure, returning the unchanged note with success false.
    this.activity.finishWithResult(this.note, this.success);
  }
}
