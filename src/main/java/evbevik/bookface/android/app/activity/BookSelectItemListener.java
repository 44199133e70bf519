/*
 * Returns the tapped book from the selector screen to its caller. The item at the tapped position
 * goes into an Intent under PARAM_OBJECT, and that Intent is set as an OK result before the
 * selector finishes.
 */
package evbevik.bookface.android.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

import evbevik.bookface.android.app.books.ItemList;

class BookSelectItemListener implements android.widget.AdapterView.OnItemClickListener {
    final MyBookSelectorActivity activity;
    private final ItemList bookList;

    BookSelectItemListener(MyBookSelectorActivity mybookselectoractivity, ItemList itemlist) {
        super();
        activity = mybookselectoractivity;
        bookList = itemlist;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position is used directly, so this list has no header row offset.
        intent.putExtra("PARAM_OBJECT", (Serializable) bookList.get(position));
        // setResult must come before finish so that the caller's onActivityResult receives
        // RESULT_OK together with the book.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
