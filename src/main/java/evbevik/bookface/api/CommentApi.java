package evbevik.bookface.api;

import java.util.List;

/**
 * Comment lookups and recent-comment counts.
 */
public interface CommentApi {
    int findIdByName(int book, String cid);

    int countRecent(int kind);

    List searchComments(int margin, int page, String title, int page2);

    List listRecent();
}
