/*
 * Compares freshly loaded counts for the book with the copy kept in the local store. The
 * discussion, watch, owner and note views are each filled only when their count is positive. The
 * new status is then written back to the store, so the next visit compares against it. The owner
 * panel's listener is attached here, after the null check on bookStatus.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.R;
import evbevik.bookface.model.Book;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.dialog.ActionCallback;

/**
 * Fetches the book's status in the background and stores it on the activity as bookStatus, then
 * updates the count views and the local record.
 */
class BookStatusTask implements ActionCallback {
    final BookActivity activity;

    private final View countView;
    private final Book book;
    private final View diffView;
    private final View pendingView;

    BookStatusTask(BookActivity bookActivity, Book book, View countView, View diffView,
            View pendingView) {
        this.activity = bookActivity;
        this.book = book;
        this.countView = countView;
        this.diffView = diffView;
        this.pendingView = pendingView;
    }

    @Override
    public void doInBackground() {
        // Overwrites the activity's bookStatus, which other listeners read; it can be null if the
        // call returns nothing.
        activity.bookStatus = activity.getBookfaceApplication().getSession().fetchBookStatus(book.getId());
    }

    @Override
    public void onPostExecute() {
        if (null != activity.bookStatus) {
            // The old record is read before the store is written further down, so it still holds
            // the counts from the last visit.
            SyncStateRecord lastStatus = (SyncStateRecord) activity.getBookfaceAppContext()
                    .getLocalStore().getRecord(activity.bookStatus.getId());

            if (activity.bookStatus.getDiscussionCount() > 0) {
                ViewBinder.setChildText(countView, R.id.menu_info_refresh,
                        activity.bookStatus.getDiscussionCount() + "条");

                // The badge shows new minus stored count; for example, 12 now and 9 stored shows
                // 3, and a dropped count shows a negative number. If there is no stored record or
                // the counts are equal, the badge is hidden.
                if (null != lastStatus
                        && lastStatus.getCount() != activity.bookStatus.getDiscussionCount()) {
                    ViewBinder.setChildText(diffView, R.id.diff_badge, ""
                            + (activity.bookStatus.getDiscussionCount() - lastStatus.getCount()));
                    diffView.setVisibility(View.VISIBLE);
                } else {
                    diffView.setVisibility(View.INVISIBLE);
                }
            }

            if (activity.bookStatus.getWatchCount() > 0) {
                // The watched flag is passed as null here, while WatchBookTask passes true.
                activity.updateWatchCount(null, activity.bookStatus.getWatchCount());
            }

            if (activity.bookStatus.getOwnerCount() > 0) {
                ViewBinder.setText(activity.anchorView.getRootView().findViewById(
                        R.id.posting_btn_info_owner),
                        activity.bookStatus.getOwnerCount() + "本");

                final View ownerView = activity.anchorView.getRootView().findViewById(
                        R.id.book_info_owner_panel);
                ownerView.setOnClickListener(new OwnerListClickListener(this, book));
            }

            // The note count is written only for an entry without a user. For an entry with a
            // user, the pending view keeps its earlier text.
            if (activity.bookStatus.getNoteCount() > 0 && null == activity.userBookInfo.getUser()) {
                ViewBinder.setChildText(pendingView, R.id.menu_info_refresh,
                        activity.bookStatus.getNoteCount() + "条");
            }

            // update related info in local DB
            if (null != lastStatus) {
                // Choosing update or insert by whether a record was found means a second visit
                // updates the existing record instead of inserting another.
                activity.getBookfaceAppContext().getLocalStore()
                        .updateRecord(activity.bookStatus);
            } else {
                activity.getBookfaceAppContext().getLocalStore()
                        .insertRecord(activity.bookStatus);
            }

            activity.getBookfaceAppContext().saveCurrentBookDatas();
        }
    }
}
