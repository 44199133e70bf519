/*
 * Dispatches the book screen's action menu by ActionItem id: 0 opens the category dialog, 1 the
 * reading log, 2 the price editor, 3 the removal confirmation, and 10 an online search. Any other
 * id throws IllegalArgumentException.
 */
package evbevik.bookface.android.app.activity;

import evbevik.bookface.android.R;
import evbevik.framework.android.ui.dialog.ActionItem;
import evbevik.framework.android.ui.dialog.ItemCallback;

class MenuSelectListener implements ItemCallback {
    final BookActivity activity;

    MenuSelectListener(BookActivity bookActivity) {
        this.activity = bookActivity;
    }

    @Override
    public void onItemSelected(Object item) {
        switch (((ActionItem) item).getId()) {
        case 0:
            activity.showCategoryDialog(false);
            break;
        case 1:
            SimpleReadLogActivity.start(activity, activity.userBookInfo);
            break;
        case 2:
            // Prefilled from the entry's priority when it is positive, left empty otherwise; for
            // example, priority 25 shows 25 and 0 shows an empty field.
            EditTextActivity.start(
                    activity,
                    "设置转让价",
                    activity.userBookInfo.getPriority() > 0 ? ""
                            + activity.userBookInfo.getPriority() : "",
                    R.drawable.ab_icon_book, 1, true,
                    4);
            break;
        case 3:
            activity.confirmRemoveFromShelf();
            break;
        case 10:
            activity.searchOnline(activity.userBookInfo.getPeer());
            break;
        default:
            throw new java.lang.IllegalArgumentException();
        }
    }
}
