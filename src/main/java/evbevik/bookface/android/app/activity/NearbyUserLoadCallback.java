/*
 * Loads nearby users from the session in the background. Back on the UI thread, it either fills
 * refresh_list with a NearbyUserAdapter and an item click listener, or shows a failure toast.
 */
package evbevik.bookface.android.app.activity;

import android.widget.ListView;

import java.util.List;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.adapter.NearbyUserAdapter;
import evbevik.framework.android.ui.dialog.ActionCallback;

class NearbyUserLoadCallback implements ActionCallback {
    final NearbyUserListActivity activity;
    /**
     * Null is treated as failure, while an empty list still builds an empty adapter.
     */
    List users;

    NearbyUserLoadCallback(NearbyUserListActivity nearbyuserlistactivity) {
        super();
        activity = nearbyuserlistactivity;
    }

    @Override
    public void doInBackground() {
        users = activity.getBookfaceApplication().getSession().listNearbyUsers();
    }

    @Override
    public void onPostExecute() {
        if (users != null) {
            NearbyUserAdapter adapter = new NearbyUserAdapter(activity, users);
            ListView listview = (ListView) activity.findViewById(R.id.refresh_list);
            listview.setAdapter(adapter);
            // The click listener gets this callback, so it reaches the activity through it.
            listview.setOnItemClickListener(new NearbyUserItemClickListener(this));
            return;
        } else {
            activity.showToast("\u52A0\u8F7D\u5931\u8D25:(");
            return;
        }
    }
}
