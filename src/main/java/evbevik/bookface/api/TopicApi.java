package evbevik.bookface.api;

import java.util.List;

/**
 * Topics of a type, read by page.
 */
public interface TopicApi {
    /**
     * Paged by page and pageSize, and the list is raw, not typed.
     */
    List listTopics(int topicType, int page, int pageSize);
}
