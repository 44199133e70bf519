/*
 * Shows the large image of the library copy's book in a single-image viewer, passing false as the
 * viewer's flag.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.posting.activity.ImageShowActivity;

class ImageShowClickListener implements View.OnClickListener {
    final BookActivity bookActivity;

    ImageShowClickListener(BookActivity bookActivity) {
        this.bookActivity = bookActivity;
    }

    @Override
    public void onClick(View v) {
        ImageShowActivity.startSingle(bookActivity, bookActivity.userBookInfo.getPeer().getImageLarge(),
                false);
    }
}
