package evbevik.bookface.model;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.json.ModelSerializer;
import evbevik.framework.model.BaseModel;

import com.a.a.e_2;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Listing. Its reviews and reports are re-sorted each time they are set, so stored order always
 * reflects their rank.
 */
public class Listing extends BaseModel {
	private String title = "";
	private String[] images;
	private Date startedAt;
	private Date endedAt;
	private String category = "";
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
	 * A null list is stored without sorting; otherwise the list passed in is sorted in place.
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
	 * The list is sorted in place, as with the reviews.
	 */
	public void setReports(List value) {
		this.reports = value;
		if (this.reports != null) {
			Collections.sort(this.reports, new NotificationRankComparator(this));
		}
	}

	/**
	 * Shows the start date while there are no reviews, and the end date after that.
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
	public JsonSerializable deserialize(e_2 json) {
		super.deserialize(json);

		this.setTotalSlots(json.f("ts"));
		this.setTitle(json.j("t"));
		this.setCategory(json.j("c"));
		this.setImages(ModelSerializer.parseStringArray(json.d("iu")));
		this.setStartedAt(json.k("pt"));
		// Plain fields are set before the reviews and reports, which are set last. The ranking
		// comparators receive this listing, so its fields are likely filled before sorting runs.
		this.setEndedAt(json.k("lrt"));
		this.setOwner((UserSummary) (new UserSummary().deserialize(json
				.c("a"))));
		this.setReviewCount(json.f("rc"));
		this.setPageCount(json.f("pc"));
		this.setBookingId(json.f("bi"));
		this.setEditDetail(json.j("ed"));
		this.setEndIndex(json.f("ei"));
		this.setEndType(json.f("et"));
		this.setActivityCount(json.f("at"));
		this.setRoomCount(json.f("ro"));
		this.setStatus(json.f("s"));
		this.setState(json.f("st"));
		this.setReviews(ModelSerializer.parseList(json.d("rr"),
				Post.class));
		this.setReports(ModelSerializer.parseList(json.d("rp"),
				Notification.class));

		return this;
	}

	@Override
	public e_2 serialize() {
		e_2 json = super.serialize();

		json.a("ts", this.totalSlots);
		json.a("t", this.title);
		json.a("c", this.category);
		json.a("iu", ModelSerializer.arrayToJson(this.images));
		json.a("pt", this.startedAt);
		json.a("lrt", this.endedAt);
		// Throws NullPointerException when the owner is missing.
		json.a("a", this.owner.serialize());
		json.a("rc", this.reviewCount);
		json.a("pc", this.pageCount);
		json.a("bi", this.bookingId);
		json.a("ed", this.editDetail);
		json.a("et", this.endType);
		json.a("ei", this.endIndex);
		json.a("at", this.activityCount);
		json.a("ro", this.roomCount);
		json.a("st", this.state);
		json.a("s", this.status);
		json.a("rr", ModelSerializer.listToJson(this.reviews));
		json.a("rp", ModelSerializer.listToJson(this.reports));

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
	 * Reports whether any report's author has the given id; when there are no reports the answer
	 * is false.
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
