/*
 * Place model with text details, a creation date, an owner, coordinates and counters. fromJson
 * lets BaseModel read its part, then maps each short key to a field. serialize adds the same keys
 * in a different order. Because values are put by key, order has no effect, but the two key lists
 * must be checked against each other by name when edited.
 */
package evbevik.bookface.model;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import evbevik.framework.json.CommandParser;

import java.util.Date;

public class Place extends BaseModel {
	private String bio;
	private String address;

	private Date createdAt;
	private String author;

	private String message;
	private UserSummary owner;

	/**
	 * Coordinates are doubles read with getDouble from keys la and lo and written back as given;
	 * nothing here checks their range.
	 */
	private double latitude;
	private double longitude;
	private int rating;
	private String label;

	private int bonus;

	private int count;

	private String title;

	@Override
	public JsonSerializable fromJson(CommandParser json) {
		super.fromJson(json);

		this.author = json.getString("a");
		this.createdAt = json.getDate("c");
		// The owner is always a fresh UserSummary parsed from the nested cr object, while author
		// is a plain string from key a.
		this.owner = (UserSummary) new UserSummary().fromJson(json
				.getObject("cr"));
		this.address = json.getString("f");
		this.latitude = json.getDouble("la");
		this.label = json.getString("l");
		this.bio = json.getString("bl");
		this.longitude = json.getDouble("lo");
		this.count = json.getInt("m");
		this.title = json.getString("n");
		this.rating = json.getInt("t");
		this.bonus = json.getInt("b");
		this.message = json.getString("ms");

		return this;
	}

	@Override
	public CommandParser serialize() {
		CommandParser json = super.serialize();

		json.put("n", this.title);
		json.put("m", this.count);
		json.put("lo", this.longitude);
		json.put("l", this.label);
		json.put("bl", this.bio);
		json.put("la", this.latitude);
		json.put("f", this.address);
		// Needs a non-null owner because its serialize is called directly; a place built with the
		// setters must call setOwner first.
		json.put("cr", this.owner.serialize());
		json.put("c", this.createdAt);
		json.put("a", this.author);
		json.put("t", this.rating);
		json.put("b", this.bonus);
		json.put("ms", this.message);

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
