/*
 * Lists followed users; each row is a header with portrait, name and remark above a nested grid of
 * that user's items. Each bind builds a new TagBookAdapter over the items the group returns for
 * the column count. Its cells are sized from rowWidth and columns, so both should be set before
 * the list is shown. Header clicks go through OpenHomeClickListener back to openUserHome.
 */
package evbevik.bookface.android.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.activity.UserHomePageActivity;
import evbevik.bookface.android.app.books.FollowList;
import evbevik.bookface.android.app.books.ItemList;
import evbevik.bookface.model.ConversationGroup;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.ViewBinder;

public class NoteAdapter extends BaseAdapter {
	private int columns = 4;
	private Context context;
	private FollowList followList;
	/**
	 * Stays 0 until setRowWidth is called; every nested grid passes it to setCellSize.
	 */
	private int rowWidth;

	public NoteAdapter(Context context, FollowList followList) {
		this.context = context;
		this.followList = followList;
	}

	/**
	 * Overridable hook for the header name; the default is the user's name.
	 */
	protected String getName(ConversationGroup item) {
		return item.getUser().getName();
	}

	public void setRowWidth(int rowWidth) {
		this.rowWidth = rowWidth;
	}

	/**
	 * The default portrait is set first, so a recycled row does not show the previous user's
	 * picture while loading; it stays if the URL is empty.
	 */
	protected void bindImage(ImageView imageView, ConversationGroup group) {
		imageView.setImageResource(R.drawable.default_portrait_150x150);

		if (!StringUtils.isEmpty(group.getUser().getImageUrl())) {
			ViewBinder.loadImage(imageView,
					group.getUser().getImageUrl(),
					ImageOptions.DEFAULT);
		}
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	/**
	 * Overridable click target, called through OpenHomeClickListener.
	 */
	protected void openUserHome(ConversationGroup group) {
		UserHomePageActivity.startHomePage(context, group.getUser());
	}

	@Override
	public int getCount() {
		return followList.size();
	}

	@Override
	public Object getItem(int position) {
		return followList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(context, R.layout.tag_mybook_items, null);
		}

		ConversationGroup group = (ConversationGroup) followList
				.get(position);
		ItemList itemList = new ItemList(group.listItems(columns));

		View titleView = view.findViewById(R.id.mTitleLayout);

		ImageView imageView = (ImageView) titleView.findViewById(R.id.mImage);
		bindImage(imageView, group);

		ViewBinder.setChildText(titleView, R.id.mTitle, getName(group));
		String remark = group.getUser().getRemark();
		// An empty remark shows a dash instead of blank text.
		ViewBinder.setChildText(titleView, R.id.mNotice, StringUtils.isEmpty(remark) ? "-" : remark);
		// A new listener on each bind ties the header to this row's group.
		titleView.setOnClickListener(new OpenHomeClickListener(this, group));

		GridView bookAces = (GridView) view.findViewById(R.id.mBookAces);

		// A new nested adapter is built on each bind; the grid takes the same column count that
		// sizes its cells.
		TagBookAdapter adapter = new TagBookAdapter(context, itemList);

		adapter.setCellSize(rowWidth, columns);

		bookAces.setNumColumns(columns);
		bookAces.setAdapter(adapter);
		// A transparent selector removes the grid's default press highlight.
		bookAces.setSelector(new ColorDrawable(Color.TRANSPARENT));

		return view;
	}
}
