/*
 * Sends a borrow request with a message through the session. A positive result is passed as the id
 * to the borrow screen. result starts at -1, and any value of 0 or less shows a failure toast.
 */
package evbevik.bookface.android.app.activity;

import evbevik.bookface.android.borrow.activity.BorrowActivity;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.ui.dialog.ActionCallback;

class LendMessageTask implements ActionCallback {
    final BookActivity activity;

    int result;
    private final int targetUserId;
    private final UserSummary recipient;
    private final String message;

    LendMessageTask(BookActivity bookActivity, int targetUserId, UserSummary recipient,
            String message) {
        this.activity = bookActivity;
        this.targetUserId = targetUserId;
        this.recipient = recipient;
        this.message = message;
        this.result = -1;
    }

    @Override
    public void doInBackground() {
        // targetUserId and recipient.getId() are passed as separate arguments.
        result = activity.getBookfaceApplication().getSession().requestBorrow(targetUserId,
                recipient.getId(), message);
    }

    @Override
    public void onPostExecute() {
        if (result > 0) {
            activity.showToast("借书消息已发送给" + recipient.getName());
            BorrowActivity.start(activity, result);
        } else {
            activity.showToast("操作失败..");
        }
    }
}
