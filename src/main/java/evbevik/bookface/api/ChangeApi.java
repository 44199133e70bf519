package evbevik.bookface.api;

import java.util.List;

/**
 * Change history read by limit and offset.
 */
public interface ChangeApi {
    List listTopics(int topicType, int page, int pageSize);
}
