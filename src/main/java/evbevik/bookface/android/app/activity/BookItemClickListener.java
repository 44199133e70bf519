/*
 * Opens the book screen for a tapped row of the exchangeable-book list. It takes the book from the
 * owning loader's adapter and starts the screen from the loader's activity.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;
import android.widget.AdapterView;

class BookItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ExchangableBookListLoader owner;

    BookItemClickListener(ExchangableBookListLoader exchangablebooklistloader) {
        super();
        owner = exchangablebooklistloader;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The list has a header row, hence the offset
        BookActivity.startWithUserBookInfo(owner.activity, owner.adapter.getBookAt(position - 1));
    }
}
