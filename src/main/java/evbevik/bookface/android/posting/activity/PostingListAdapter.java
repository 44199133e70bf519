/*
 * Combines a posting and its replies into one list for the detail screen. Row 0 is drawn by a
 * PostingAdapter over a one-item list holding the posting, with everything expanded and the
 * actions hidden. Rows 1 and up are drawn by a ReplyListAdapter over the activity's reply list,
 * shifted down by one.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.posting.adapter.PostingAdapter;
import evbevik.bookface.android.posting.adapter.ReplyListAdapter;
import evbevik.bookface.android.posting.model.PostingReplyList;

class PostingListAdapter extends BaseAdapter {

    final PostingActivity activity;
    private PostingAdapter postAdapter;
    private ReplyListAdapter listAdapter;

    /**
     * The activity's posting and replyList must already be set, because both are handed to the
     * inner adapters here.
     */
    public PostingListAdapter(PostingActivity activity) {
        this.activity = activity;
        PostingReplyList list =  new PostingReplyList();
        list.add(activity.posting);
        postAdapter = new PostingAdapter(activity,list,false);
        postAdapter.setExpandAll(true);
        postAdapter.setShowActions(false);
        listAdapter = new ReplyListAdapter(activity, activity.replyList);
    }

    @Override
    public int getCount() {
        // Adds one row for the posting itself, so with no replies the count is 1.
        return listAdapter.getCount() + 1;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // Row 0 shows the posting itself, the remaining rows show its replies.
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        int type = getItemViewType(position);
        // The extra styling below runs only when no recycled view was passed in, because a
        // recycled row of the same type already has it.
        boolean create = (convertView == null);

        int padding = activity.getResources().getDimensionPixelSize(R.dimen.tag_margin);

        if (type == 0) {
            convertView = postAdapter.getView(1, convertView, null);
            if (create) {
                ((TextView) convertView.findViewById(R.id.ul_reply)).setMaxLines(Integer.MAX_VALUE);
                convertView.findViewById(R.id.ul_person).setVisibility(View.GONE);
                convertView.findViewById(R.id.ul_time).setPadding(0, padding * 2, 0, padding * 2);
                convertView.setBackgroundResource(R.color.posting_background);
            }
        } else {
            // Shifts the position back by one; for example, list row 3 shows reply 2.
            convertView = listAdapter.getView(position - 1, convertView, null);
            if (create) {
                convertView.findViewById(R.id.ul_time).setBackgroundResource(R.drawable.bg_std_background_radius);
                convertView.findViewById(R.id.ul_time).setPadding(padding, padding, padding, padding);
            }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values that getItemViewType returns, so rows are recycled only within
        // their own type.
        return 2;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
