/*
 * Shelf model whose books arrive in two forms: a comma-separated id list under bis and the book
 * objects under bl. fromJson parses both, then rebuilds the book list in the order of the ids. The
 * stored order therefore follows the id list, not the array.
 */
package evbevik.bookface.model;

import evbevik.util.StringUtils;
import evbevik.framework.json.JsonSerializable;
import evbevik.framework.json.ModelSerializer;
import evbevik.framework.model.BaseModel;

import evbevik.framework.json.CommandParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Shelf extends BaseModel {
	private String title;
	private String category;
	private String url;
	private Date createdAt;
	private Date lastUpdatedAt;

	private UserSummary owner;

	/**
	 * Comma-separated book ids, such as "7,3", that set the order of books after parsing.
	 */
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
	public JsonSerializable fromJson(CommandParser json) {
		super.fromJson(json);

		this.title = json.getString("t");
		this.category = json.getString("c");
		this.url = json.getString("bu");
		this.createdAt = json.getDate("ct");
		this.lastUpdatedAt = json.getDate("lut");
		this.owner = (UserSummary) new UserSummary().fromJson(json
				.getObject("a"));
		this.bookIds = json.getString("bis");
		this.books = ModelSerializer.parseList(json.getArray("bl"),
				Book.class);

		// Reorder the books to follow the order of the id list
		List<Book> orderedBooks = new ArrayList<Book>();
		// For each id in turn, every book with a matching id is appended: ids "7,3" with books [3,
		// 7] give [7, 3]. A book whose id is absent is dropped, and a repeated id adds the book
		// twice. A non-numeric id makes Integer.parseInt throw NumberFormatException.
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
	public CommandParser serialize() {
		CommandParser json = super.serialize();

		json.put("t", this.title);
		json.put("c", this.category);
		json.put("bu", this.url);
		json.put("ct", this.createdAt);
		json.put("lut", this.lastUpdatedAt);
		// Requires a non-null owner; the books are written in their reordered form.
		json.put("a", this.owner.serialize());
		json.put("bis", this.bookIds);
		json.put("bl", ModelSerializer.listToJson(this.books));

		return json;
	}
}
