/*
 * Comparator for Conversation objects in which compare simply delegates to compareBooks.
 */
package evbevik.bookface.android.app.activity;

import java.util.Comparator;

import evbevik.bookface.model.Conversation;

// Puts flagged entries first, then orders by time, latest first.
class BookComparator implements Comparator<Conversation> {
    public int compareBooks(Conversation book, Conversation book1) {
        Boolean flag = book.isFlagged();
        Boolean flag1 = book1.isFlagged();
        if (!flag.equals(flag1)) {
            // Negating Boolean.compareTo puts true before false: true.compareTo(false) is 1, so
            // the result is -1 and the flagged item sorts first.
            return -flag.compareTo(flag1);
        } else {
            // Same negation on the update times, so a later time gives a negative result and sorts
            // earlier.
            return -book.getUpdateTime().compareTo(book1.getUpdateTime());
        }
    }

    @Override
    public int compare(Conversation book, Conversation book1) {
        return compareBooks(book, book1);
    }
}
