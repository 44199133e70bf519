/*
 * Click handler for the newest-book cover that runs a BookOpenCallback under a LoadingDialog with
 * an opening message, passing itself so the callback can reach the activity through owner.
 */
package evbevik.bookface.android.app.activity.home2;

import android.view.View;

import evbevik.bookface.android.notifier.model.UserBookNotifier;
import evbevik.framework.android.ui.dialog.LoadingDialog;

class BookOpenClickListener implements View.OnClickListener {
    final BarSection owner;
    private final UserBookNotifier book;

    BookOpenClickListener(BarSection owner, UserBookNotifier book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        new LoadingDialog(owner.host.activity).setMessage("正在打开").execute(
            new BookOpenCallback(this, book));
    }
}
