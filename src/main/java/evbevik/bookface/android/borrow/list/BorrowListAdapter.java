/*
 * Turns a borrow order's review comments into one row per loan stage. buildItems sorts the
 * comments and splits them into ItemGroups by comment status. getView renders each group's title
 * and its comments as left or right bubbles, plus a dot marking the current, passed or unreached
 * stage. Only the current row of an order that is still open shows a reply action, which runs the
 * callback given to setReplyCallback.
 */
package evbevik.bookface.android.borrow.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.model.Comment;
import evbevik.bookface.model.Order;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.util.DateFormatter;
import evbevik.framework.android.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 借阅理由和处理历史的adapter
 * */
public class BorrowListAdapter extends BaseAdapter {
	/**
	 * setReplyCallback must be called before any reply action can be clicked, since
	 * ReplyClickListener runs this directly.
	 */
	Runnable replyCallback;
	private BaseActivity context;
	private List items;
	private Order order;

	public BorrowListAdapter(BaseActivity context, Order order) {
		this.context = context;
		this.order = order;
		this.items = buildItems(order);
	}

	/**
	 * Builds four groups, for group statuses 0 to 3, from comment statuses 0, 1 or 2, 3 and 4;
	 * empty groups are kept so that an active order shows every step. Only a cancelled order (255)
	 * gets a fifth group and has its empty groups removed.
	 */
	private List buildItems(Order order) {
		List reviews = order.getReviews();
		// Sorts the list returned by getReviews in place, so each filtered group keeps
		// StatusComparator's oldest-first order.
		sortItems(reviews);

		List groups = new ArrayList();
		List group;

		group = new ArrayList();
		for (Object obj : reviews) {
			Comment item = (Comment) obj;
			if (item.getStatus() == 0) {
				group.add(item);
			}
		}
		groups.add(new ItemGroup(this, 0, group)); // 申请

		group = new ArrayList();
		for (Object obj : reviews) {
			Comment item = (Comment) obj;
			if (item.getStatus() == 1 || item.getStatus() == 2) {
				group.add(item);
			}
		}
		groups.add(new ItemGroup(this, 1, group)); // 同意/拒绝

		group = new ArrayList();
		for (Object obj : reviews) {
			Comment item = (Comment) obj;
			if (item.getStatus() == 3) {
				group.add(item);
			}
		}
		groups.add(new ItemGroup(this, 2, group)); // 收到

		group = new ArrayList();
		for (Object obj : reviews) {
			Comment item = (Comment) obj;
			if (item.getStatus() == 4) {
				group.add(item);
			}
		}
		groups.add(new ItemGroup(this, 3, group)); // 已还

		if (order.getStatus() == 255) {
			// Example: a request cancelled before any reply has comments at statuses 0 and 255.
			// Group 1 is the first empty group, so the cancelled group is inserted at index 1. The
			// empty groups 1 to 3 are then removed, leaving 申请 followed by 已取消.
			for (int i = 0; i < groups.size(); i++) {
				ItemGroup prevGroup = (ItemGroup) groups.get(i);
				if (prevGroup.items.size() == 0) {
					group = new ArrayList();
					for (Object obj : reviews) {
						Comment item = (Comment) obj;
						if (item.getStatus() == 255) {
							group.add(item);
						}
					}
					groups.add(i, new ItemGroup(this, 4, group)); // 已取消
					break;
				}
			}
			/* 隐藏为空的行 */
			List toRemove = new ArrayList();
			// Empty groups are collected first and removed afterwards, because removing from
			// groups inside this for-each would throw ConcurrentModificationException.
			for (Object obj : groups) {
				ItemGroup group2 = (ItemGroup) obj;
				if (group2.items.size() == 0) {
					toRemove.add(group2);
				}
			}
			for (Object obj : toRemove) {
				ItemGroup group2 = (ItemGroup) obj;
				groups.remove(group2);
			}
		}

		return groups;
	}

	private static void sortItems(List data) {
		Collections.sort(data, new StatusComparator());
	}

	public void setReplyCallback(Runnable replyCallback) {
		this.replyCallback = replyCallback;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_borrow_detail_item_row, null);
			View content = convertView.findViewById(R.id.action_group);
			ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
			// For example, a 1080-pixel-wide screen gives 864. Recycled rows keep the width set
			// when they were first inflated.
			layoutParams.width = (int) (DisplayUtils.getScreenWidth(context) * 0.8f);
			content.setLayoutParams(layoutParams);
		}

		ItemGroup group = (ItemGroup) items.get(pos);

		// 第1行：申请/同意/拒绝/收到/已还...
		View statusTextView = convertView.findViewById(R.id.statusText);
		ViewBinder.setText(statusTextView, group.title);

		// 之后各行：该组各条记录的内容
		LinearLayout contentsLayout = (LinearLayout) convertView.findViewById(R.id.contents);
		// Recycled rows still hold the previous group's comment views.
		contentsLayout.removeAllViews();
		View accessoryView = convertView.findViewById(R.id.date);
		if (group.items.size() > 0) {
			int verticalGap = context.getResources().getDimensionPixelSize(R.dimen.content_gap);
			int myId = context.getBookfaceAppContext().getMe().getId();
			for (Object obj : group.items) {
				Comment item = (Comment) obj;
				View row = View.inflate(context, R.layout.activity_borrow_detail_item_row_content, null);
				View left = row.findViewById(R.id.left);
				View right = row.findViewById(R.id.right);
				// The current user's comments go in the right slot and all others in the left,
				// with the unused slot hidden.
				if (item.getUser().getId() == myId) {
					ViewBinder.setChildText(right, R.id.content, item.getMessage());
					left.setVisibility(View.GONE);
				} else {
					ViewBinder.setChildText(left, R.id.content, item.getMessage());
					right.setVisibility(View.GONE);
				}
				ViewBinder.setChildText(row, R.id.date, DateFormatter.format(item.getModifiedAt()));
				row.setPadding(0, verticalGap, 0, verticalGap);
				contentsLayout.addView(row);
			}
			// 日期，即该组排序后第一条记录的日期
			ViewBinder.setText(accessoryView, DateFormatter.format(((Comment) group.items.get(0)).getModifiedAt()));
			// The date is made visible again here because a recycled row may have hidden it for an
			// empty group.
			accessoryView.setVisibility(View.VISIBLE);
		} else {
			// 如果为空，就不显示日期
			accessoryView.setVisibility(View.GONE);
		}

		// 最后一行：回复
		boolean isCurrent;
		View actions = convertView.findViewById(R.id.actions);
		// Maps the order status to the group that is current: 0 to 0, 1 or 2 to 1, 3 to 2, 4 to 3,
		// and 255 to 4. Any other status throws while drawing the row.
		switch (order.getStatus()) {
		case 0: // 申请
			isCurrent = group.status == 0;
			break;
		case 1: // 同意
		case 2: // 拒绝
			isCurrent = group.status == 1;
			break;
		case 3: // 收到
			isCurrent = group.status == 2;
			break;
		case 4: // 已还回
			isCurrent = group.status == 3;
			break;
		case 255: // 已取消
			isCurrent = group.status == 4;
			break;
		default: // 异常
			throw new IllegalArgumentException();
		}
		if (isCurrent) {
			statusTextView.setBackgroundResource(R.drawable.shape_dot);
			// Returned (4) and cancelled (255) orders hide the reply action even on their current
			// row.
			if (4 == order.getStatus() || 255 == order.getStatus()) {
				actions.setVisibility(View.GONE);
			} else {
				actions.setOnClickListener(new ReplyClickListener(this));
				actions.setVisibility(View.VISIBLE);
			}
		} else {
			// Example: with the order at status 1, group 0 holding the request is drawn as passed,
			// while an empty group 2 is drawn as unpassed.
			if (group.items.size() > 0) {
				statusTextView.setBackgroundResource(R.drawable.shape_dot_pased);
			} else {
				statusTextView.setBackgroundResource(R.drawable.shape_dot_unpassed);
			}
			actions.setVisibility(View.GONE);
		}
		return convertView;
	}

}
