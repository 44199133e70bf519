/*
 * Opens CaptureISBNActivity from the user home page when the capture entry is clicked.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class UserHomeCaptureClickListener
  implements View.OnClickListener
{
  final UserHomePageActivity activity;

  UserHomeCaptureClickListener(UserHomePageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CaptureISBNActivity.start(this.activity);
  }
}
