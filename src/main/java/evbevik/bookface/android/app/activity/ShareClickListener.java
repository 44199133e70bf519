/*
 * Builds a share image of the shown book inside a new loading dialog, which shows a preparing
 * message while ShareImageBuilder runs.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.app.activity.home.ShareImageBuilder;
import evbevik.framework.android.ui.dialog.LoadingDialog;

class ShareClickListener implements View.OnClickListener {
    final BookActivity activity;

    ShareClickListener(BookActivity bookActivity) {
        this.activity = bookActivity;
    }

    @Override
    public void onClick(View v) {
        new LoadingDialog(activity).setMessage("正在准备分享...").execute(
                new ShareImageBuilder(activity, activity.userBookInfo.getPeer()));
    }
}
