/*
 * Shares the open posting by passing it to ShareImageBuilder, which runs as the action of a
 * loading dialog that shows a progress message.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;

import evbevik.bookface.android.app.activity.home.ShareImageBuilder;
import evbevik.framework.android.ui.dialog.LoadingDialog;

class SharePostingClickListener implements View.OnClickListener {
    final PostingActivity activity;
    SharePostingClickListener(PostingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        new LoadingDialog(activity).setMessage("正在分享...").execute(new ShareImageBuilder(activity, activity.posting));
    }
}
