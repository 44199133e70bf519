/*
 * Opens the owner list for a book by its ISBNs and id. If the entry has a user and the status
 * reports at most one owner, a toast naming that user is shown instead.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.model.Book;

class OwnerListClickListener implements View.OnClickListener {
    final BookStatusTask owner;

    private final Book book;

    OwnerListClickListener(BookStatusTask bookStatusTask, Book book) {
        this.owner = bookStatusTask;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        // bookStatus is never null here, because this listener is only attached after
        // BookStatusTask has checked it.
        if (owner.activity.userBookInfo.getUser() != null && owner.activity.bookStatus.getOwnerCount() <= 1) {
            owner.activity.showToast("只有" + owner.activity.userBookInfo.getUser().getName() + "有这本书:)");
            return;
        }
        // Also reached whenever userBookInfo has no user, whatever the owner count.
        BookOwnerListActivity.start(owner.activity, book.getIsbn10(), book.getIsbn13(),
                book.getId());
    }
}
