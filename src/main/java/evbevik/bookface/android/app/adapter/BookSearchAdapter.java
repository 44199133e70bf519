/*
 * Backs a grid of book covers from a CategoryList, each cell showing a cover image and a title.
 * setCellSize splits an available width into equal columns and derives each cell's height from a
 * fixed cover ratio; getView applies that size only when it inflates a new cell. Each bound cover
 * gets a BookTouchListener, which calls back into setBadgeVisible and onBookClick. Subclasses
 * override getItemLayout and onBookClick to change the row layout or click behaviour.
 */
package evbevik.bookface.android.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.activity.BookActivity;
import evbevik.bookface.android.app.books.CategoryList;
import evbevik.bookface.model.Book;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.ViewBinder;

public class BookSearchAdapter extends BaseAdapter {
	private boolean paddingTop = false;

	protected Context context;

	protected CategoryList books;

	/**
	 * Both stay -1 until setCellSize runs; while either is -1, new cells keep the layout's own
	 * sizes.
	 */
	protected int cellHeight = -1;
	protected int cellWidth = -1;

	private boolean preferMedium = false;

	public BookSearchAdapter(Context context, CategoryList books) {
		super();
		this.context = context;
		this.books = books;
	}

	public static int heightFor(int width) {
		// Height is width times a fixed ratio, truncated: a width of 100 gives 144.
		return (int) (width * 1.4477612F);
	}

	void setBadgeVisible(View itemView, boolean b) {
		itemView.findViewById(R.id.mBadge).setVisibility(
				b ? View.VISIBLE : View.GONE);
	}

	public void setPreferMedium() {
		this.preferMedium = true;
	}

	public void setCellSize(int width, int columns) {
		// Margins sit only between columns, so 4 columns subtract 3 margins. With width 720 and a
		// 12-pixel margin, cellWidth is (720 - 36) / 4 = 171 and cellHeight is 247. columns must
		// be at least 1, since it divides.
		int margin = (columns - 1)
				* context.getResources()
						.getDimensionPixelSize(R.dimen.bookcover_margin);

		this.cellWidth = (width - margin) / columns;
		this.cellHeight = heightFor(cellWidth);
	}

	protected void setCoverBackground(View itemView, boolean isAdd,
			int resourceId) {
		View badgeView = itemView.findViewById(R.id.mBadgeImage);
		if (badgeView != null) {
			// A resource id of zero or below hides the badge image instead.
			if (resourceId > 0) {

				if (isAdd) {
					// The add badge becomes a square a quarter of the cell width; before
					// setCellSize, cellWidth is -1 and -1 / 4 gives 0.
					int size = this.cellWidth / 4;
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) badgeView
							.getLayoutParams();
					params.width = size;
					params.height = size;
					badgeView.setLayoutParams(params);
				}

				badgeView.setBackgroundResource(resourceId);
				badgeView.setVisibility(View.VISIBLE);
			} else {
				badgeView.setVisibility(View.GONE);
			}
		}
	}

	protected void onBookClick(Book book) {
		BookActivity.startWithBook(context, book, false);
	}

	public void setCategories(CategoryList bookList) {
		// Hands the other list's items to the list object this adapter already holds, rather than
		// swapping the reference.
		this.books.setItems(bookList.getItems());
	}

	protected int getItemLayout() {
		return R.layout.categorized_book;
	}

	@Override
	public int getCount() {
		return this.books.size();
	}

	@Override
	public Object getItem(int index) {
		return this.books.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		ImageView coverView = null;

		if (view == null) {
			view = View.inflate(context, getItemLayout(), null);
			coverView = (ImageView) view.findViewById(R.id.mCover);
			// Size is applied only on first inflation, so recycled cells keep the size they were
			// made with and a later setCellSize affects only new cells.
			if (cellWidth != -1 && cellHeight != -1) {
				View badgeView = view.findViewById(R.id.mBadge);

				// The badge overlay and the cover share one LayoutParams, so both get the exact
				// cell size.
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						cellWidth, cellHeight);
				badgeView.setLayoutParams(params);
				coverView.setLayoutParams(params);

				if (paddingTop) {
					view.setPadding(
							0,
							context.getResources().getDimensionPixelSize(
									R.dimen.bookcover_margin), 0, 0);
				}
			}
		} else {
			coverView = (ImageView) view.findViewById(R.id.mCover);
		}

		Book book = (Book) books.get(index);
		// An id of -1 marks an entry drawn with the share cover instead of a downloaded image.
		if (book.getId() == -1) {
			ViewBinder.setImageResource(coverView, R.drawable.share_cover);
		} else {
			// The default cover is set first, so a recycled cell does not show the previous book
			// while the new image loads; it stays if no URL is found.
			ViewBinder.setImageResource(coverView, R.drawable.default_book_cover_large);

			// The preferred size is tried first and the other size second; if both are empty, only
			// the default cover remains.
			String imageUrl = preferMedium ? book.getImageMedium() : book
					.getImageLarge();

			if (StringUtils.isEmpty(imageUrl)) {
				imageUrl = !preferMedium ? book.getImageMedium() : book
						.getImageLarge();
			}

			if (!StringUtils.isEmpty(imageUrl)) {
				ViewBinder.loadImage(coverView, imageUrl, ImageOptions.DEFAULT);
			}
		}
		ViewBinder.setChildText(view, R.id.mTitle, book.getTitle());

		// A new listener is set on each bind so it carries this row's book and replaces the one
		// left on a recycled view.
		coverView.setOnTouchListener(new BookTouchListener(this, view, book));
		return view;
	}

}
