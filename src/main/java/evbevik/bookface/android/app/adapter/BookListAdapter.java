/*
 * Extends the cover adapter into a book row that adds formatted book info, a shortened summary, a
 * quantity and an optional actions area. The parent binds the cover, title and touch handling
 * first, and this class then fills the extra views of book_item. What gets filled is steered by
 * flags set through the setters before binding. The summary is cut at 60 characters by default,
 * and setExpanded switches between that and no limit.
 */
package evbevik.bookface.android.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.activity.BookActivity;
import evbevik.bookface.android.app.books.CategoryList;
import evbevik.bookface.model.Book;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.ViewBinder;

public class BookListAdapter extends BookSearchAdapter {

	private boolean showActions = false;
	/**
	 * Number of summary characters kept before "..." is added; setExpanded(true) sets
	 * Integer.MAX_VALUE, so no summary is cut.
	 */
	private int summaryLength = 60;

	private boolean padded = true;
	private boolean showSummary = true;

	public BookListAdapter(Context context, CategoryList books) {
		super(context, books);
	}

	// Sets the view up as the preview of one book: its summary, without the actions.
	public void init() {
		this.showActions = false;
		this.showSummary = true;
	}

	public void setShowActions(boolean showActions) {
		this.showActions = showActions;
	}

	@Override
	protected int getItemLayout() {
		return R.layout.book_item;
	}

	public void setSummaryLength(int summaryLength) {
		this.summaryLength = summaryLength;
	}

	public void setPadded(boolean padded) {
		this.padded = padded;
	}

	public void setShowSummary(boolean showSummary) {
		this.showSummary = showSummary;
	}

	public void setExpanded(boolean expanded) {
		this.summaryLength = expanded ? Integer.MAX_VALUE : 60;
	}

	// Book rows have no date.
	public void setShowDate(boolean showDate) {
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		// The parent inflates the layout from getItemLayout, sizes the cover and binds title and
		// touch listener, so the views looked up below come from book_item.
		view = super.getView(index, view, parent);

		Book book = (Book) super.getItem(index);

		ViewBinder.setText(view.findViewById(R.id.mBookText),
				BookActivity.formatBookInfo(book));

		View summaryView = view.findViewById(R.id.mSummary);

		// The summary and actions views may be absent from the layout, hence the null checks.
		if (summaryView != null) {
			if (showSummary) {

				// Unpadded mode zeroes only the left padding and keeps top, right and bottom.
				if (!this.padded) {
					summaryView.setPadding(0, summaryView.getPaddingTop(),
							summaryView.getPaddingRight(), summaryView
									.getPaddingBottom());
				}

				String summaryString = book.getSummary();

				if (StringUtils.isEmpty(summaryString)) {
					summaryString = "点击查看内容简介 :)";
				}

				int start = 0;
				// With the default 60, a 100-character summary shows its first 60 characters plus
				// "..."; one of 60 or fewer is shown whole.
				int size = this.summaryLength;
				ViewBinder.setText(
						summaryView,
						summaryString.length() > size ? summaryString.substring(start, size)
										  + "..."
								: summaryString);

			} else {
				summaryView.setVisibility(View.GONE);
			}
		}

		// Concatenation turns the quantity into text, so zero shows as "0".
		ViewBinder.setChildText(view, R.id.mQuantity, book.getQuantity() + "");

		View actionsView = view.findViewById(R.id.mActions);
		if (actionsView != null) {
			actionsView.setVisibility(showActions ? View.VISIBLE : View.GONE);
		}

		return view;
	}

}
