/*
 * Opens the text editor for a borrow request to the owner in one nearby-owner result. The activity
 * is reached through the parent link to LoadSimilarBooksRunnable.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.R;
import evbevik.bookface.model.GeoLocation;

class BorrowItemClickListener implements View.OnClickListener {
    final ShowSimilarBooksRunnable parent;


    private final GeoLocation bookInfo;

    BorrowItemClickListener(ShowSimilarBooksRunnable showSimilarBooksRunnable, GeoLocation bookInfo) {
        this.parent = showSimilarBooksRunnable;
        this.bookInfo = bookInfo;
    }

    @Override
    public void onClick(View v) {
        // Same arguments as BorrowRequestClickListener, except the recipient comes from this
        // location result instead of userBookInfo.
        EditTextActivity.start(parent.parent.activity,
                "借书申请",
                "",
                R.drawable.ab_icon_book, 3,
                bookInfo.getUser(),
                false,
                6);
    }
}
