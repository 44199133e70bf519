/*
 * Picks the reply target on the posting detail screen by storing it in the reply box's tag and
 * hint. Tapping the posting row, or the post that is already selected, clears the target; tapping
 * another post makes that post the target.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;
import android.widget.AdapterView;

import evbevik.bookface.model.Listing;
import evbevik.bookface.model.Post;

class PostingItemSelectListener implements AdapterView.OnItemClickListener {
    final PostingActivity activity;

    PostingItemSelectListener(PostingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long l2) {
        Object tag = view.getTag();
        if(tag instanceof Listing || activity.replyEdit.getTag() == tag){
            activity.replyEdit.setHint("");
            activity.replyEdit.setTag(null);
        }else if (tag instanceof Post) {
            Post post = (Post) tag;
            activity.replyEdit.setHint("回复:" + post.getAuthor().getName());
            activity.replyEdit.setTag(post);
        }
    }
}
