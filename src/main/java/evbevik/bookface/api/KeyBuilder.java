package evbevik.bookface.api;

/**
 * Builds a key string from the cid and the expected usage.
 */
public interface KeyBuilder {
    String buildKey(String cid, String expectedUsage);
}
