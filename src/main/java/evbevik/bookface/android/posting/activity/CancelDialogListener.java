/*
 * Negative-button handler for the remove-image dialog; its body is empty, so tapping it only
 * dismisses the dialog and leaves the images as they are.
 */
package evbevik.bookface.android.posting.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ImageItemLongClickListener listener;
    CancelDialogListener(ImageItemLongClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
