/*
 * Dismisses the notice on the exchange book list screen. It stores the _setting_iknow_about flag
 * as true in the app context and hides the notice view with GONE, which also frees its layout
 * space.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class KnowAboutDismissListener implements android.view.View.OnClickListener {
    final LocalExchangableUserBookListActivity activity;
    private final View view;

    KnowAboutDismissListener(LocalExchangableUserBookListActivity localexchangableuserbooklistactivity, View aboutGroup) {
        super();
        activity = localexchangableuserbooklistactivity;
        view = aboutGroup;
    }

    @Override
    public void onClick(View v) {
        activity.getBookfaceAppContext().putBoolean("_setting_iknow_about", true);
        view.setVisibility(View.GONE);
    }
}
