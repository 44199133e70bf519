/*
 * Borrow order model. fromJson fills the BaseModel part first, then the dates, the nested buyer,
 * book and owner, the reviews from key r, and the status. serialize writes the same keys back.
 * Each nested object is rebuilt from its own JSON object. serialize requires buyer, book and owner
 * to be non-null because it calls serialize on each.
 */
package evbevik.bookface.model;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.json.ModelSerializer;
import evbevik.framework.model.BaseModel;

import evbevik.framework.json.CommandParser;

import java.util.Date;
import java.util.List;

public class Order extends BaseModel {
	private Date startedAt;

	private Date lastUpdatedAt;

	private Book book;

	private UserSummary buyer;
	private UserSummary owner;

	private int status;

	private List reviews;

	public Date getStartedAt() {
		return this.startedAt;
	}

	public UserSummary getBuyer() {
		return this.buyer;
	}

	public Book getBook() {
		return this.book;
	}

	public UserSummary getOwner() {
		return this.owner;
	}

	public int getStatus() {
		return this.status;
	}

	public List getReviews() {
		return this.reviews;
	}

	@Override
	public JsonSerializable fromJson(CommandParser json) {
		super.fromJson(json);

		this.startedAt = json.getDate("st");
		this.lastUpdatedAt = json.getDate("lut");
		this.buyer = (UserSummary) new UserSummary().fromJson(json
				.getObject("br"));
		this.book = (Book) new Book().fromJson(json.getObject("b"));
		this.owner = (UserSummary) new UserSummary().fromJson(json
				.getObject("or"));

		// Reviews arrive as Comment objects, the same type OrderApi.saveComment sends for an
		// order.
		this.reviews = ModelSerializer.parseList(json.getArray("r"), Comment.class);

		this.status = json.getInt("s");

		return this;
	}

	@Override
	public CommandParser serialize() {
		CommandParser json = super.serialize();

		json.put("st", this.startedAt);
		json.put("lut", this.lastUpdatedAt);
		json.put("br", this.buyer.serialize());
		json.put("b", this.book.serialize());
		json.put("or", this.owner.serialize());
		json.put("s", this.status);
		json.put("r", ModelSerializer.listToJson(this.reviews));
		return json;
	}
}
