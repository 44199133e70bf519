/*
 * Scrolls the book detail scroll view to its top. IntroLoadTask posts it with a delay after
 * setting the summary text.
 */
package evbevik.bookface.android.app.activity;

import android.widget.ScrollView;

import evbevik.bookface.android.R;

class ScrollToTopRunnable implements Runnable {
    final IntroLoadTask owner;

    ScrollToTopRunnable(IntroLoadTask introLoadTask) {
        this.owner = introLoadTask;
    }

    @Override
    public void run() {
        ((ScrollView) owner.activity.findViewById(R.id.book_detail_scroll)).fullScroll(ScrollView.FOCUS_UP);
    }
}
