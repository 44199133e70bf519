/*
 * On confirm, starts the ISBN capture screen and then finishes the book screen, so the book screen
 * is removed from the back stack.
 */
package evbevik.bookface.android.app.activity;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final BookActivity activity;

    ExitConfirmListener(BookActivity bookActivity) {
        this.activity = bookActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CaptureISBNActivity.start(activity);
        activity.finish();
    }
}
