package evbevik.bookface.model;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import com.a.a.e_2;

import java.util.Date;

/**
 * Place record. The owner is nested under key "cr" and is always deserialized into a new
 * UserSummary.
 */
public class Place extends BaseModel {
	private String bio;
	private String address;

	private Date createdAt;
	private String author;

	private String message;
	private UserSummary owner;

	private double latitude;
	private double longitude;
	private int rating;
	private String label;

	private int bonus;

	private int count;

	private String title;

	@Override
	public JsonSerializable deserialize(e_2 json) {
		super.deserialize(json);

		this.author = json.j("a");
		this.createdAt = json.k("c");
		// The owner is built from the "cr" sub-object, whatever that sub-object holds.
		this.owner = (UserSummary) new UserSummary().deserialize(json
				.c("cr"));
		this.address = json.j("f");
		this.latitude = json.i("la");
		this.label = json.j("l");
		this.bio = json.j("bl");
		this.longitude = json.i("lo");
		this.count = json.f("m");
		this.title = json.j("n");
		this.rating = json.f("t");
		this.bonus = json.f("b");
		this.message = json.j("ms");

		return this;
	}

	@Override
	public e_2 serialize() {
		// The write order differs from the read order; only the key names must match.
		e_2 json = super.serialize();

		json.a("n", this.title);
		json.a("m", this.count);
		json.a("lo", this.longitude);
		json.a("l", this.label);
		json.a("bl", this.bio);
		json.a("la", this.latitude);
		json.a("f", this.address);
		// Throws NullPointerException when no owner has been set.
		json.a("cr", this.owner.serialize());
		json.a("c", this.createdAt);
		json.a("a", this.author);
		json.a("t", this.rating);
		json.a("b", this.bonus);
		json.a("ms", this.message);

		return json;

	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(String value) {
		this.label = value;
	}

	public void setAuthor(String value) {
		this.author = value;
	}

	public Date getCreatedAt() {
		return this.createdAt;
	}

	public void setCreatedAt(Date value) {
		this.createdAt = value;
	}

	public int getCount() {
		return this.count;
	}

	public void setCount(int value) {
		this.count = value;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getBio() {
		return this.bio;
	}

	public void setBio(String value) {
		this.bio = value;
	}

	public void setAddress(String value) {
		this.address = value;
	}

	public int getRating() {
		return this.rating;
	}

	public void setRating(int value) {
		this.rating = value;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String value) {
		this.title = value;
	}

	public UserSummary getOwner() {
		return this.owner;
	}

	public void setOwner(UserSummary value) {
		this.owner = value;
	}

}
