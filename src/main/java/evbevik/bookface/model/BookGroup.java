/*
 * Groups books by copy count and orders everything by recency. groupByCopyCount builds one group
 * per distinct count and sorts each group's books newest first with NewestFirst. It then sorts the
 * groups so the one holding the most recently listed book comes first. Groups also serialize as
 * JSON, with the count serving as both groupId and id.
 */
package evbevik.bookface.model;

import android.util.SparseArray;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.json.ModelSerializer;
import evbevik.framework.model.BaseModel;

import evbevik.framework.json.CommandParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookGroup extends BaseModel implements Comparable {
	private int groupId;
	private List books;

	public BookGroup() {
		this.books = new ArrayList<Book>();
	}

	public static List groupByCopyCount(List books) {
		List groups = new ArrayList();

		// Maps each copy count to its group, so a later book with the same count joins the
		// existing group instead of making a new one. Groups stay in first-seen order until the
		// final sort.
		SparseArray groupsLookup = new SparseArray();
		BookGroup group;
		for (Book book : (List<Book>) books) {
			group = (BookGroup) groupsLookup.get(book.getCopyCount());
			if (group == null) {
				int key = book.getCopyCount();
				group = new BookGroup();
				groupsLookup.put(key, group);
				group.setGroupId(book.getCopyCount());
				groups.add(group);
			}

			group.getBooks().add(book);
		}

		for (BookGroup entry : (List<BookGroup>) groups) {
			// Each book needs a non-null listedAt, both here and in the group sort, because both
			// read its time.
			Collections.sort(entry.books, new NewestFirst());
		}

		// Goes through compareTo, which orders groups by their latest listing time, newest first.
		Collections.sort((List)groups);
		
		return groups;
	}

	private long latestTime() {
		// Starts at -1, so an empty group reports -1 and sorts after any group whose books carry a
		// non-negative time.
		long latestTime = -1;
		for (Book book : (List<Book>) this.books) {
			if (book.getListedAt().getTime() > latestTime)
				latestTime = book.getListedAt().getTime();
		}

		return latestTime;
	}

	public int compareByLatest(BookGroup another) {
		// Compares the other group's latest time to this one's, which reverses the natural order.
		// If this group's latest is 200 and the other's is 100, then 100 compareTo 200 gives -1
		// and this group sorts first. A null argument gives 1.
		return another == null ? 1 : Long.valueOf(another.latestTime())
				.compareTo(Long.valueOf(latestTime()));
	}

	public int getGroupId() {
		return this.groupId;
	}

	@Override
	public JsonSerializable fromJson(CommandParser json) {
		super.fromJson(json);

		this.groupId = json.getInt("c");
		this.books = ModelSerializer.parseList(json.getArray("bs"),
				Book.class);

		return this;
	}

	@Override
	public CommandParser serialize() {
		CommandParser json = super.serialize();

		json.put("c", this.groupId);
		json.put("bs", ModelSerializer.listToJson(this.books));

		return json;
	}

	public void setGroupId(int value) {
		this.groupId = value;
	}

	@Override
	public int compareTo(Object another) {
		return compareByLatest((BookGroup) another);
	}

	@Override
	public int getId() {
		return getGroupId();
	}

	public List getBooks() {
		return this.books;
	}
}
