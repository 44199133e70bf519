/*
 * First step of deleting a posting: a tap shows a confirmation dialog, and only that dialog's
 * confirm listener calls the activity's delete.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;

import evbevik.framework.android.ui.dialog.AlertUtil;

class DeletePostingClickListener implements View.OnClickListener {
    final PostingActivity activity;
    DeletePostingClickListener(PostingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        AlertUtil.showConfirm(activity, "确认删除吗？", "删除", new DeletePostingConfirmListener(this));
    }
}
