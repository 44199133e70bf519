package evbevik.bookface.android.app.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the book for a tapped row.
 */
class UserBookListItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UserBookListController controller;

  UserBookListItemClickListener(UserBookListController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // the list has a header row, so item positions are shifted by one
    BookActivity.startWithUserBookInfo(this.controller.listActivity, this.controller.adapter.getBookAt(position - 1));
  }
}
