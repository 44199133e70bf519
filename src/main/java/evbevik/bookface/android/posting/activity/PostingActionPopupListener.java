/*
 * Dispatches the feed's action popup: item 0 likes and item 1 replies to the posting behind the
 * view that opened the menu. Any other position throws, so the menu must not offer more than these
 * two items.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;

import evbevik.framework.android.ui.popup.OnPopupItemClickListener;
import evbevik.framework.android.ui.popup.PopupItem;

class PostingActionPopupListener implements OnPopupItemClickListener {
    final PostingActionClickListener clickListener;
    private final View view;
    PostingActionPopupListener(PostingActionClickListener clickListener, View view){
        this.clickListener = clickListener;
        this.view = view;
    }
    @Override
    public void onItemClick(PopupItem item, int position) {
        if(position == 0) {
            clickListener.handler.onLikeClicked(view);
        }else if(position == 1) {
            clickListener.handler.onReplyClicked(view);
        }else{
            throw new IllegalArgumentException();
        }
    }
}
