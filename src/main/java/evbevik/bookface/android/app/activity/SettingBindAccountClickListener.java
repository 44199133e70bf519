/*
 * Opens BindAccountNoActivity from the settings screen, passing 0 as its start argument.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class SettingBindAccountClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;

  SettingBindAccountClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    BindAccountNoActivity.start(this.activity, 0);
  }
}
