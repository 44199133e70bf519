package evbevik.bookface.api;

/**
 * Uploads a file and answers the URL the server stored it under.
 */
public interface UploadApi {
    /**
     * whSpec is passed with the path, and a String is answered, not a code.
     */
    String uploadFile(String path, String whSpec);
}
