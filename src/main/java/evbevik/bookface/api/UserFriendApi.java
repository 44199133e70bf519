package evbevik.bookface.api;

import java.util.List;

/**
 * Users: following and unfollowing one, the followed list and a user search.
 */
public interface UserFriendApi {
    int follow(int user, String unused);

    int unfollow(int user);

    /**
     * page and pageSize come first, then the keyword and bar.
     */
    List searchUsers(int page, int pageSize, String keyword, int bar);

    List listFollowing();
}
