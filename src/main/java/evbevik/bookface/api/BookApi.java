package evbevik.bookface.api;

import evbevik.bookface.model.Book;
import evbevik.bookface.model.Collection;
import evbevik.bookface.model.ConversationBuckets;
import evbevik.bookface.android.app.activity.SyncStateRecord;

import java.util.List;

/**
 * Book catalogue reads and writes; the list results carry no element type.
 */
public interface BookApi {
    Collection fetchCollection(double lat, double lon, String location,
                               String bio, int page);

    Book fetchBook(int bookId);

    int saveBook(Book book);

    SyncStateRecord loadBinding(int user);

    List searchCatalogue(int category, String keyword, int page, int pageSize);

    ConversationBuckets fetchConversationBuckets(int user);

    List searchBooks(String search, int page, int page2);

    List searchAuthors(int user, String isbn, int page, int page2);

    List listAll();

    List listItemsByPage(int limit, int page);
}
