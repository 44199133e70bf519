package evbevik.bookface.android.app.activity;

import evbevik.bookface.model.Listing;
import evbevik.framework.android.ui.dialog.ActionItem;
import evbevik.framework.android.ui.dialog.ItemCallback;

/**
 * Turns a pick in an existing note's action menu into an AddOrEditNoteActivity start that carries
 * that note, with 2 as the last argument.
 */
class NoteListItemCallback
  implements ItemCallback
{
  final NoteListActivity activity;
  /**
   * The note the menu was opened for, fixed at construction.
   */
  private final Listing listing;

  NoteListItemCallback(NoteListActivity activity, Listing listing)
  {
    this.activity = activity;
    this.listing = listing;
  }

  @Override
  public void onItemSelected(Object object)
  {
    // Ids are offset by one here: 1 maps to 0, 2 to 1 and 3 to 2. Id 0 or any other value throws
    // IllegalArgumentException.
    switch (((ActionItem)object).getId())
    {
    case 1:
      AddOrEditNoteActivity.start(this.activity, this.activity.userBookInfo, this.listing, 0, 2);
      break;
    case 2:
      AddOrEditNoteActivity.start(this.activity, this.activity.userBookInfo, this.listing, 1, 2);
      break;
    case 3:
      AddOrEditNoteActivity.start(this.activity, this.activity.userBookInfo, this.listing, 2, 2);
      break;
    default:
      throw new IllegalArgumentException("");
    }
  }
}
