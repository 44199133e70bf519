package evbevik.bookface.model;

import evbevik.util.StringUtils;
import evbevik.framework.json.JsonSerializable;
import evbevik.framework.json.ModelSerializer;
import evbevik.framework.model.BaseModel;

import com.a.a.e_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shelf. Its book list follows the order given by the comma-separated id string.
 */
public class Shelf extends BaseModel {
	private String title;
	private String category;
	private String url;
	private Date createdAt;
	private Date lastUpdatedAt;

	private UserSummary owner;

	private String bookIds;

	private List books;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public List getBooks() {
		return this.books;
	}

	public String getCategory() {
		return this.category;
	}

	public Date getLastUpdatedAt() {
		return this.lastUpdatedAt;
	}

	@Override
	public JsonSerializable deserialize(e_2 json) {
		super.deserialize(json);

		this.title = json.j("t");
		this.category = json.j("c");
		this.url = json.j("bu");
		this.createdAt = json.k("ct");
		this.lastUpdatedAt = json.k("lut");
		this.owner = (UserSummary) new UserSummary().deserialize(json
				.c("a"));
		this.bookIds = json.j("bis");
		this.books = ModelSerializer.parseList(json.d("bl"),
				Book.class);

		// Reorder the books to follow the order of the id list
		List<Book> orderedBooks = new ArrayList<Book>();
		// Each id is matched against every book, so books whose id is not listed are dropped and a
		// repeated id adds the book twice. An id that is not a number throws
		// NumberFormatException.
		for (String bookId : StringUtils.split(this.bookIds, ",")) {
			for (Book entry : (List<Book>) this.books) {
				if (Integer.parseInt(bookId) == entry.getId()) {
					orderedBooks.add(entry);
				}
			}
		}
		this.books = orderedBooks;

		return this;
	}

	@Override
	public e_2 serialize() {
		e_2 json = super.serialize();

		json.a("t", this.title);
		json.a("c", this.category);
		json.a("bu", this.url);
		json.a("ct", this.createdAt);
		json.a("lut", this.lastUpdatedAt);
		// Throws NullPointerException when the owner is missing.
		json.a("a", this.owner.serialize());
		json.a("bis", this.bookIds);
		json.a("bl", ModelSerializer.listToJson(this.books));

		return json;
	}
}
