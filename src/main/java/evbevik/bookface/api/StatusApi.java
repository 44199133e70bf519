package evbevik.bookface.api;

/**
 * Posts a status line tied to a book.
 */
public interface StatusApi {
    int postStatus(int session, String cid, String title, int book);
}
