/*
 * Confirm-button handler of the delete dialog; it reaches the posting screen through the click
 * listener that opened the dialog and deletes the posting there.
 */
package evbevik.bookface.android.posting.activity;

import android.content.DialogInterface;

class DeletePostingConfirmListener implements DialogInterface.OnClickListener {
    final DeletePostingClickListener clickListener;
    DeletePostingConfirmListener(DeletePostingClickListener clickListener){
        this.clickListener = clickListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.activity.deletePosting();
    }
}
