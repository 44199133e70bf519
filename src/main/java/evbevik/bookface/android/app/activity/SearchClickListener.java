/*
 * Search button handler on the exchangeable book list screen that opens the search screen without
 * finishing this one, so this screen stays on the stack.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class SearchClickListener implements android.view.View.OnClickListener {
    final LocalExchangableUserBookListActivity activity;

    SearchClickListener(LocalExchangableUserBookListActivity localexchangableuserbooklistactivity) {
        super();
        activity = localexchangableuserbooklistactivity;
    }

    @Override
    public void onClick(View view) {
        SearchActivity.start(activity);
    }
}
