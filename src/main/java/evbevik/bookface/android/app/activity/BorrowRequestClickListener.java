/*
 * Opens the text editor for a borrow request to the user of the library copy shown. It uses the
 * same arguments that BorrowItemClickListener uses for a nearby owner.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.R;

class BorrowRequestClickListener implements View.OnClickListener {
    final BookActivity activity;

    BorrowRequestClickListener(BookActivity bookActivity) {
        this.activity = bookActivity;
    }

    @Override
    public void onClick(View v) {
        EditTextActivity.start(activity, "借书申请", "",
                R.drawable.ab_icon_book, 3, activity.userBookInfo.getUser(),
                false, 6);
    }
}
