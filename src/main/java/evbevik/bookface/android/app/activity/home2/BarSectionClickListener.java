/*
 * Routes clicks on the home header to their screens by view id, reaching the activity through the
 * owning BarSection's SectionFactory. Ids with no case show a toast that contains the id.
 */
package evbevik.bookface.android.app.activity.home2;

import android.view.View;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.activity.BarDetailActivity;
import evbevik.bookface.android.app.activity.BookListByCategoriesActivity;
import evbevik.bookface.android.app.activity.LocalExchangableUserBookListActivity;
import evbevik.bookface.android.app.activity.NearbyUserListActivity;
import evbevik.bookface.android.app.activity.SettingDrataZoActivity;
import evbevik.bookface.android.app.activity.TopicsActivity;
import evbevik.bookface.model.NotificationSettings;

class BarSectionClickListener implements View.OnClickListener {
    final BarSection owner;

    BarSectionClickListener(BarSection owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.user:
            NearbyUserListActivity.start(owner.host.activity);
            break;
        case R.id.bar_row:
            NotificationSettings settings = owner.host.activity
                .getBookfaceAppContext().getUserSettings();
            // Same test as bindView's join prompt. With no settings or no positive badge count,
            // the settings screen opens with request code 3, which BarSectionItem answers by
            // rebinding the header on RESULT_OK.
            if (settings == null || settings.getBadgeCount() <= 0)
                SettingDrataZoActivity.start(owner.host.activity, false, 3);
            else
                BarDetailActivity.start(owner.host.activity);
            break;
        case R.id.book_range:
            LocalExchangableUserBookListActivity
                .start(owner.host.activity);
            break;
        case R.id.book_row:
            BookListByCategoriesActivity
                .startCategories(owner.host.activity);
            break;
        case R.id.topic_row:
            // The new-topic flag is cleared before the topics screen opens, so the next bindView
            // hides the topic row's tip.
            owner.host.activity.getBookfaceAppContext().putBoolean(
                "KEY_NEW_TOPIC_PUSHED", false);
            TopicsActivity.start(owner.host.activity, 1);
            break;
        case R.id.topic_post:
            TopicsActivity.start(owner.host.activity, 0);
            break;
        // Reached by ids that inflateSection wires but this switch does not list, such as
        // R.id.bar.
        default:
            owner.host.activity.showToast("开发中..." + v.getId());
        }
    }
}
