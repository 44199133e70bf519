/*
 * Long-press handler for reply rows. When the row's tag is a Post, it opens a list dialog with
 * Delete and Copy actions. Each action is built with this listener and that Post, so it can reach
 * both the activity and the reply.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;
import android.widget.AdapterView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.helper.ListDialogUtil;
import evbevik.bookface.model.Post;
import evbevik.util.ListBuilder;
import evbevik.framework.android.ui.dialog.ActionItem;

import java.util.ArrayList;

class ReplyMenuListener implements AdapterView.OnItemLongClickListener {
	ReplyMenuListener(PostingActivity activity) {
		postingActivity = activity;
	}
	
	final PostingActivity postingActivity;

	@Override
	public boolean onItemLongClick(AdapterView parent, View itemView, int position, long id) {
		Object obj = itemView.getTag();
		boolean ret = true;
		
		if (obj instanceof Post) {
			ListBuilder listBuilder = new ListBuilder(new ArrayList<ActionItem>());
			
			listBuilder.add(new ActionItem("删除", R.drawable.ic_trash_gray, new DeleteClickListener(this, obj)));
			listBuilder.add(new ActionItem("复制", R.drawable.ic_content_copy_gray, new CopyClickListener(this, obj)));
			
			ListDialogUtil.showListDialog(postingActivity, listBuilder.getItems(), null, 0.6f, true);
		} else {
			// Returning false reports the long press as not consumed.
			ret = false;
		}
		
		return ret;
	}

}
