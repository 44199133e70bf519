package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * Opens the note list, except when the book's owner is another user and the loaded status reports
 * no notes.
 */
class NoteButtonListener implements View.OnClickListener {
    final BookActivity activity;

    NoteButtonListener(BookActivity bookActivity) {
        this.activity = bookActivity;
    }

    @Override
    public void onClick(View v) {
        // If bookStatus is still null because the status load has not finished, this check is
        // skipped and the note list opens.
        if (null != activity.bookStatus && activity.bookStatus.getNoteCount() <= 0
            && null != activity.userBookInfo.getUser()
            && activity.userBookInfo.getUser().getId() != activity.getBookfaceAppContext()
                    .getMe().getId()) {
            activity.showToast("暂无笔记:(");
        } else {
            NoteListActivity.start(activity, activity.userBookInfo);
        }
    }
}
