package evbevik.bookface.api;

import evbevik.bookface.model.Listing;
import evbevik.bookface.model.Notification;
import evbevik.bookface.model.Post;

import java.util.List;

/**
 * Listings, with their reviews and reports; list calls take paging ints.
 */
public interface ListingApi {
    Notification updateReport(Notification report);

    List listByRange(int issue, int limit, int offset);

    List searchItems(String location, int tag, int page, int page2, int zoom, int city);

    int submitListing(Listing review);

    Listing getListing(int issue);

    Post updateReview(Post review);

    int countUnread(int session, int kind, int read);

    int countFor(int issue);
}
