/*
 * Listing model with an owner, images, dates, counters and two ranked lists: reviews as Post
 * objects and reports as Notification objects. fromJson fills every field through its setter, so
 * parsed and hand-built listings follow the same rules. In particular, both list setters sort the
 * list they are given, ranking it against this listing. serialize writes the same keys back,
 * nesting the owner and converting the lists and image array through ModelSerializer.
 */
package evbevik.bookface.model;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.json.ModelSerializer;
import evbevik.framework.model.BaseModel;

import evbevik.framework.json.CommandParser;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Listing extends BaseModel {
	/**
	 * Title and category start as empty strings; fromJson replaces them with whatever getString
	 * returns.
	 */
	private String title = "";
	private String[] images;
	private Date startedAt;
	private Date endedAt;
	private String category = "";
	/**
	 * Drives getDisplayDate. It is read from key rc separately from the reviews list, and nothing
	 * here ties it to that list's size.
	 */
	private int reviewCount;

	private List<Post> reviews;
	private List<Notification> reports;
	private UserSummary owner;
	private int totalSlots;

	private String editDetail;
	private int bookingId;
	private int pageCount;
	private int endType;
	private int endIndex;
	private int activityCount = 0;
	private int status;
	private int state;
	private int roomCount = 0;

	public void setReviewCount(int value) {
		this.reviewCount = value;
	}

	public void setOwner(UserSummary value) {
		this.owner = value;
	}

	public void setTitle(String value) {
		this.title = value;
	}

	public void setStartedAt(Date value) {
		this.startedAt = value;
	}

	/**
	 * Keeps the caller's list and sorts it in place with a PostRankComparator built on this
	 * listing, so the caller sees the new order too. A null list is stored without sorting.
	 */
	public void setReviews(List value) {
		this.reviews = value;
		if (this.reviews != null) {
			Collections.sort(this.reviews, new PostRankComparator(this));
		}
	}

	public void setImages(String[] value) {
		this.images = value;
	}

	public void setBookingId(int value) {
		this.bookingId = value;
	}

	public void setCategory(String value) {
		this.category = value;
	}

	public void setEndedAt(Date value) {
		this.endedAt = value;
	}

	/**
	 * Works like setReviews for reports: the list is stored as given, sorted in place by a
	 * NotificationRankComparator on this listing, and left unsorted when null.
	 */
	public void setReports(List value) {
		this.reports = value;
		if (this.reports != null) {
			Collections.sort(this.reports, new NotificationRankComparator(this));
		}
	}

	/**
	 * Picks the date to show: with no reviews it is the start date, otherwise the end date.
	 * reviewCount 0 gives startedAt, and reviewCount 3 gives endedAt.
	 */
	public Date getDisplayDate() {
		return reviewCount == 0 ? startedAt : endedAt;
	}

	public void setTotalSlots(int value) {
		this.totalSlots = value;
	}

	public void setEditDetail(String value) {
		this.editDetail = value;
	}

	public String getTitle() {
		return this.title;
	}

	public void setEndType(int value) {
		this.endType = value;
	}

	public String getCategory() {
		return this.category;
	}

	public void setPageCount(int value) {
		this.pageCount = value;
	}

	public Date getStartedAt() {
		return this.startedAt;
	}

	@Override
	public JsonSerializable fromJson(CommandParser json) {
		super.fromJson(json);

		this.setTotalSlots(json.getInt("ts"));
		this.setTitle(json.getString("t"));
		this.setCategory(json.getString("c"));
		this.setImages(ModelSerializer.readStringArray(json.getArray("iu")));
		this.setStartedAt(json.getDate("pt"));
		this.setEndedAt(json.getDate("lrt"));
		this.setOwner((UserSummary) (new UserSummary().fromJson(json
				.getObject("a"))));
		this.setReviewCount(json.getInt("rc"));
		this.setPageCount(json.getInt("pc"));
		this.setBookingId(json.getInt("bi"));
		this.setEditDetail(json.getString("ed"));
		this.setEndIndex(json.getInt("ei"));
		this.setEndType(json.getInt("et"));
		this.setActivityCount(json.getInt("at"));
		this.setRoomCount(json.getInt("ro"));
		this.setStatus(json.getInt("s"));
		this.setState(json.getInt("st"));
		// The two lists are set last, after every other field has been read, so the comparators
		// built on this listing are created once the listing is fully filled.
		this.setReviews(ModelSerializer.parseList(json.getArray("rr"),
				Post.class));
		this.setReports(ModelSerializer.parseList(json.getArray("rp"),
				Notification.class));

		return this;
	}

	@Override
	public CommandParser serialize() {
		CommandParser json = super.serialize();

		json.put("ts", this.totalSlots);
		json.put("t", this.title);
		json.put("c", this.category);
		json.put("iu", ModelSerializer.writeStringArray(this.images));
		json.put("pt", this.startedAt);
		json.put("lrt", this.endedAt);
		// The owner is nested, and it must be non-null because owner.serialize() is called on it
		// directly.
		json.put("a", this.owner.serialize());
		json.put("rc", this.reviewCount);
		json.put("pc", this.pageCount);
		json.put("bi", this.bookingId);
		json.put("ed", this.editDetail);
		json.put("et", this.endType);
		json.put("ei", this.endIndex);
		json.put("at", this.activityCount);
		json.put("ro", this.roomCount);
		json.put("st", this.state);
		json.put("s", this.status);
		json.put("rr", ModelSerializer.listToJson(this.reviews));
		json.put("rp", ModelSerializer.listToJson(this.reports));

		return json;
	}

	public List getReviews() {
		return this.reviews;
	}

	public String[] getImages() {
		return this.images;
	}

	public int getReviewCount() {
		return this.reviewCount;
	}

	public List getReports() {
		return this.reports;
	}

	public UserSummary getOwner() {
		return this.owner;
	}

	public int getTotalSlots() {
		return this.totalSlots;
	}

	public String getEditDetail() {
		return this.editDetail;
	}

	public int getEndType() {
		return this.endType;
	}

	public int getPageCount() {
		return this.pageCount;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public void setEndIndex(int value) {
		this.endIndex = value;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int value) {
		this.status = value;
	}

	/**
	 * Scans the reports for one whose author id equals value. Returns false when reports is null
	 * or empty or no author matches; each report needs a non-null author.
	 */
	public boolean containsReport(int value) {
		if (this.reports != null) {
			for (Notification report : (List<Notification>) this.reports) {
				if (report.getAuthor().getId() == value) {
					return true;
				}
			}
		}

		return false;
	}

	public int getActivityCount() {
		return activityCount;
	}

	public void setActivityCount(int value) {
		this.activityCount = value;
	}

	public int getState() {
		return this.state;
	}

	public void setState(int value) {
		this.state = value;
	}

	public int getRoomCount() {
		return roomCount;
	}

	public void setRoomCount(int value) {
		this.roomCount = value;
	}
}
