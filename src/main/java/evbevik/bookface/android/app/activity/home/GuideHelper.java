/*
 * Shows the first-run guide on an activity unless its seen flag is already set. A user who already
 * has books gets only the flag, with no guide; otherwise GuideDelayTask is posted to run after 500
 * ms, and the guide's buttons set the flag later.
 */
package evbevik.bookface.android.app.activity.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.books.ItemList;

public class GuideHelper {
    public static void show(BaseActivity activity) {
        // The preferences file is named after the concrete activity class, so each activity
        // subclass keeps its own seen flag.
        SharedPreferences preferences = activity.getSharedPreferences(activity.getClass().getName(), Context.MODE_PRIVATE);
        if (!preferences.getBoolean("appdescription_02", false)) {
            ItemList items = activity.getBookfaceAppContext().getMyBookInfos();
            if (items != null && items.size() > 0) {
                preferences.edit().putBoolean("appdescription_02", true).commit();
            } else {
                new Handler().postDelayed(new GuideDelayTask(activity, preferences), 500L);
            }
        }
    }
}
