/*
 * Looks up nearby owners of the shown book and hands the list to ShowSimilarBooksRunnable. run
 * makes the session call on whatever thread runs it, and only the view work is posted with
 * runOnUiThread. The views it was built with are passed along for the follow-up runnable to fill.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.model.GeoLocation;

import java.util.List;

class LoadSimilarBooksRunnable implements Runnable {
    final BookActivity activity;

    private final GeoLocation myLocation;
    private final View rootView;
    private final View avatarView;
    private final View chatButton;
    private final View borrowButton;
    private final View resultPanel;

    LoadSimilarBooksRunnable(BookActivity bookActivity, GeoLocation myLocation, View rootView, View avatarView, View chatButton, View borrowButton, View resultPanel) {
        this.activity = bookActivity;
        this.myLocation = myLocation;
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.chatButton = chatButton;
        this.borrowButton = borrowButton;
        this.resultPanel = resultPanel;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void run() {
        // The query uses the caller's latitude and longitude, both ISBNs and the peer book id.
        List rs = activity
                .getBookfaceApplication()
                .getSession()
                .findOwnerLocations(myLocation.getLatitude(),
                        myLocation.getLongitude(),
                        activity.userBookInfo.getPeer().getIsbn10(),
                        activity.userBookInfo.getPeer().getIsbn13(),
                        activity.userBookInfo.getPeer().getId(), true);

        // The raw list is passed on as it is; ShowSimilarBooksRunnable casts its first element to
        // GeoLocation.
        activity.runOnUiThread(new ShowSimilarBooksRunnable(this, rs, rootView, avatarView, myLocation, chatButton, borrowButton, resultPanel));
    }
}
