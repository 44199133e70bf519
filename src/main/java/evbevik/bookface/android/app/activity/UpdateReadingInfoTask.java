/*
 * Updates the shown library entry's reading status, rating and progress on the server, then copies
 * the changed values into the local entry. A value of -1 means unchanged: it is sent as -1 and
 * skipped locally. Status goes to flags, rating to count and progress to priority.
 * AddToLibraryTask sends its category in the rating slot and stores it in count.
 */
package evbevik.bookface.android.app.activity;

import java.util.Date;

import evbevik.framework.android.ui.dialog.ActionCallback;

class UpdateReadingInfoTask implements ActionCallback {
    final BookActivity activity;

    private final int readingStatus;
    private final int rating;
    private final int progress;

    boolean success;

    UpdateReadingInfoTask(BookActivity bookActivity, int readingStatus, int rating, int progress) {
        this.activity = bookActivity;
        this.readingStatus = readingStatus;
        this.rating = rating;
        this.progress = progress;

        success = false;
    }

    @Override
    public void doInBackground() {
        int rs = activity.getBookfaceApplication().getSession()
                .updateLibraryBook(activity.userBookInfo.getPeer().getId(),
                        readingStatus, rating, progress);
        // Only a result of 0 counts as success.
        success = (rs == 0);
    }

    @Override
    public void onPostExecute() {
        if (!success) {
            activity.showToast("更新用户图书信息数据失败:(");
        } else {
            if (readingStatus != -1) {
                activity.userBookInfo.setFlags(readingStatus);
            }

            if (rating != -1) {
                activity.userBookInfo.setCount(rating);
            }

            if (progress != -1) {
                activity.userBookInfo.setPriority(progress);
            }

            activity.userBookInfo.setUpdateTime(new Date());
            activity.showToast("完成操作  ^_^");

            // The list is resaved only when it contains this entry, as decided by the entry's
            // equals.
            if (null != activity.getBookfaceAppContext().getMyBookInfos()
                    && activity.getBookfaceAppContext().getMyBookInfos()
                            .contains(activity.userBookInfo)) {
                activity.getBookfaceAppContext().resaveMyBookInfos();
            }

            // The user bar is rebound only when status or progress changed; a change to the rating
            // alone skips it.
            if (readingStatus != -1 || progress != -1) {
                activity.bindUserBar();
            }
        }
    }
}
