package evbevik.bookface.android.app.activity;

import android.content.DialogInterface;

/**
 * Confirming the dialog runs the book action on the peer book.
 */
class DeleteBookListener implements DialogInterface.OnClickListener {
    final BookActivity activity;

    DeleteBookListener(BookActivity bookActivity) {
        this.activity = bookActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.runBookAction(activity.userBookInfo.getPeer());
    }
}
