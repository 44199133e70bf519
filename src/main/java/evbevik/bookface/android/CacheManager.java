/*
 * Caches app data in three tiers: fields and maps in memory, an ObjectStore named "default" keyed
 * by strings, and JSON files in the app's cache directory for books, users, postings and per-user
 * conversation buckets. Getters check memory first, then fall back to the store or the file, and
 * keep what they find in memory. Save methods write both the memory copy and the backing store. A
 * single instance is shared through getInstance; clear empties the store and drops that instance,
 * so the next getInstance builds a fresh manager.
 */
package evbevik.bookface.android;

import android.content.Context;
import android.util.SparseArray;

import evbevik.bookface.android.app.books.FollowList;
import evbevik.bookface.android.app.books.HistoryList;
import evbevik.bookface.android.app.books.ItemList;
import evbevik.bookface.android.app.books.NoteList;
import evbevik.bookface.android.app.books.ProtectedList;
import evbevik.bookface.android.app.books.ReadingList;
import evbevik.bookface.android.app.books.SortableShelfList;
import evbevik.bookface.android.notifier.model.UserBookNotifier;
import evbevik.bookface.android.posting.model.PostingReplyList;
import evbevik.bookface.model.Book;
import evbevik.bookface.model.ConversationBuckets;
import evbevik.bookface.model.GeoLocation;
import evbevik.bookface.model.Listing;
import evbevik.bookface.model.MediaAttachments;
import evbevik.bookface.model.MonthCalendar;
import evbevik.bookface.model.NotificationSettings;
import evbevik.bookface.model.Shelf;
import evbevik.bookface.model.ShareSettings;
import evbevik.bookface.model.UserSummary;
import evbevik.util.IoUtils;
import evbevik.util.StringUtils;
import evbevik.framework.android.storage.ObjectStore;
import evbevik.framework.model.PostModel;

import evbevik.framework.json.CommandParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Caches data in memory, in an ObjectStore and in files under the application's cache directory.
 */
public class CacheManager {
	/**
	 * Set to null by clear, which makes the next getInstance create a new manager.
	 */
	private static CacheManager instance;
	/**
	 * In-memory copies of file-backed entries. They are filled both by the save methods and when a
	 * getter reads a file.
	 */
	private SparseArray userInfos = new SparseArray();
	/**
	 * Keyed by ISBN-10, or by ISBN-13 when ISBN-10 is empty. bookInfosById holds the same books
	 * keyed by id.
	 */
	private Map bookInfos = new HashMap();
	private SparseArray bookInfosById = new SparseArray();
	/**
	 * Postings keyed by posting id; each one mirrors a file named KEY_Posting plus its id.
	 */
	private SparseArray postings = new SparseArray();
	private HistoryList friends;
	private ItemList myBookInfos;
	private Set favorites;
	private ProtectedList cachedList;
	private FollowList friendsRecentBooks;
	private NoteList recentBooks;
	private NotificationSettings userSettings;
	private UserSummary me;
	private MonthCalendar simpleReadLog;
	private ShareSettings appConfigure;
	private SortableShelfList bookDatas;
	private Context context;
	private ObjectStore storage;
	
	private CacheManager(Context context){
		// getInstance passes the application context, so the singleton never holds on to an
		// activity.
		this.context = context;
		storage = new ObjectStore(context, "default");
	}
	
	public static CacheManager getInstance(Context context){
		// Locking on the class means concurrent first calls create only one instance; once it
		// exists, the context argument is ignored.
		synchronized(CacheManager.class){
			if(instance==null){
				instance = new CacheManager(context.getApplicationContext());
			}
			return instance;
		}
	}
	
	private static boolean saveToFile(CommandParser parser, String fileName) {
		OutputStream out = null;
		InputStream in = null;
		// The text is encoded with the platform default charset, the same text readFile later
		// parses.
		byte[] buffer = parser.toString().getBytes();
		try{
			out = new FileOutputStream(fileName);
			in = new ByteArrayInputStream(buffer);
			IoUtils.copy(in, out);
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}finally{
			IoUtils.closeInputStream(in);
			IoUtils.closeOutputStream(out);
		}
	}
	
	/**
	 * Returns null both when the file is missing and when parsing fails, so callers cannot tell
	 * these cases apart.
	 */
	private static CommandParser readFile(String fileName) {
		File file = new File(fileName);
		if(file.exists()){
			try {
				return CommandParser.parse(IoUtils.readFile(fileName));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public boolean saveListing(Listing posting) {
		postings.put(posting.getId(), posting);
		// The name is appended directly to the cache directory path with no separator added here;
		// posting 42 goes to the path plus "KEY_Posting42", which getPosting reads back.
		return saveToFile(posting.serialize(), BookfaceApplication.getInstance(context).getCacheDirPath()+"KEY_Posting"+posting.getId());
	}
	
	public PostingReplyList getFirstPagePostings(int bookId, int type) {
		// Returns null if nothing is stored. For book 7 and type 2 the key is
		// "KEY_firstpage_postings.7.2".
		return (PostingReplyList)storage.get("KEY_firstpage_postings."+bookId+"."+type);
	}
	
	public void clear(){
		  // After this, any code still holding this object works with an emptied store, and
		  // getInstance hands out a new manager.
		  this.storage.clear();
		  
		  this.favorites = null;
		  this.userInfos.clear();
		  this.friends = null;
		  this.myBookInfos = null;
		  this.friendsRecentBooks = null;
		  this.recentBooks = null;
		  this.cachedList = null;
		  this.userSettings = null;
		  this.me = null;
		  this.simpleReadLog = null;
		  this.bookDatas = null;
		  instance = null;
	}
	
	public void addFavorite(int itemId){
		// The set is loaded from storage on first use and created empty if nothing is stored. The
		// item id is boxed to Integer, a repeated id leaves the set unchanged, and the whole set
		// is saved again on every add.
		if(favorites==null){
			favorites = (HashSet) storage.get("KEY_FAVORITES");
		}
		if(favorites==null){
			favorites = new HashSet();
		}
		favorites.add(itemId);
		storage.save(favorites, "KEY_FAVORITES");
	}

	public void saveFirstPagePostings(int bookId, int type, PostingReplyList value) {
		storage.save(value, "KEY_firstpage_postings."+bookId+"."+type);
	}
	
	public void saveBookList(int categoryId, Shelf value) {
		storage.save(value, "KEY_BookList_"+categoryId);
	}
	
	public void saveTopics(int bookId, ReadingList value) {
		storage.save(value, "KEY_TOPICS_"+bookId);
	}
	
	public void saveAppConfigure(ShareSettings v){
		this.appConfigure = v;
		storage.save(v, "KEY_AppConfigure");
	}
	
	public void saveSimpleReadLog(MonthCalendar v){
		this.simpleReadLog = v;
		storage.save(v, "KEY_SIMPLEREADLOG");
	}

	public void saveLatestTopic(MediaAttachments latestTopics) {
		storage.save(latestTopics, "KEY_LastestTopic");
	}
	
	public void saveBDAddressInfo(GeoLocation addressInfo) {
		storage.save(addressInfo, "UserBDAddressInfo");
	}

	public void saveMe(UserSummary me) {
		this.me = me;
		storage.save(me, "KEY_ME");
	}

	public void saveUserSettings(NotificationSettings settings) {
		// A null argument is replaced by default settings, so a null is never stored under this
		// key.
		if(settings==null){
			settings = new NotificationSettings();
		}
		this.userSettings = settings;
		storage.save(settings, "KEY_USERSETTING");
	}

	public void saveBookDatas(SortableShelfList bookDatas) {
		this.bookDatas = bookDatas;
		storage.save(bookDatas, "KEY_BookDatas");
	}

	public void saveRecentBooks(NoteList recentBooks) {
		this.recentBooks = recentBooks;
		storage.save(recentBooks, "KEY_recently_NCategoricalBooks");
	}

	public void saveMyBookInfos(ItemList myBookInfos) {
		this.myBookInfos = myBookInfos;
		storage.save(myBookInfos, "KEY_MYBOOKINFOES");
	}

	public void saveFriends(HistoryList friends) {
		this.friends = friends;
		storage.save(friends, "KEY_FRIENDS");
	}

	public void saveFriendsRecentBooks(FollowList friendsRecentBooks) {
		this.friendsRecentBooks = friendsRecentBooks;
		storage.save(friendsRecentBooks, "KEY_friendsRecentlyBooks");
	}

	public void saveNewUserBookPublished(UserBookNotifier newUserBookPublished) {
		storage.save(newUserBookPublished, "KEY_NewUserBookPublished");
	}

	public void saveVersionInfo(PostModel versionInfo) {
		storage.save(versionInfo, "KEY_VERSIONINFO");
	}

	public boolean getBoolean(String key, boolean def) {
		// The primitive default is boxed and handed to the store, which returns it when the key is
		// missing.
		return (Boolean) storage.get(key, Boolean.class, def ? Boolean.TRUE: Boolean.FALSE);
	}
	
	public NotificationSettings getUserSettings(){
		// On first use, if nothing is stored, defaults are created and saved, so this getter never
		// returns null.
		if(userSettings == null){
			userSettings = (NotificationSettings) storage.get("KEY_USERSETTING");
			if(userSettings==null){
				userSettings = new NotificationSettings();
				saveUserSettings(userSettings);
			}
		}
		return userSettings;
	}

	public void putBoolean(String key, boolean value) {
		storage.save(Boolean.valueOf(value), key);
	}
	
	public boolean isFavorite(int itemId){
		// Unlike addFavorite, this never creates the set; it answers false when nothing has been
		// stored yet.
		if(favorites==null){
			this.favorites = (HashSet) storage.get("KEY_FAVORITES");
		}
		if(favorites==null){
			return false;
		}
		return favorites.contains(itemId);
	}
	
	public boolean saveBookInfo(Book item) {
		String key = item.getIsbn10();
		// ISBN-10 is the key, with ISBN-13 as the fallback. getBookInfo must be called with the
		// same ISBN that was chosen here.
		if(StringUtils.isEmpty(key)){
			key = item.getIsbn13();
		}
		bookInfos.put(key, item);
		bookInfosById.put(item.getId(), item);
		// The book is written twice, under "bi_" plus its ISBN key and "bii_" plus its id. Both
		// writes run, and the result is true only if both succeed.
		boolean rs1 =  saveToFile(item.serialize(), BookfaceApplication.getInstance(context).getCacheDirPath()+"bi_"+key);
		boolean rs2 =  saveToFile(item.serialize(), BookfaceApplication.getInstance(context).getCacheDirPath()+"bii_"+item.getId());
		return rs1 && rs2;
	}
	
	public boolean saveUserInfo(UserSummary item) {
		// User summaries are kept in the userInfos map, keyed by user id, and are read back by
		// getUserInfo.
		userInfos.put(item.getId(), item);
		return saveToFile(item.serialize(), BookfaceApplication.getInstance(context).getCacheDirPath()+"ui_"+item.getId());
	}
	
	public Shelf getBookList(int categoryId) {
		return (Shelf)storage.get("KEY_BookList_"+categoryId);
	}

	public void saveCurrentBookDatas() {
		// Saves the in-memory list after it has been changed in place; the field is null if
		// getBookDatas has not loaded it.
		this.saveBookDatas(bookDatas);
	}

	public MediaAttachments getLatestTopic() {
		return (MediaAttachments)storage.get("KEY_LastestTopic");
	}

	public ReadingList getTopics(int bookId) {
		return (ReadingList)storage.get("KEY_TOPICS_"+bookId);
	}

	public ConversationBuckets getUserBDInfo(int userId) {
		try {
			// Read from the "ubsd_" file on every call and never kept in memory; null when the
			// file is missing or cannot be parsed.
			CommandParser parser = readFile(BookfaceApplication.getInstance(context).getCacheDirPath()+"ubsd_"+userId);
			return parser==null ? null : (ConversationBuckets)(new ConversationBuckets()).fromJson(parser);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public SortableShelfList getBookDatas() {
		if(bookDatas==null){
			bookDatas = (SortableShelfList) storage.get("KEY_BookDatas");
			// When nothing is stored, an empty list is created and saved, so callers always get a
			// list.
			if(bookDatas==null){
				bookDatas = new SortableShelfList(new ArrayList());
				this.saveBookDatas(bookDatas);
			}
		}
		return this.bookDatas;
	}

	public Book getBookInfo(String isbn) {
		Book item = (Book)bookInfos.get(isbn);
		if(item==null){
			try{
				CommandParser parser = readFile(BookfaceApplication.getInstance(context).getCacheDirPath()+"bi_"+isbn);
				item = parser==null ? null : (Book)(new Book()).fromJson(parser);
				// Only a successful parse is cached; a missing file leaves the map unchanged, so
				// the next call checks the file again.
				if(parser!=null){
					bookInfos.put(isbn, item);
				}
			}catch(Exception e){
				e.printStackTrace();
				item = null;
			}
		}
		return item;
	}
	
	public UserSummary getUserInfo(int userId) {
		UserSummary item = (UserSummary)userInfos.get(userId);
		if(item==null){
			try{
				// Reads the "ui_" file written by saveUserInfo and caches the result under the
				// user id.
				CommandParser parser = readFile(BookfaceApplication.getInstance(context).getCacheDirPath()+"ui_"+userId);
				item = parser==null ? null : (UserSummary)(new UserSummary()).fromJson(parser);
				if(parser!=null){
					userInfos.put(userId, item);
				}
			}catch(Exception e){
				e.printStackTrace();
				item = null;
			}
		}
		return item;
	}

	public FollowList getFriendsRecentBooks() {
		if(friendsRecentBooks==null){
			friendsRecentBooks = (FollowList)storage.get("KEY_friendsRecentlyBooks");
		}
		return friendsRecentBooks;
	}

	public Book getBookInfoById(int bookId) {
		Book item = (Book)bookInfosById.get(bookId);
		if(item==null){
			try{
				// Reads the "bii_" file that saveBookInfo writes, keyed by book id rather than
				// ISBN.
				CommandParser parser = readFile(BookfaceApplication.getInstance(context).getCacheDirPath()+"bii_"+bookId);
				item = parser==null ? null : (Book)(new Book()).fromJson(parser);
				if(parser!=null){
					bookInfosById.put(bookId, item);
				}
			}catch(Exception e){
				e.printStackTrace();
				item = null;
			}
		}
		return item;
	}

	public MonthCalendar getSimpleReadLog() {
		if(this.simpleReadLog==null){
			this.simpleReadLog = (MonthCalendar)storage.get("KEY_SIMPLEREADLOG");
			if(this.simpleReadLog!=null){
				  // The stored log is only kept for the current month.
				  Calendar c = Calendar.getInstance();
				  // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1, which matches a
				  // stored month of 1. A log from any other month or year is discarded.
				  if(c.get(Calendar.YEAR)!=this.simpleReadLog.getYear() || c.get(Calendar.MONTH)+1!=this.simpleReadLog.getMonth()){
					  this.simpleReadLog = null;
					  // Overwrites the stored copy as well, so later calls do not load the stale
					  // log again.
					  this.saveSimpleReadLog(null);
				  }
			}
		}
		return this.simpleReadLog;
	}

	public ShareSettings getAppConfigure() {
		if(this.appConfigure==null){
			this.appConfigure = (ShareSettings)storage.get("KEY_AppConfigure");
		}
		return this.appConfigure;
	}

	public Listing getPosting(int postingId) {
		Listing item = (Listing)postings.get(postingId);
		if(item==null){
			try{
				// Reads the same file name that saveListing writes.
				CommandParser parser = readFile(BookfaceApplication.getInstance(context).getCacheDirPath()+"KEY_Posting"+postingId);
				item = parser==null ? null : (Listing)(new Listing()).fromJson(parser);
				if(parser!=null){
					postings.put(postingId, item);
				}
			}catch(Exception e){
				e.printStackTrace();
				item = null;
			}
		}
		return item;
	}

	public GeoLocation getBDAddressInfo() {
		return (GeoLocation)storage.get("UserBDAddressInfo");
	}

	public NoteList getRecentBooks() {
		if(recentBooks==null){
			recentBooks  =(NoteList)storage.get("KEY_recently_NCategoricalBooks");
		}
		return recentBooks;
	}

	public ItemList getMyBookInfos() {
		if(myBookInfos==null){
			myBookInfos = (ItemList)storage.get("KEY_MYBOOKINFOES");
		}
		return myBookInfos;
	}

	public void resaveMyBookInfos() {
		// Saves whatever the field currently holds; callers change the list from getMyBookInfos in
		// place and then call this.
		this.saveMyBookInfos(myBookInfos);
	}

	public HistoryList getFriends() {
		if(friends==null){
			friends = (HistoryList)storage.get("KEY_FRIENDS");
		}
		return friends;
	}

	public void resaveFriends() {
		// Saves the in-memory friends list again after it has been changed in place.
		saveFriends(friends);
	}

	public UserBookNotifier getNewUserBookPublished() {
		return (UserBookNotifier)storage.get("KEY_NewUserBookPublished");
	}

	public UserSummary getMe(){
		if(me==null){
			me = (UserSummary)storage.get("KEY_ME");
		}
		return me;
	}

	public boolean saveUserBDInfo(int userId, ConversationBuckets bdInfo) {
		return saveToFile(bdInfo.serialize(), BookfaceApplication.getInstance(context).getCacheDirPath()+"ubsd_"+userId);
	}

	public PostModel getVersionInfo() {
		// Returns a new empty PostModel when no version info has been saved.
		return (PostModel)storage.get("KEY_VERSIONINFO", PostModel.class, new PostModel());
	}

	// the book status records of BookStatusTask, one per book id
	public CacheManager getLocalStore() {
		// Returns this same manager, so the record methods below use the same store.
		return this;
	}

	public Object getRecord(int id) {
		// Records are keyed "KEY_Record_" plus the record id; returns null when none exists.
		return storage.get("KEY_Record_"+id);
	}

	public void insertRecord(evbevik.framework.model.BaseModel record) {
		storage.save(record, "KEY_Record_"+record.getId());
	}

	public void updateRecord(evbevik.framework.model.BaseModel record) {
		// Saving under the same id key overwrites the earlier record, so an update is the same as
		// an insert.
		insertRecord(record);
	}
}
