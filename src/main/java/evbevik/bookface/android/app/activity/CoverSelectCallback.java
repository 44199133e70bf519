/*
 * Reacts to a pick in the cover list dialog that UserProfileActionClickListener shows for the head
 * view, and opens the image source choice for the cover.
 */
package evbevik.bookface.android.app.activity;

import evbevik.framework.android.ui.dialog.ActionItem;
import evbevik.framework.android.ui.dialog.ItemCallback;

class CoverSelectCallback
  implements ItemCallback
{
  final UserProfileActionClickListener listener;

  CoverSelectCallback(UserProfileActionClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onItemSelected(Object object)
  {
    // Only id 0 is handled, which is the single item that dialog adds. imageType 1 marks a cover
    // pick, while the info_head branch sets 0.
    if (((ActionItem)object).getId() == 0)
    {
      this.listener.activity.imageType = 1;
      this.listener.activity.showChoiceDialog(this.listener.activity, "相册", "拍照");
    }
  }
}
