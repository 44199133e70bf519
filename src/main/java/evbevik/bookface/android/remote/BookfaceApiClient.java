/*
 * Implements ApiClient over one JSON command channel: sendRequest stamps a request with method
 * name, running sequence number, login token, user id and device id, posts it to apiUrl and parses
 * the reply. Most public methods build a fresh per-area helper such as AccountApi, BookApi or
 * OrderApi, pass it this client, and return its result. Encrypted calls need initDeviceId to have
 * produced a device id and AES key, read from shared preferences or obtained by registering a
 * random id through the unencrypted "sik" command. The last request's status is kept per thread in
 * errorCode and errorMessage, while the logged-in user and session data sit in fields set from the
 * same package.
 */
package evbevik.bookface.android.remote;

import android.content.Context;
import android.content.SharedPreferences;

import evbevik.bookface.android.app.activity.SyncStateRecord;
import evbevik.bookface.api.AccountInfo;
import evbevik.bookface.api.ApiClient;
import evbevik.bookface.model.Book;
import evbevik.bookface.model.GeoLocation;
import evbevik.bookface.model.Collection;
import evbevik.bookface.model.Comment;
import evbevik.bookface.model.ConversationBuckets;
import evbevik.bookface.model.Listing;
import evbevik.bookface.model.UserSummary;
import evbevik.bookface.model.MonthCalendar;
import evbevik.bookface.model.NotificationSettings;
import evbevik.bookface.model.Order;
import evbevik.bookface.model.Place;
import evbevik.bookface.model.Post;
import evbevik.bookface.model.ShareSettings;
import evbevik.bookface.model.Shelf;
import evbevik.bookface.model.Notification;
import evbevik.bookface.model.WebUser;
import evbevik.crypto.AesCrypto;
import evbevik.util.StringUtils;
import evbevik.framework.android.util.HttpUtils;
import evbevik.framework.json.RequestBuilder;
import evbevik.framework.model.PostModel;

import evbevik.framework.json.JsonException;
import evbevik.framework.json.CommandParser;

import java.util.List;
import java.util.UUID;

public class BookfaceApiClient implements ApiClient {
	
	/**
	 * A JVM system property overrides the default; it is read once when the class loads.
	 */
	public static String apiUrl = System.getProperty("bookface.api.url", "http://www.service.example:8080/BFb/api");
	/**
	 * Upload endpoint, overridable in the same way.
	 */
	public static String uploadUrl = System.getProperty("bookface.upload.url", "http://www.service.example:8080/BFb/uf");
	private Context context;
	private String deviceId;
	/**
	 * Filled by initDeviceId; deviceKey encrypts request bodies and decrypts replies when
	 * encryption is on.
	 */
	private String deviceKey;
	/**
	 * Session data set through setSessionHolder; getVersionInfo and getWebUser return null while
	 * it is unset.
	 */
	private ApiResponse sessionHolder;
	private AccountInfo user;
	/**
	 * Sent as _t: 0 for an instance's first request, then 1, 2 and so on.
	 */
	private int requestSeq = 0;
	
	public BookfaceApiClient(Context context) {
		this.context = context;
	}
	
	/**
	 * Adds the device id as the _di query parameter, and _ns=x when the body is plain, e.g.
	 * ".../api" becomes ".../api?_di=<id>". A null reply is returned without decryption.
	 */
	private String postRequest(String source, String cmdUrl, boolean enableEncyrp) {
		if (!cmdUrl.endsWith("?"))
			cmdUrl += "?";
		cmdUrl += "_di=";
		cmdUrl += deviceId;
		if (!enableEncyrp) {
			cmdUrl += "&_ns=x";
		}
		long startedAt = System.currentTimeMillis();
		String token = HttpUtils.post(cmdUrl, source);
		System.out.println("chs/token:" + (System.currentTimeMillis() - startedAt) + "ms");
		if (enableEncyrp && (token != null)) {
			return AesCrypto.decryptString(token, deviceKey);
		}
		return token;
	}
	
	
	/**
	 * 注册设备获取设备KEY
	 */
	private String requestSik(String deviceId) {
		String sik = null;
		// Registration is allowed only while no user is logged in; otherwise this throws.
		checkNotLoggedIn();
		CommandParser json = sendRequest("sik", 
				RequestBuilder.create().put("_di", deviceId).build(), apiUrl, false); // disable encrypt
		// Returns null when the call fails, and also when the result field is missing, which sets
		// code -102.
		if (checkResult(json)) {
			try {
				sik = json.getString("result");
			} catch (JsonException ex) {
				setErrorCode(-102);
			}
		}
		return sik;
	}
	
	/**
	 * Encrypts by default.
	 */
	CommandParser sendRequest(String method, CommandParser request, String url) {
		return sendRequest(method, request, url, true);
	}
	
	/**
	 * Adds the method, sequence, session and device fields to the request,
	 * posts it (encrypted with the device key if asked) and parses the reply.
	 */
	CommandParser sendRequest(String method, CommandParser request, String url, boolean encrypt) {
		// Resets this thread's status so that checkResult afterwards reflects only this request.
		setErrorCode(0);
		setErrorMessage("");
		String body;
		try {
			request.put("_m", method);
			request.put("_t", Integer.valueOf(requestSeq++));
			// Session fields are added only while logged in.
			if (user != null) {
				request.put("_ut", user.getToken());
				request.put("_ui", Integer.valueOf(user.getUserInfo().getId()));
			}
			if (!StringUtils.isEmpty(deviceId)) {
				request.put("_di", deviceId);
			}
			body = request.toString();
		} catch (JsonException ex) {
			// -103 marks a failure while building the JSON; nothing is sent.
			setErrorCode(-103);
			setErrorMessage("json error:" + ex.getMessage());
			return null;
		}
		String response = postRequest(encrypt ? AesCrypto.encryptString(body, deviceKey) : body, url, encrypt);
		// A null or empty reply yields null, which checkResult turns into -100.
		return !StringUtils.isEmpty(response) ? CommandParser.parse(response) : null;
	}
	
	SharedPreferences getPreferences() {
		// Private-mode file named after this class, holding keys t (user token), di (device id)
		// and sea (device key).
		return context.getApplicationContext().getSharedPreferences(getClass().getName(), 0);
	}
	
	@Override
	public int restoreSession() {
		if (user != null) {
			return 0;
		}
		return initDeviceId() ? new AccountApi(this).verifyToken() : -2;
	}
	
	
	@Override
	public PostModel getVersionInfo() {
		return sessionHolder == null ? null : sessionHolder.getVideoInfo();
	}
	
	@Override
	public WebUser getWebUser() {
		return sessionHolder == null ? null : sessionHolder.getAuthor();
	}
	
	/**
	 * This getter and the next two read sessionHolder directly and expect it to be set.
	 */
	@Override
	public NotificationSettings getUserSettings() {
		return sessionHolder.getUserInfo();
	}
	
	@Override
	public ShareSettings getShareSettings() {
		return sessionHolder.getAccountInfo();
	}
	
	@Override
	public GeoLocation getLocation() {
		return sessionHolder.getAccount();
	}
	
	void setSessionHolder(ApiResponse sessionHolder) {
		this.sessionHolder = sessionHolder;
	}
	
	@Override
	public AccountInfo getAccount() {
		return user;
	}
	
	/**
	 * Persists the token under key t, or an empty string when user is null; commit writes
	 * synchronously.
	 */
	void setUser(AccountInfo user) {
		this.user = user;
		String str = (user == null) ? "" : user.getToken();
		getPreferences().edit().putString("t", str).commit();
	}
	
	/**
	 * Reuses the stored id and key when di exists; otherwise registers a new random UUID and saves
	 * both only when the server returned a key. Returns whether a non-empty key is now held. A
	 * failed registration leaves the fields as they were, so the next call tries a fresh UUID. If
	 * di is stored but sea is not, the key is empty and the result is false with no new
	 * registration.
	 */
	boolean initDeviceId() {
		String deviceSeq = getPreferences().getString("di", null);
		if (deviceSeq != null) {
			deviceId = deviceSeq;
			deviceKey = getPreferences().getString("sea", "");
			
		} else {
			deviceSeq = UUID.randomUUID().toString();
			String indexId = requestSik(deviceSeq);
			if (!StringUtils.isEmpty(indexId)) {
				// The assignments inside these calls set the fields as they are saved.
				getPreferences().edit().putString("di", deviceId=deviceSeq).commit();
				getPreferences().edit().putString("sea", deviceKey=indexId).commit();
			}
		}
		return !StringUtils.isEmpty(deviceKey);
	}
	
	/**
	 * Guards for callers: they throw IllegalStateException when the login state does not match
	 * what the call needs.
	 */
	public void checkLoggedIn() {
		if (getAccount() == null) {
			throw new IllegalStateException("");
		}
	}
	
	public void checkNotLoggedIn() {
		if (getAccount() != null)
			throw new IllegalStateException("");
	}
	
	/**
	 * Turns a parsed reply into success or failure: a null reply gives -100, an unreadable ret
	 * gives -101, otherwise ret becomes the error code. The result is true only when ret is 0,
	 * e.g. {"ret":0} gives true, and {"ret":5,"msg":"x"} gives false with code 5 and message "x".
	 */
	boolean checkResult(CommandParser response) {
		boolean flag = false;
		if (response == null) {
			setErrorCode(-100);
			setErrorMessage("");
		} else {
			int errCode;
			try {
				errCode = response.getInt("ret");
			} catch (JsonException ex) {
				setErrorCode(-101);
				setErrorMessage(ex.toString());
				
				return flag;
			}
			setErrorCode(errCode);
			if (errCode != 0) {
				// If msg is missing, the message stays as sendRequest last set it, normally empty.
				try {
					setErrorMessage(response.getString("msg"));
				} catch (JsonException ex) {
					
				}
			}
			flag = errCode == 0;
		}
		return flag;
	}
	
	
	/**
	 * Per thread, so requests made on different threads do not overwrite each other's status.
	 */
	private static final ThreadLocal errorCode = new ThreadLocal();
	private static final ThreadLocal errorMessage = new ThreadLocal();
	void setErrorCode(int code) {
		errorCode.set(code);
	}
	void setErrorMessage(String code) {
		errorMessage.set(code);
	}
	
	
	@Override
	public GeoLocation fetchLocation(int userId) {
		// Here and below, each call builds a new single-use helper and returns its result
		// unchanged.
		return new UserDataApi(this).fetchLocation(userId);
	}

	@Override
	public String uploadFile(String path, String whSpec) {
		return new FileUploader(this).uploadFile(path, whSpec);
	}

	@Override
	public List listTopics(int topicType, int page, int pageSize) {
		return new TopicApi(this)
		.listTopics(topicType, page, pageSize);
	}

	@Override
	public int logout() {
		return new AccountApi(this)
		.logout();
	}

	@Override
	public int addFavorite(int bookId, int ownerId) {
		return new BookmarkApi(this)
			    .addFavorite(bookId, ownerId);
	}

	@Override
	public int removeFromLibrary(int bookId) {
		return new BookmarkApi(this)
		.removeFromLibrary(bookId);
	}

	@Override
	public int unfollow(int userId) {
		return new UserFriendApi(this)
		.unfollow(userId);
	}

	@Override
	public MonthCalendar fetchMonthCalendar(int year, int month) {
		return new ReadingStatsApi(this)
		.fetchMonthCalendar(year, month);
	}

	@Override
	public int addToLibrary(int bookId, int flags) {
		return new BookmarkApi(this)
		.addToLibrary(bookId, flags);
	}

	@Override
	public int loginByAccount(String account, String passwd) {
		return new AccountApi(this)
		.loginByAccount(account, passwd);
	}

	@Override
	public int updateOrderStatus(int orderId, int status, String note) {
		return new OrderApi(this)
		.updateOrderStatus(orderId, status, note);
	}

	/**
	 * The second argument is forwarded as is.
	 */
	@Override
	public int follow(int userId, String unused) {
		return new UserFriendApi(this)
		.follow(userId, unused);
	}

	@Override
	public int requestBorrow(int bookId, int ownerId, String message) {
		return new OrderApi(this)
		.requestBorrow(bookId, ownerId, message);
	}

	@Override
	public int saveComment(int orderId, Comment data) {
		return new OrderApi(this)
		.saveComment(orderId, data);
	}

	@Override
	public List listRecentBooks() {
		return new BookApi(this)
		.listRecentBooks();
	}

	@Override
	public int checkIn(int bookId, String text) {
		return new ReadingStatsApi(this)
		.checkIn(bookId, text);
	}

	@Override
	public List listFollowing() {
		return new UserFriendApi(this)
		.listFollowing();
	}

	@Override
	public List searchNearby(String keyword, double currentLocationLat, double currentLocationLng) {
		return new LocationApi(this).searchNearby(keyword, currentLocationLat, currentLocationLng);
	}
	
	@Override
	public int updateNote(int noteId, String text, String pictureUrl, int page) {
		return new NoteApi(this)
		.updateNote(noteId, text, pictureUrl, page);
	}

	@Override
	public int updatePlace(int placeId, String name, String logoUrl, String bannerUrl, String notice) {
		return new LocationApi(this)
		.updatePlace(placeId, name, logoUrl, bannerUrl, notice);
	}

	@Override
	public GeoLocation fetchNearbyUser() {
		return new RecommendApi(this)
		.fetchNearbyUser();
	}
	
	@Override
	public List listNearbyUsers() {
		return new RecommendApi(this).listNearbyUsers();
	}

	@Override
	public int insertPlace(Place location) {
		return new LocationApi(this)
		.insertPlace(location);
	}

	@Override
	public List searchUsers(int page, int pageSize, String keyword, int barId) {
		return new UserFriendApi(this)
		.searchUsers(page, pageSize, keyword, barId);
	}

	@Override
	public int bindAccount(String account, String passwd) {
		return new AccountApi(this)
		.bindAccount(account, passwd);
	}

	@Override
	public List listReplies(int listingId, int page, int pageSize) {
		return new ReadingRecordApi(this)
		.listReplies(listingId, page, pageSize);
	}

	@Override
	public List findOwnerLocations(double latitude, double longitude, String isbn10, String isbn13, int bookId, boolean refresh) {
		return new RecommendApi(this)
		.findOwnerLocations(latitude, longitude, isbn10, isbn13, bookId, refresh);
	}

	@Override
	public int loginByPlatform(String platform, String platformUserId, UserSummary profile) {
		return new AccountApi(this)
		.	loginByPlatform(platform, platformUserId, profile);
	}

	@Override
	public List listOrders(int userId, int mode, String statusFilter, int page, int pageSize) {
		return new OrderApi(this)
		.listOrders(userId, mode, statusFilter, page, pageSize);
	}

	@Override
	public List searchUserBooks(int userId, String keyword, int page, int pageSize) {
		return new BookApi(this)
		.searchUserBooks(userId, keyword, page, pageSize);
	}

	@Override
	public int saveBook(Book form) {
		return new BookApi(this)
		.saveBook(form);
	}

	/**
	 * On success (code 0) the form is also copied into sessionHolder, so getLocation returns it
	 * without a new request; this requires sessionHolder to be set.
	 */
	@Override
	public int saveLocation(GeoLocation form) {
		int code = new UserDataApi(this)
			.saveLocation(form);
		if (code == 0) {
			sessionHolder.setAccount(form);
		}
		return code;
	}

	@Override
	public int saveUserSettings(NotificationSettings form) {
		int code = new UserDataApi(this)
			.saveUserSettings(form);
		if (code == 0) {
			sessionHolder.setUserInfo(form);
		}
		return code;
	}

	@Override
	public List listFriendsRecentBooks(int page, int pageSize) {
		return new BookApi(this)
		.listFriendsRecentBooks(page, pageSize);
	}

	@Override
	public List searchCatalogue(int category, String keyword, int page, int pageSize) {
		return new BookApi(this)
		.searchCatalogue(category, keyword, page, pageSize);
	}

	@Override
	public Book fetchBook(int indexId) {
		return new BookApi(this)
		.fetchBook(indexId);
	}

	@Override
	public ConversationBuckets fetchConversationBuckets(int userId) {
		return new BookApi(this)
		.fetchConversationBuckets(userId);
	}

	@Override
	public Shelf fetchShelf(int id) {
		return new SectionApi(this)
		.fetchShelf(id);
	}

	@Override
	public SyncStateRecord fetchBookStatus(int bookId) {
		return new BookApi(this)
		.fetchBookStatus(bookId);
	}

	@Override
	public long saveProfile(UserSummary profile) {
		return new UserDataApi(this)
		.saveProfile(profile);
	}

	@Override
	public Notification addLike(Notification like) {
		return new ReadingRecordApi(this)
		.addLike(like);
	}

	@Override
	public Order fetchOrder(int id, boolean refresh) {
		return new OrderApi(this)
		.fetchOrder(id, refresh);
	}

	@Override
	public Post addReply(Post reply) {
		return new ReadingRecordApi(this)
		.addReply(reply);
	}

	@Override
	public Listing getListing(int sid) {
		return new ReadingRecordApi(this)
		.getListing(sid);
	}

	@Override
	public int submitListing(Listing form) {
		return new ReadingRecordApi(this)
		.submitListing(form);
	}

	@Override
	public List searchListings(String keyword, int authorId, int page, int pageSize, int sourceType, int sourceId) {
		return new ReadingRecordApi(this)
		.searchListings(keyword, authorId, page, pageSize, sourceType, sourceId);
	}

	@Override
	public PostModel fetchVersionInfo() {
		return new VersionApi(this).fetchVersionInfo();
	}

	@Override
	public int updateLibraryBook(int bookId, int flags, int category, int price) {
		return new BookmarkApi(this)
		.updateLibraryBook(bookId, flags, category, price);
	}

	@Override
	public int deleteListing(int listingId, int sourceType, int sourceId) {
		return new ReadingRecordApi(this)
		.deleteListing(listingId, sourceType, sourceId);
	}

	@Override
	public int deleteReply(int replyId) {
		return new ReadingRecordApi(this)
		.deleteReply(replyId);
	}

	@Override
	public Collection findBookOwners(double lat, double lon, String isbn10, String isbn13, int bookId) {
		return new BookApi(this)
		.findBookOwners(lat, lon, isbn10, isbn13, bookId);
	}

	@Override
	public List searchExchangeableBooks(String keyword, int page, int pageSize) {
		return new BookApi(this)
		.searchExchangeableBooks(keyword, page, pageSize);
	}

}
