/*
 * Borrow-order calls: requesting a borrow of a book from its owner, fetching and listing orders,
 * updating an order's status with a note, and saving a Comment on an order.
 */
package evbevik.bookface.api;

import evbevik.bookface.model.Comment;
import evbevik.bookface.model.Order;

import java.util.List;

public interface OrderApi {
    Order fetchOrder(int order, boolean detail);

    int updateOrderStatus(int order, int status, String note);

    List listOrders(int user, int mode, String statusFilter, int page, int pageSize);

    int requestBorrow(int book, int owner, String message);

    int saveComment(int order, Comment comment);
}
