/*
 * Dialog listener for an update prompt: confirming starts a download from the version info, and
 * cancelling does nothing.
 */
package evbevik.bookface.android.app.activity;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.framework.android.ui.dialog.DialogListener;
import evbevik.framework.android.util.DownloadUtils;
import evbevik.framework.model.PostModel;

class UpdateDownloadCallback
  implements DialogListener
{
  private final BaseActivity activity;
  private final PostModel version;

  UpdateDownloadCallback(BaseActivity activity, PostModel version)
  {
    this.activity = activity;
    this.version = version;
  }

  @Override
  public void onConfirm()
  {
    // Uses the first element of getDataUsageFlags as the download argument; an empty array would
    // throw ArrayIndexOutOfBoundsException.
    DownloadUtils.download(this.activity, this.version.getDataUsageFlags()[0]);
  }

  @Override
  public void onCancel(String message)
  {
  }
}
