/*
 * Book model carried as JSON through CommandParser. fromJson lets BaseModel read its part, then
 * fills each book field from a short key. serialize adds the same keys to the BaseModel output, so
 * the two key lists must change together. The summary and category getters trim surrounding
 * whitespace. copyForReset yields a clone with the summary emptied and the category set to "0".
 */
package evbevik.bookface.model;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import evbevik.framework.json.CommandParser;

import java.util.Date;

public class Book extends BaseModel implements Cloneable {

	private String isbn;
	private String isbn10;
	private String isbn13;

	private String title;
	private String author;
	private String publisher;
	private String category;
	private String pubDate;
	private String price;

	private int discountRate;
	private String imageMedium;
	private String imageLarge;

	/**
	 * BookGroup.groupByCopyCount uses this value as the key that decides which group a book joins.
	 */
	private int copyCount;
	private int quantity;
	private String summary;
	/**
	 * Read from key lit; BookGroup and NewestFirst both call getTime on it, so any book they sort
	 * needs it non-null.
	 */
	private Date listedAt;

	/**
	 * Calls super first so the BaseModel part is filled before the book fields. The three ints
	 * come from getInt and listedAt from getDate.
	 */
	@Override
	public JsonSerializable fromJson(CommandParser json) {
		super.fromJson(json);

		this.title = json.getString("t");
		this.author = json.getString("a");
		this.isbn = json.getString("is");
		this.imageLarge = json.getString("il");
		this.imageMedium = json.getString("im");
		this.publisher = json.getString("p");
		this.pubDate = json.getString("pd");
		this.price = json.getString("pr");
		this.isbn10 = json.getString("i10");
		this.isbn13 = json.getString("i13");
		this.summary = json.getString("sm");
		this.category = json.getString("ca");
		this.discountRate = json.getInt("di");
		this.copyCount = json.getInt("ct");
		this.quantity= json.getInt("q");
		this.listedAt = json.getDate("lit");
		
		return this;
	}

	/**
	 * Starts from the JSON the BaseModel part builds and writes each field under the same key
	 * fromJson reads it from. The order of the puts does not matter.
	 */
	@Override
	public CommandParser serialize() {
		CommandParser json = super.serialize();

		json.put("i10", this.isbn10);
		json.put("i13", this.isbn13);
		json.put("t", this.title);
		json.put("is", this.isbn);
		json.put("il", this.imageLarge);
		json.put("im", this.imageMedium);
		json.put("a", this.author);
		json.put("p", this.publisher);
		json.put("pd", this.pubDate);
		json.put("sm", this.summary);
		json.put("ca", this.category);
		json.put("pr", this.price);
		json.put("di", this.discountRate);
		json.put("ct", this.copyCount);
		json.put("q", this.quantity);
		json.put("lit", this.listedAt);

		return json;
	}

	public String getIsbn10() {
		return isbn10;
	}

	public void setIsbn10(String isbn10) {
		this.isbn10 = isbn10;
	}

	public String getIsbn13() {
		return isbn13;
	}

	public void setIsbn13(String isbn13) {
		this.isbn13 = isbn13;
	}

	public void setDiscountRate(int discountRate) {
		this.discountRate = discountRate;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setIsbn(String isbn) {
		this.isbn = isbn;
	}

	public String getImageLarge() {
		return imageLarge;
	}

	public void setImageLarge(String imageLarge) {
		this.imageLarge = imageLarge;
	}

	public String getImageMedium() {
		return imageMedium;
	}

	public void setImageMedium(String imageMedium) {
		this.imageMedium = imageMedium;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getSummary() {
		// Trims only when a value is present: a null summary stays null, and "  text " comes back
		// as "text".
		return summary != null ? summary.trim() : summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getCategory() {
		// Same rule as the summary: null passes through, otherwise leading and trailing whitespace
		// is dropped.
		return category != null ? category.trim() : category;
	}

	public void setCategory(String value) {
		this.category = value;
	}

	public int getCopyCount() {
		return copyCount;
	}

	public Date getListedAt() {
		return listedAt;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Copies this book through super.clone(), then sets the summary to "" and the category to "0"
	 * on the copy only; this instance keeps its own values.
	 */
	public Book copyForReset() {
		Book book;

		try {
			book = (Book) super.clone();
			book.setSummary("");
			book.setCategory("0");
		} catch (CloneNotSupportedException e) {
			// Returns null instead of throwing when cloning is refused, so callers must handle a
			// null copy.
			book = null;
		}

		return book;
	}

	@Override
	public String toString() {
		// Yields the title, a colon and the id: title Dune with id 12 gives Dune:12, and a null
		// title prints as null.
		return this.title + ":" + getId();
	}

	private String noteText, noteTitle;

	public void setNoteText(String noteText) {
		this.noteText = noteText;
	}

	public void setNoteTitle(String noteTitle) {
		this.noteTitle = noteTitle;
	}
}
