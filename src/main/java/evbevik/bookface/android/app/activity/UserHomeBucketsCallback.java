/*
 * Fetches a user's conversation buckets in the background, then caches them under that user's id
 * and loads them into the home page adapter. A null result shows a failure toast and leaves the
 * adapter untouched.
 */
package evbevik.bookface.android.app.activity;

import evbevik.bookface.model.ConversationBuckets;
import evbevik.framework.android.ui.dialog.ActionCallback;

class UserHomeBucketsCallback
  implements ActionCallback
{
  final UserHomePageActivity activity;
  private ConversationBuckets buckets;

  UserHomeBucketsCallback(UserHomePageActivity activity)
  {
    this.activity = activity;
    this.buckets = null;
  }

  @Override
  public void doInBackground()
  {
    this.buckets = this.activity.getBookfaceApplication().getSession().fetchConversationBuckets(this.activity.user.getId());
  }

  @Override
  public void onPostExecute()
  {
    if (this.buckets != null)
    {
      this.activity.getBookfaceAppContext().saveUserBDInfo(this.activity.user.getId(), this.buckets);
      // Sections are loaded before notifyDataSetChanged, so the list is notified only after its
      // data is in place.
      this.activity.adapter.loadSections(this.buckets);
      this.activity.adapter.notifyDataSetChanged();
    }
    else
    {
      this.activity.showToast("加载失败:(");
    }
  }
}
