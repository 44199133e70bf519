/*
 * Fills the nearby-owner panel from the list that LoadSimilarBooksRunnable fetched. Only the first
 * result is used: its user's banner, name and distance, plus profile, chat and borrow listeners
 * that each keep that result. A null or empty list leaves the panel as it was.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.helper.UserBannerUtil;
import evbevik.bookface.model.GeoLocation;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.geo.GeoUtils;

import java.util.List;

class ShowSimilarBooksRunnable implements Runnable {
    final LoadSimilarBooksRunnable parent;
    private final List results;
    private final View rootView;
    private final View avatarView;
    private final GeoLocation myLocation;
    private final View chatButton;
    private final View borrowButton;
    private final View resultPanel;

    @SuppressWarnings("rawtypes")
    ShowSimilarBooksRunnable(LoadSimilarBooksRunnable loadSimilarBooksRunnable, List rs, View rootView, View avatarView, GeoLocation myLocation, View chatButton, View borrowButton, View resultPanel) {
        this.parent = loadSimilarBooksRunnable;
        this.results = rs;
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.myLocation = myLocation;
        this.chatButton = chatButton;
        this.borrowButton = borrowButton;
        this.resultPanel = resultPanel;
    }

    @Override
    public void run() {
        if (null != results && results.size() > 0) {
            // The list is raw, so its first element is cast to GeoLocation; any other element type
            // would fail here.
            GeoLocation item = (GeoLocation) results.get(0);

            View userNameView = rootView.findViewById(R.id.book_info_similiar_user_name);
            View distanceView = rootView.findViewById(R.id.book_info_similiar_book_distance);

            UserBannerUtil.bindUserBanner(avatarView, item.getUser());
            ViewBinder.setText(userNameView, item.getUser().getName() + "有这本书");
            // GeoUtils.distance takes longitude before latitude, and intValue truncates the
            // result; for example, 152.9 is shown as 152.
            ViewBinder.setText(distanceView, "相距" + Double.valueOf(GeoUtils.distance(myLocation.getLongitude(), myLocation.getLatitude(), item.getLongitude(), item.getLatitude())).intValue() + "米");

            // Each listener gets this runnable as its parent and reaches the activity through
            // parent.parent.
            avatarView.setOnClickListener(new UserProfileItemClickListener(this, item));
            chatButton.setOnClickListener(new ChatItemClickListener(this, item));
            borrowButton.setOnClickListener(new BorrowItemClickListener(this, item));
            
            // The panel is shown only after all of its views and listeners are set.
            resultPanel.setVisibility(View.VISIBLE);
        }
    }
}
