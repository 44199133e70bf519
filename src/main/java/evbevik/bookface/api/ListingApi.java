/*
 * searchListings filters by keyword and author and also by a source type and id, which
 * deleteListing takes too. Likes travel as Notification objects and replies as Post objects.
 */
package evbevik.bookface.api;

import evbevik.bookface.model.Listing;
import evbevik.bookface.model.Notification;
import evbevik.bookface.model.Post;

import java.util.List;

/**
 * Listings, with their replies and likes; list calls take paging ints.
 */
public interface ListingApi {
    Notification addLike(Notification like);

    List listReplies(int listing, int page, int pageSize);

    List searchListings(String keyword, int author, int page, int pageSize, int sourceType, int sourceId);

    int submitListing(Listing listing);

    Listing getListing(int listing);

    Post addReply(Post reply);

    int deleteListing(int listing, int sourceType, int sourceId);

    int deleteReply(int reply);
}
