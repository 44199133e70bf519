package evbevik.bookface.android.app.activity;

import android.content.DialogInterface;

/**
 * Confirming the dialog removes the peer book from the library.
 */
class DeleteBookListener implements DialogInterface.OnClickListener {
    final BookActivity activity;

    DeleteBookListener(BookActivity bookActivity) {
        this.activity = bookActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeFromLibrary(activity.userBookInfo.getPeer());
    }
}
