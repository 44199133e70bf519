/*
 * Makes sure the shown book has a summary and a category, which the screen shows as the catalog.
 * It then either opens that text in a text screen or fills the summary view. Missing text is taken
 * first from the locally cached book info, looked up by ISBN-10 and then ISBN-13. If the summary
 * or category is still empty, an online ISBN lookup runs in the same order, and an online hit is
 * saved to the cache.
 */
package evbevik.bookface.android.app.activity;

import android.os.Handler;

import evbevik.bookface.android.R;
import evbevik.bookface.android.remote.IsbnBookLookup;
import evbevik.bookface.model.Book;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.dialog.ActionCallback;

class IntroLoadTask implements ActionCallback {
    final BookActivity activity;

    // true if content summary, else catalog
    private final boolean introMode;
    private final boolean showText;

    /**
     * The same Book object as userBookInfo's peer, so the filled fields also appear on the
     * activity's entry.
     */
    Book userBook;

    IntroLoadTask(BookActivity bookActivity, boolean introMode, boolean showText) {
        this.activity = bookActivity;
        this.introMode = introMode;
        this.showText = showText;
    }

    @Override
    public void doInBackground() {
        userBook = activity.userBookInfo.getPeer();

        // In intro mode only a missing summary starts the lookup; in catalog mode a missing
        // category does too.
        if (StringUtils.isEmpty(userBook.getSummary())
                || (!introMode && StringUtils.isEmpty(userBook.getCategory()))) {
            Book localBook = activity.getBookfaceAppContext().getBookInfo(
                    userBook.getIsbn10());
            if (null == localBook) {
                localBook = activity.getBookfaceAppContext().getBookInfo(userBook.getIsbn13());
            }

            if (null != localBook) {
                // A cache hit overwrites both fields, even one that was already set on the book.
                userBook.setSummary(localBook.getSummary());
                userBook.setCategory(localBook.getCategory());
            }

            // Checks both fields whatever the mode, so an empty category can trigger the online
            // lookup even in intro mode.
            if (StringUtils.isEmpty(userBook.getSummary())
                    || StringUtils.isEmpty(userBook.getCategory())) {
                Book onlineBook = IsbnBookLookup
                        .fetchBookByIsbn(userBook.getIsbn10());
                if (null == onlineBook) {
                    onlineBook = IsbnBookLookup
                            .fetchBookByIsbn(userBook.getIsbn13());
                }

                if (null != onlineBook) {
                    userBook.setSummary(onlineBook.getSummary());
                    userBook.setCategory(onlineBook.getCategory());

                    activity.getBookfaceAppContext().saveBookInfo(userBook);
                }
            }
        }
    }

    @Override
    public void onPostExecute() {
        if (showText) {
            if (introMode) {
                ViewTextActivity
                        .startViewText(activity, "内容简介", userBook.getSummary());
            } else {
                // Catalog mode shows a toast when no category was found, while intro mode opens
                // its screen even with an empty summary.
                if (StringUtils.isEmpty(userBook.getCategory())) {
                    activity.showToast("暂时无目录资源");
                } else {
                    ViewTextActivity.startViewText(activity, "目录", userBook.getCategory());
                }
            }
        } else {
            // With showText off, only intro mode changes the screen; catalog mode does nothing
            // here.
            if (introMode) {
                ViewBinder.setText(
                        activity.findViewById(R.id.book_info_overview_content),
                        StringUtils.isEmpty(userBook.getSummary()) ? "暂无内容简介"
                                : userBook.getSummary());

                // The scroll to the top is posted 200 ms later, so it runs after this call has set
                // the text.
                final Handler mHandler = new Handler();
                mHandler.postDelayed(new ScrollToTopRunnable(this), 200);

                activity.showGuideTip();
            }
        }
    }
}
