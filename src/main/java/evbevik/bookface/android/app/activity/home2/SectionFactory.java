/*
 * Shared context for the page factories: the activity and the PageLoadListener they use, plus
 * nextIndex, which each factory's createNext post-increments, so items from different factories
 * draw indexes from one sequence.
 */
package evbevik.bookface.android.app.activity.home2;

import evbevik.bookface.android.app.BaseActivity;

public class SectionFactory {

    BaseActivity activity;
    int nextIndex;
    PageLoadListener callback;

    public SectionFactory(BaseActivity activity, PageLoadListener listener) {
        this.activity = activity;
        this.callback = listener;
    }

    public UserListFactory userList() {
        return new UserListFactory(this);
    }

    public BarSection barSection() {
        return new BarSection(this);
    }

    public PostingListFactory postingList() {
        return new PostingListFactory(this);
    }

}
