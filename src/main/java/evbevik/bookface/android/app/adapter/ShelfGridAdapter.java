/*
 * Lists book groups as sections, each with a title and a grid of at most maxItems covers. getView
 * reads each group through overridable hooks for its books, name, image and click target. It cuts
 * the books to maxItems and hands them to a new GroupBookAdapter, sized from width and columns.
 * The default hooks for books, name and click cast the group to BookGroup, so a subclass with
 * other item types must override those.
 */
package evbevik.bookface.android.app.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.activity.BookListActivity;
import evbevik.bookface.android.app.books.BookCategories;
import evbevik.bookface.android.app.books.CategoryList;
import evbevik.bookface.android.app.books.NoteList;
import evbevik.bookface.model.BookGroup;
import evbevik.framework.android.ui.ViewBinder;

import java.util.List;

public class ShelfGridAdapter extends BaseAdapter {
	/**
	 * Should be set through setWidth before binding; each nested grid's cells are sized from it.
	 */
	protected int width;
	protected int maxItems = 8;
	protected int columns = 4;
	protected BaseActivity activity;
	private NoteList groups;

	public ShelfGridAdapter(BaseActivity activity, NoteList groups) {
		this.activity = activity;
		this.groups = groups;
	}

	protected String getGroupName(Object object) {
		BookGroup bookGroup = (BookGroup) object;

		return BookCategories.getCategoryName(bookGroup.getGroupId());
	}

	public void setWidth(int width) {
		this.width = width;
	}

	protected void bindImage(ImageView imageView, Object item) {
		imageView.setImageResource(R.drawable.default_bookcat);
	}

	protected List getGroupBooks(Object object) {
		BookGroup bookGroup = (BookGroup) object;
		return bookGroup.getBooks();
	}

	protected void openGroup(Object object) {

		BookGroup bookGroup = (BookGroup) object;

		BookListActivity.startBookList(activity, bookGroup.getGroupId(), "");
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(activity, R.layout.tag_mybook_items, null);
			// The section layout is made visible only on first inflation; recycled views keep that
			// state.
			view.findViewById(R.id.mSectionLayout).setVisibility(View.VISIBLE);
		}

		Object group = getItem(position);
		List books = getGroupBooks(group);
		View titleView = view.findViewById(R.id.mTitleLayout);

		ImageView imageView = (ImageView) titleView.findViewById(R.id.mImage);
		bindImage(imageView, group);
		// The image is bound and then hidden, so group rows never show it.
		titleView.findViewById(R.id.mImage).setVisibility(View.GONE);

		ViewBinder.setChildText(titleView, R.id.mSectionTitle, getGroupName(group));
		titleView.findViewById(R.id.mSectionNotice).setVisibility(View.GONE);

		View arrorImg = titleView.findViewById(R.id.mArrowView);

		// With fewer than maxItems books, the arrow is hidden but keeps its space and the title is
		// not clickable. From maxItems up, the title opens the full group, so a group of exactly 8
		// gets an arrow even though all 8 are already shown.
		if (books.size() < maxItems) {
			if (arrorImg != null) {
				arrorImg.setVisibility(View.INVISIBLE);
			}
			titleView.setOnClickListener(null);
		} else {
			if (arrorImg != null) {
				arrorImg.setVisibility(View.VISIBLE);
			}
			titleView.setOnClickListener(new OpenGroupClickListener(this,
					group));
		}

		GridView gridView = (GridView) view.findViewById(R.id.mBookAces);

		// With the default 8, a group of 12 books shows 8 and a group of 5 shows 5.
		int size = books.size() > maxItems ? maxItems : books.size();

		// subList is a view over the group's own list, not a copy.
		BookSearchAdapter adapter = new GroupBookAdapter(this,
				activity, new CategoryList(books.subList(0, size)));
		adapter.setCellSize(this.width, columns);

		gridView.setNumColumns(columns);
		gridView.setAdapter(adapter);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		return view;
	}
}
