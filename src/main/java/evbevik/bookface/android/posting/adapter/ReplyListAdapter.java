/*
 * Shows a PostingDataList of replies as list rows by reusing the post_item layout, with its
 * feed-loader, message and position controls hidden and a smaller avatar. getView fills each row
 * from the Post at that position: avatar, author name, formatted time, content and post id. When a
 * reply has a target user, the content is rendered as HTML from ReplyHtmlBuilder, so the target
 * name and the text get separate colours; otherwise the plain content is shown.
 */
package evbevik.bookface.android.posting.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.adapter.UserListAdapter;
import evbevik.bookface.android.posting.model.PostingDataList;
import evbevik.bookface.model.Post;
import evbevik.framework.android.util.DateFormatter;
import evbevik.framework.android.ui.ViewBinder;

public class ReplyListAdapter extends BaseAdapter {
	private BaseActivity activity;
	private PostingDataList replyList;

	public ReplyListAdapter(BaseActivity activity, PostingDataList replyList) {
		this.activity = activity;
		this.replyList = replyList;
	}

	public int getCount() {
		return this.replyList.size();
	}

	public Object getItem(int i) {
		return replyList.get(i);
	}

	public long getItemId(int i) {
		// The position itself serves as the id, so an id follows the row's place in the list
		// rather than the reply.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// Only a newly inflated row gets these one-time layout changes. Recycled views keep them,
		// so the binding below must set every field that varies per reply.
		if (view == null) {
			view = View.inflate(activity, R.layout.post_item, null);
			view.findViewById(R.id.action_feedLoader).setVisibility(View.GONE);
			view.findViewById(R.id.action_message).setVisibility(View.GONE);
			view.findViewById(R.id.position_layout).setVisibility(View.GONE);
			ViewBinder.setChildText(view, R.id.position_text, "");
			int avatarSize = activity.getResources().getDimensionPixelSize(
					R.dimen.small_avatar_height);
			// Replaces the avatar's layout params with a square whose side is small_avatar_height
			// pixels.
			view.findViewById(R.id.post_author_avatar).setLayoutParams(
					new LinearLayout.LayoutParams(avatarSize, avatarSize));
		}
		Post reply = (Post) replyList.get(i);
		// Storing the Post as the tag lets code that receives the row view get the reply back
		// through getTag.
		view.setTag(reply);

		UserListAdapter.bindAvatar(activity,
				view.findViewById(R.id.post_author_avatar), reply.getAuthor(),
				false);
		ViewBinder.setChildText(view, R.id.post_author, reply.getAuthor().getName());
		ViewBinder.setChildText(view, R.id.post_time,
				DateFormatter.format(reply.getTimestamp()));
		// Both branches set post_content, so a recycled row never keeps the text of a different
		// reply.
		if (reply.getTarget() != null) {
			ViewBinder.setChildText(
					view,
					R.id.post_content,
					Html.fromHtml(ReplyHtmlBuilder.buildReplyHtml(reply
							.getTarget().getName(), reply.getContent(),
							activity.getResources().getColor(
									R.color.content_hint_text), activity
									.getResources()
									.getColor(R.color.category_black))));
		} else {
			ViewBinder.setChildText(view, R.id.post_content,
					reply.getContent());
		}

		// Shows the post id with a '#' prefix, e.g. id 42 gives "#42".
		ViewBinder.setChildText(view, R.id.reply_count, "#" + reply.getPostId());
		return view;
	}
}
