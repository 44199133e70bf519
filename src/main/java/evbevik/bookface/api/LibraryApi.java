package evbevik.bookface.api;

/**
 * The user's library of book copies, and favourites; every call answers with an int.
 */
public interface LibraryApi {
    int removeFromLibrary(int book);

    int addToLibrary(int book, int flags);

    /**
     * updateLibraryBook sends flags, category and price together in one call.
     */
    int updateLibraryBook(int book, int flags, int category, int price);

    int addFavorite(int book, int owner);

}
