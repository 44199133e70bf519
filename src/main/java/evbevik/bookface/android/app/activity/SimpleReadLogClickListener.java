/*
 * Hands clicks to SimpleReadLogActivity.chooseBook.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class SimpleReadLogClickListener
  implements View.OnClickListener
{
  final SimpleReadLogActivity activity;

  SimpleReadLogClickListener(SimpleReadLogActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.chooseBook();
  }
}
