package evbevik.bookface.api;

import evbevik.bookface.model.Comment;
import evbevik.bookface.model.Order;

import java.util.List;

/**
 * Orders and their entries; the status strings are passed through unchanged.
 */
public interface OrderApi {
    Order fetchOrder(int order, boolean detail);

    int updateEntry(int list, int id, String status);

    List listOrders(int user, int status, String location, int page, int page2);

    int deleteEntry(int list, int id, String status);

    int saveComment(int book, Comment comment);
}
