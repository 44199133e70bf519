/*
 * Book calls: finding a book's owners by coordinates, ISBNs and id, fetching and saving a book,
 * reading its SyncStateRecord, paged catalogue, exchange and per-user searches, conversation
 * buckets, and recent book lists.
 */
package evbevik.bookface.api;

import evbevik.bookface.model.Book;
import evbevik.bookface.model.Collection;
import evbevik.bookface.model.ConversationBuckets;
import evbevik.bookface.android.app.activity.SyncStateRecord;

import java.util.List;

public interface BookApi {
    /**
     * Takes both ISBN forms and a book id together; the answer is a Collection, whose lists hold
     * UserSummary and GeoLocation entries.
     */
    Collection findBookOwners(double lat, double lon, String isbn10,
                              String isbn13, int book);

    Book fetchBook(int bookId);

    int saveBook(Book book);

    SyncStateRecord fetchBookStatus(int book);

    List searchCatalogue(int category, String keyword, int page, int pageSize);

    ConversationBuckets fetchConversationBuckets(int user);

    List searchExchangeableBooks(String keyword, int page, int pageSize);

    List searchUserBooks(int user, String keyword, int page, int pageSize);

    List listRecentBooks();

    List listFriendsRecentBooks(int page, int pageSize);
}
