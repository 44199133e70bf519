/*
 * Builds and fills the home header with group, nearby-user, newest-book and topic rows.
 * inflateSection inflates the layout, sends clicks from seven of its views to one
 * BarSectionClickListener, and wraps the view in a BarSectionItem whose refresh callback re-runs
 * bindView on it. bindView rereads the app context on every call, so each refresh shows current
 * state. createNext and createAt take their index from the SectionFactory counter that the other
 * factories also advance.
 */
package evbevik.bookface.android.app.activity.home2;

import android.view.View;
import android.view.ViewGroup;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.adapter.BookSearchAdapter;
import evbevik.bookface.android.notifier.model.UserBookNotifier;
import evbevik.bookface.model.MediaAttachments;
import evbevik.bookface.model.NotificationSettings;
import evbevik.bookface.model.Place;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.dialog.LoadingDialog;

public class BarSection {
    /**
     * Set after the first bindView, so the background nearby-user fetch starts once per BarSection
     * even though bindView runs again on each refresh.
     */
    private boolean initialized = false;
    SectionFactory host;

    public BarSection(SectionFactory host) {
        this.host = host;
    }

    // Fills the bar, book and topic rows of the header from the current app state.
    void bindView(View header) {
        View row = header.findViewById(R.id.bar_row);
        NotificationSettings settings = host.activity.getBookfaceAppContext().getUserSettings();
        Place bar = settings != null ? settings.getSound() : null;
        // A positive badge count selects the joined-group look. Null settings or a count of zero
        // or less fall back to the join prompt, which is the same test BarSectionClickListener
        // uses when it picks a screen.
        if (settings != null && settings.getBadgeCount() > 0) {
            if (!StringUtils.isEmpty(bar.getLabel())) {
                ViewBinder.bindImage(row, R.id.image, bar.getLabel(), ImageOptions.DEFAULT);
            } else {
                ViewBinder.bindValue(row, R.id.image, R.drawable.chat);
            }
            ViewBinder.setChildText(row, R.id.title, bar.getTitle());
        } else {
            ViewBinder.setChildText(header, R.id.title, "您还未加入任何小组，点击加入");
            ViewBinder.bindValue(row, R.id.image, R.drawable.chat);
        }
        // The avatar is loaded only once and stays hidden until it is available.
        if (!initialized) {
            View avatar = header.findViewById(R.id.user).findViewById(
                R.id.avatar);
            avatar.setVisibility(View.GONE);
            // setShowDialog(false) runs the fetch with no visible dialog; UserLoadCallback makes
            // the avatar visible and clickable only when a nearby user comes back.
            new LoadingDialog(host.activity).setShowDialog(false).execute(new UserLoadCallback(this, avatar));
            initialized = true;
        }
        View book_row = header.findViewById(R.id.book_row);
        View book = book_row.findViewById(R.id.book);
        View text = book_row.findViewById(R.id.title);
        View tip = book_row.findViewById(R.id.tip);
        UserBookNotifier notification = host.activity.getBookfaceAppContext().getNewUserBookPublished();
        // With no pending notification the cover and tip are hidden and a fixed description is
        // shown; otherwise the cover is sized, filled and made clickable.
        if (notification == null) {
            book.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
            ViewBinder.setText(text, "书友的书+你所在小组的书们");
        } else {
            tip.setVisibility(View.VISIBLE);
            book.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = book.getLayoutParams();
            int height = host.activity.getResources().getDimensionPixelSize(
                R.dimen.bookshelf_book_view_height);
            // The cover height comes from the bookshelf book height dimension, passed through
            // BookSearchAdapter.heightFor.
            lp.height = BookSearchAdapter.heightFor(height);
            book.setLayoutParams(lp);
            ViewBinder.loadImage(book, notification.getBookImageUrl(), ImageOptions.DEFAULT);
            ViewBinder.setText(text, "最新入库:《" + notification.getBookTitle() + "》");
            // A new listener replaces the previous one on each bind, so a click opens the
            // notification read in this bind.
            book.setOnClickListener(new BookOpenClickListener(this, notification));
        }
        View topic_row = header.findViewById(R.id.topic_row);
        MediaAttachments media = host.activity.getBookfaceAppContext().getLatestTopic();
        // Falls back to a fixed slogan when there is no latest topic; otherwise it shows the first
        // comment of the topic's media.
        ViewBinder.setChildText(topic_row, R.id.title,
                media == null ? "时间很值钱，我们只读经典" : media.getComments()[0]);
        // The tip follows the KEY_NEW_TOPIC_PUSHED flag, which BarSectionClickListener clears when
        // the topic row is clicked.
        topic_row.findViewById(R.id.tip).setVisibility(
                host.activity.getBookfaceAppContext().getBoolean(
                        "KEY_NEW_TOPIC_PUSHED", false) ? View.VISIBLE : View.GONE);
    }

    public PageItem createNext() {
        // Post-increment: the current nextIndex becomes this item's index and the shared counter
        // moves on, e.g. index 0 is used and the counter becomes 1.
        return createAt(host.nextIndex++);
    }

    public PageItem createAt(int index) {
        return inflateSection(index, host.callback);
    }

    public PageItem inflateSection(int index, PageLoadListener listener) {
        BarSectionClickListener clickListener = new BarSectionClickListener(this);
        View view = View.inflate(host.activity, R.layout.navigation_main_bar,
            null);
        view.findViewById(R.id.bar_row).setOnClickListener(clickListener);
        view.findViewById(R.id.user).setOnClickListener(clickListener);
        view.findViewById(R.id.bar).setOnClickListener(clickListener);
        view.findViewById(R.id.book_row).setOnClickListener(clickListener);
        view.findViewById(R.id.topic_row).setOnClickListener(clickListener);
        view.findViewById(R.id.topic_post).setOnClickListener(clickListener);
        view.findViewById(R.id.book_range).setOnClickListener(clickListener);
        BarRefreshCallback refreshCallback = new BarRefreshCallback(this, view);
        return new BarSectionItem(this, index, refreshCallback, view);
    }

}
