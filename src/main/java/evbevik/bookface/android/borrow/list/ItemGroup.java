/*
 * Holds one stage row for BorrowListAdapter: the group status, its comments and a title derived in
 * the constructor. Group 1's title depends on its first comment: status 1 gives 同意, status 2 gives
 * 拒绝, and an empty group gives 等待. A status outside 0 to 4 leaves title null.
 */
package evbevik.bookface.android.borrow.list;

import evbevik.bookface.model.Comment;

import java.util.List;

class ItemGroup {
	final BorrowListAdapter adapter;
	int status;
	String title;
	List items;

	ItemGroup(BorrowListAdapter borrowListAdapter, int status, List items) {
		this.adapter = borrowListAdapter;
		this.status = status;
		this.items = items;

		/* 根据模型中的status，对界面中的title进行转换 */
		switch (this.status) {
		case 0:
			title = "申请";
			break;
		case 1:
			if (items.size() > 0) {
				switch (((Comment) items.get(0)).getStatus()) {
				case 1:
					title = "同意";
					break;
				case 2:
					title = "拒绝";
					break;
				default:
					title = "未知:" + ((Comment) items.get(0)).getStatus();
				}
			} else {
				title = "等待";
			}
			break;
		case 2:
			title = "收到";
			break;
		case 3:
			title = "已还";
			break;
		case 4:
			title = "已取消";
			break;
		}
	}
}
