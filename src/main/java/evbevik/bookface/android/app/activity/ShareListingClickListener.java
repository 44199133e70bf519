/*
 * Starts sharing a listing by running ShareImageBuilder under a loading dialog on each click.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.activity.home.ShareImageBuilder;
import evbevik.bookface.model.Listing;
import evbevik.framework.android.ui.dialog.LoadingDialog;

class ShareListingClickListener
  implements View.OnClickListener
{
  private final BaseActivity activity;
  private final Listing listing;

  ShareListingClickListener(BaseActivity activity, Listing listing)
  {
    this.activity = activity;
    this.listing = listing;
  }

  @Override
  public void onClick(View view)
  {
    // A new LoadingDialog is built on every click, so repeated taps each start their own build for
    // the same listing.
    new LoadingDialog(this.activity).setMessage("正在准备分享...").execute(new ShareImageBuilder(this.activity, this.listing));
  }
}
