package evbevik.bookface.android.notifier.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.adapter.UserListAdapter;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.model.ArrayListModel;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.util.DateFormatter;

import java.util.Date;

/**
 * Notifier rows in the post_item layout: who, what, when and a note; each row is tagged with its model.
 */
public abstract class NotifierAdapter extends BaseAdapter {
	final BaseActivity activity;
	private final ArrayListModel list;

	NotifierAdapter(BaseActivity activity, ArrayListModel list) {
		this.activity = activity;
		this.list = list;
	}

	/**
	 * Subclasses cast item to their own notifier type, so the list handed in must hold only that
	 * type.
	 */
	abstract void bind(View view, Object item);

	void bindRow(View view, UserSummary user, String content, Date time, String note) {
		bindRow(activity, view, user, content, time, note);
	}

	/** One post_item row: the user's avatar and name, a text, a time and a note. */
	public static void bindRow(BaseActivity activity, View view, UserSummary user, String content, Date time, String note) {
		// user must be non-null, because its avatar and name are read without a check.
		UserListAdapter.bindAvatar(activity, view.findViewById(R.id.post_author_avatar), user, false);
		ViewBinder.setChildText(view, R.id.post_author, user.getName());
		ViewBinder.setChildText(view, R.id.post_content, content);
		ViewBinder.setChildText(view, R.id.post_time, DateFormatter.format(time));
		ViewBinder.setChildText(view, R.id.reply_count, note);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int i) {
		return list.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		view = rowView(activity, view);
		// notifier.activity.ItemClickListener reads the model back from the tag.
		view.setTag(list.get(i));
		// Tag first, then bind, on every call, so a recycled row never keeps an earlier row's
		// model.
		bind(view, list.get(i));
		return view;
	}

	/** A post_item row without its posting actions, inflated unless one is recycled. */
	public static View rowView(BaseActivity activity, View view) {
		// The posting actions are hidden only when the row is inflated, so recycled rows are
		// expected to come from here too.
		if (view == null) {
			view = View.inflate(activity, R.layout.post_item, null);
			view.findViewById(R.id.action_feedLoader).setVisibility(View.GONE);
			view.findViewById(R.id.action_message).setVisibility(View.GONE);
			view.findViewById(R.id.position_layout).setVisibility(View.GONE);
		}
		return view;
	}
}
