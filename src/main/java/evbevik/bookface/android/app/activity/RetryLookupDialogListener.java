/*
 * Positive button handler of the failed-lookup dialog. It runs the same ISBN lookup again on the
 * same activity through ManuallyInputISBNActivity.lookupBook, and the owner task is not reused.
 */
package evbevik.bookface.android.app.activity;

import android.content.DialogInterface;

import evbevik.bookface.android.app.BaseActivity;

class RetryLookupDialogListener implements android.content.DialogInterface.OnClickListener {
    final IsbnLookupTask owner;
    private final BaseActivity activity;
    private final String isbn;

    RetryLookupDialogListener(IsbnLookupTask isbnlookuptask, BaseActivity baseactivity, String s) {
        super();
        owner = isbnlookuptask;
        activity = baseactivity;
        isbn = s;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        ManuallyInputISBNActivity.lookupBook(activity, isbn);
    }
}
