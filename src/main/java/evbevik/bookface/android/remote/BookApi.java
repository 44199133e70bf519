/*
 * Client side of the book commands: each method sends one short command with its parameters to
 * BookfaceApiClient.apiUrl through the shared client and maps the reply's "result" field to a
 * model. Every method follows the same steps: check login where needed, send, stop on a false
 * checkResult, then parse. A JsonException is recorded as error code -102. Int methods return the
 * server's code or -1, and object and list methods return null on any failure, so a parse failure
 * shows only in the client's error code.
 */
package evbevik.bookface.android.remote;

import evbevik.bookface.model.Book;
import evbevik.bookface.model.Collection;
import evbevik.bookface.model.Conversation;
import evbevik.bookface.model.ConversationBuckets;
import evbevik.bookface.model.ConversationGroup;
import evbevik.bookface.android.app.activity.SyncStateRecord;
import evbevik.framework.json.ModelSerializer;
import evbevik.framework.json.RequestBuilder;

import evbevik.framework.json.CommandParser;
import evbevik.framework.json.JsonException;

import java.util.List;

/**
 * The calls here need a login except fetchBookStatus and fetchBook, which skip checkLoggedIn.
 */
public class BookApi extends ApiBase implements evbevik.bookface.api.BookApi {

	BookApi(BookfaceApiClient client) {
		super(client);
	}

	@Override
	public int saveBook(Book book) {
		client.checkLoggedIn();

		CommandParser json = client.sendRequest("bab", RequestBuilder.create().put("bi", book).build(),
				BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return -1;
		}

		// A parse failure leaves this initial -1, so it returns the same value as a failed
		// request.
		int resultCode = -1;
		try {
			resultCode = json.getInt("result");
		} catch (JsonException e) {
			client.setErrorCode(-102);
		}

		return resultCode;
	}

	@Override
	public Collection findBookOwners(double latitude, double longitude, String isbn10, String isbn13, int bookId) {
		client.checkLoggedIn();

		// The location and all three book keys are sent in every call, whether or not each is set.
		CommandParser json = client.sendRequest("bqo", RequestBuilder.create().put("la", latitude)
				.put("lo", longitude).put("i10", isbn10).put("i13", isbn13).put("bi", bookId).build(),
				BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return null;
		}

		try {
			return (Collection) new Collection().fromJson(json.getObject("result"));
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return null;
		}
	}

	@Override
	public ConversationBuckets fetchConversationBuckets(int userId) {
		client.checkLoggedIn();

		CommandParser json = client.sendRequest("bgubd", RequestBuilder.create().put("uii", userId).build(),
				BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return null;
		}

		try {
			CommandParser bucketsJson = json.getObject("result");
			// A missing result object gives null without setting the error code, so only a
			// malformed object records -102.
			return bucketsJson == null ? null : (ConversationBuckets) new ConversationBuckets().fromJson(bucketsJson);
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return null;
		}
	}

	@Override
	public List listFriendsRecentBooks(int pageIndex, int pageSize) {
		client.checkLoggedIn();

		// Paging uses "p" for the page index and "ps" for the page size, the same keys as the
		// other list commands here.
		CommandParser json = client.sendRequest("blbrb", RequestBuilder.create().put("p", pageIndex)
				.put("ps", pageSize).build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return null;
		}

		try {
			// parseList builds one ConversationGroup per array element. The list is raw, so
			// callers must cast the elements.
			return ModelSerializer.parseList(json.getArray("result"), ConversationGroup.class);
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return null;
		}
	}

	@Override
	public List searchCatalogue(int level, String keyword, int pageIndex, int pageSize) {
		client.checkLoggedIn();

		CommandParser json = client.sendRequest("bq", RequestBuilder.create().put("c", level).put("k", keyword)
				.put("p", pageIndex).put("ps", pageSize).build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return null;
		}

		try {
			// Catalogue hits come back as Book items. The exchangeable and per-user searches below
			// parse Conversation items from the same reply shape.
			return ModelSerializer.parseList(json.getArray("result"), Book.class);
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return null;
		}
	}

	@Override
	public List searchExchangeableBooks(String keyword, int pageIndex, int pageSize) {
		client.checkLoggedIn();

		CommandParser json = client.sendRequest("blfb", RequestBuilder.create().put("k", keyword)
				.put("p", pageIndex).put("ps", pageSize).build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return null;
		}

		try {
			return ModelSerializer.parseList(json.getArray("result"), Conversation.class);
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return null;
		}
	}

	@Override
	public SyncStateRecord fetchBookStatus(int bookId) {
		CommandParser json = client.sendRequest("bgd", RequestBuilder.create().put("bi", bookId).build(),
				BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return null;
		}

		// A reply without a result object gives null without setting the error code, unlike a
		// malformed object, which records -102.
		CommandParser bindingsJson = json.getObject("result");
		if(bindingsJson==null){
			return null;
		}
		try {
			return (SyncStateRecord) new SyncStateRecord().fromJson(bindingsJson);
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return null;
		}
	}

	@Override
	public List searchUserBooks(int userId, String keyword, int pageIndex, int pageSize) {
		client.checkLoggedIn();

		// Searches one user's books by id and keyword, paged like the other list commands.
		CommandParser json = client.sendRequest("blbu", RequestBuilder.create().put("ui", userId)
				.put("k", keyword).put("p", pageIndex).put("ps", pageSize).build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return null;
		}

		try {
			return ModelSerializer.parseList(json.getArray("result"), Conversation.class);
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return null;
		}
	}

	@Override
	public List listRecentBooks() {
		client.checkLoggedIn();

		// The request body is empty, and the reply's result array is parsed into Book items.
		CommandParser json = client.sendRequest("bgrb", RequestBuilder.create().build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return null;
		}

		try {
			return ModelSerializer.parseList(json.getArray("result"), Book.class);
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return null;
		}
	}

	@Override
	public Book fetchBook(int bookId) {
		CommandParser json = client.sendRequest("bg", RequestBuilder.create().put("bi", bookId).build(),
				BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return null;
		}

		// A reply with no result object returns null without touching the error code.
		CommandParser bookJson = json.getObject("result");
		if(bookJson==null){
			return null;
		}
		
		try {
			return (Book) new Book().fromJson(bookJson);
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return null;
		}
	}

}
