/*
 * Background fetch of a nearby user for the header avatar. doInBackground stores the session's
 * result, and onPostExecute shows the avatar, loads its image and makes it open that user's
 * profile. When nothing comes back, the avatar stays hidden as bindView left it.
 */
package evbevik.bookface.android.app.activity.home2;

import android.view.View;

import evbevik.bookface.model.GeoLocation;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.dialog.ActionCallback;

class UserLoadCallback implements ActionCallback {
    final BarSection owner;

    GeoLocation result;
    private final View view;

    UserLoadCallback(BarSection owner, View view) {
        this.owner = owner;
        this.view = view;
        result = null;
    }

    @Override
    public void doInBackground() {
        result = owner.host.activity.getBookfaceApplication()
                .getSession().fetchNearbyUser();
    }

    @Override
    public void onPostExecute() {
        if (result != null) {
            view.setOnClickListener(new UserProfileClickListener(
                this));
            view.setVisibility(View.VISIBLE);
            ViewBinder.loadImage(view, result.getUser().getImageUrl(),
                ImageOptions.DEFAULT);
        }
    }
}
