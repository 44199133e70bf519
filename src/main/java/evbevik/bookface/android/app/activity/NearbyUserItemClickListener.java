package evbevik.bookface.android.app.activity;

import android.view.View;
import android.widget.AdapterView;

import evbevik.bookface.model.UserBundle;

/**
 * Opens the profile of the user behind the tapped row, cast from the callback's user list to
 * UserBundle.
 */
class NearbyUserItemClickListener implements AdapterView.OnItemClickListener
{
  final NearbyUserLoadCallback callback;

  NearbyUserItemClickListener(NearbyUserLoadCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Position indexes the callback's users list directly, so the adapter must hold no header row.
    UserProfileActivity.startUserProfile(this.callback.activity, ((UserBundle)this.callback.users.get(position)).getAuthor().getUser());
  }
}
