/*
 * Click handler for a feed item's action controls. A tap on a text view goes straight to replying.
 * Any other view opens a 140×35 dp popup menu whose items are handled by
 * PostingActionPopupListener with that same view.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;
import android.widget.TextView;

import evbevik.framework.android.ui.popup.ActionPopupMenu;
import evbevik.framework.android.util.DisplayUtils;

class PostingActionClickListener implements View.OnClickListener {

    final PostingActionHandler handler;
    PostingActionClickListener(PostingActionHandler handler){
        this.handler = handler;
    }
    @Override
    public void onClick(View view) {
        if(view instanceof TextView){
            handler.onReplyClicked(view);
        }else{
            ActionPopupMenu menu = new ActionPopupMenu(handler.activity, DisplayUtils.dipToPx(handler.activity,140.0F), DisplayUtils.dipToPx(handler.activity,35.0F));
            menu.setOnItemClickListener(new PostingActionPopupListener(this, view));
            menu.show(view);
        }
    }
}
