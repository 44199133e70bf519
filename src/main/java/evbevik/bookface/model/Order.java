package evbevik.bookface.model;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.json.ModelSerializer;
import evbevik.framework.model.BaseModel;

import com.a.a.e_2;

import java.util.Date;
import java.util.List;

/**
 * Order with a buyer, an owner, the book and its review comments.
 */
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
	public JsonSerializable deserialize(e_2 json) {
		super.deserialize(json);

		this.startedAt = json.k("st");
		this.lastUpdatedAt = json.k("lut");
		this.buyer = (UserSummary) new UserSummary().deserialize(json
				.c("br"));
		this.book = (Book) new Book().deserialize(json.c("b"));
		this.owner = (UserSummary) new UserSummary().deserialize(json
				.c("or"));

		// The reviews are parsed as Comment objects.
		this.reviews = ModelSerializer.parseList(json.d("r"), Comment.class);

		this.status = json.f("s");

		return this;
	}

	@Override
	public e_2 serialize() {
		e_2 json = super.serialize();

		json.a("st", this.startedAt);
		json.a("lut", this.lastUpdatedAt);
		// The buyer, the book and the owner must all be set, or a NullPointerException is thrown.
		json.a("br", this.buyer.serialize());
		json.a("b", this.book.serialize());
		json.a("or", this.owner.serialize());
		json.a("s", this.status);
		json.a("r", ModelSerializer.listToJson(this.reviews));
		return json;
	}
}
