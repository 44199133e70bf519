/*
 * Sends the order commands: create a borrow request, change an order's status, attach a comment,
 * fetch one order and list orders page by page. Each call goes through the shared client to
 * BookfaceApiClient.apiUrl and is judged by checkResult first. Int calls return the server's
 * "result" or -1, and object and list calls return the parsed model or null. A reply that cannot
 * be parsed records error code -102.
 */
package evbevik.bookface.android.remote;

import evbevik.bookface.model.Comment;
import evbevik.bookface.model.Order;
import evbevik.framework.json.ModelSerializer;
import evbevik.framework.json.RequestBuilder;

import evbevik.framework.json.CommandParser;
import evbevik.framework.json.JsonException;

import java.util.List;

public class OrderApi extends ApiBase implements evbevik.bookface.api.OrderApi {

	public OrderApi(BookfaceApiClient client) {
		super(client);
	}

	@Override
	public int updateOrderStatus(int orderId, int status, String note) {
		client.checkLoggedIn();

		CommandParser json = client.sendRequest("bru", RequestBuilder.create().put("bi", orderId)
				.put("m", note).put("ns", status).build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return -1;
		}

		// This initial -1 is returned unchanged when reading the result fails.
		int resultCode = -1;
		try {
			resultCode = json.getInt("result");
		} catch (JsonException e) {
			client.setErrorCode(-102);
		}

		return resultCode;
	}

	@Override
	public int saveComment(int orderId, Comment content) {
		client.checkLoggedIn();

		// The comment is serialized here before it is put in the request, so a null content throws
		// before anything is sent.
		CommandParser json = client.sendRequest("brar", RequestBuilder.create().put("bi", orderId)
				.put("r", content.serialize()).build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return -1;
		}

		int resultCode = -1;
		try {
			resultCode = json.getInt("result");
		} catch (JsonException e) {
			client.setErrorCode(-102);
		}

		return resultCode;
	}

	@Override
	public Order fetchOrder(int orderId, boolean claim) {
		// Fetching an order does not check the login first, and the claim flag is sent under "wr".
		CommandParser json = client.sendRequest("brg", RequestBuilder.create().put("bi", orderId)
				.put("wr", claim).build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return null;
		}

		CommandParser orderJson = json.getObject("result");
		if(orderJson==null){
			return null;
		}
		
		try {
			return (Order) new Order().fromJson(orderJson);
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return null;
		}
	}

	@Override
	public List listOrders(int userId, int mode, String statusFilter, int pageIndex, int size) {
		client.checkLoggedIn();

		// Key "oi" carries the list mode here but the owner id in requestBorrow, so keys must be
		// read per command.
		CommandParser json = client.sendRequest("brl", RequestBuilder.create().put("bi", userId).put("oi", mode)
				.put("sf", statusFilter).put("p", pageIndex).put("ps", size).build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return null;
		}

		try {
			return ModelSerializer.parseList(json.getArray("result"), Order.class);
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return null;
		}
	}

	@Override
	public int requestBorrow(int bookId, int ownerId, String message) {
		client.checkLoggedIn();

		CommandParser json = client.sendRequest("brc", RequestBuilder.create().put("oi", ownerId).put("bi", bookId)
				.put("m", message).build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return -1;
		}

		int resultCode = -1;
		try {
			resultCode = json.getInt("result");
		} catch (JsonException e) {
			client.setErrorCode(-102);
		}

		return resultCode;
	}

}
