package evbevik.framework.android.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of models around one backing list, which is kept (not copied) so that adapters holding
 * it see every change.
 */
public class ArrayListModel<T> implements Serializable {
	protected List<T> items;

	public ArrayListModel() {
		this(new ArrayList<T>());
	}

	public ArrayListModel(List<T> items) {
		this.items = items;
	}

	public int size() {
		return items.size();
	}

	public T get(int position) {
		return items.get(position);
	}

	public List<T> getItems() {
		return items;
	}

	/** Replaces the contents, keeping the same list object; its own list leaves it as it is. */
	public void setItems(List<T> list) {
		// Without this, clear() would empty the very list about to be copied back.
		if (list == items)
			return;
		items.clear();
		items.addAll(list);
	}

	public void addItems(List<T> list) {
		items.addAll(list);
	}

	public void prependAll(List<T> list) {
		// Inserted at index 0 in their own order, before the current items.
		items.addAll(0, list);
	}

	public void add(T item) {
		items.add(item);
	}

	public void remove(T item) {
		items.remove(item);
	}

	public boolean contains(T item) {
		return items.contains(item);
	}

	public void clear() {
		items.clear();
	}

	/** The first item whose ListItem id matches, or null. */
	public T findById(int id) {
		for (T item : items)
			if (((ListItem) item).getId() == id)
				return item;
		return null;
	}

	/** Puts the item in place of the one with the same id; false when there is none. */
	public boolean update(T item) {
		for (int i = 0; i < items.size(); i++)
			if (((ListItem) items.get(i)).getId() == ((ListItem) item).getId()) {
				// Only the first match is replaced, so duplicates by id keep their old value.
				items.set(i, item);
				return true;
			}
		return false;
	}
}
