package evbevik.bookface.api;

/**
 * Updates a note: its text, picture and page.
 */
public interface NoteApi {
    /**
     * Text, picture URL and page are always given together.
     */
    int updateNote(int note, String text, String pictureUrl, int page);
}
