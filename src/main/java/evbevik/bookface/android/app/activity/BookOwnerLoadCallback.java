package evbevik.bookface.android.app.activity;

import evbevik.bookface.model.Collection;
import evbevik.bookface.model.GeoLocation;
import evbevik.framework.android.ui.dialog.ActionCallback;

class BookOwnerLoadCallback
  implements ActionCallback
{
  Collection result;
  final BookOwnerListActivity activity;
  
  BookOwnerLoadCallback(BookOwnerListActivity paramBookOwnerListActivity)
  {
    this.activity = paramBookOwnerListActivity;
  }
  
  @Override
  public void doInBackground()
  {
    // Without a stored location the query is sent with latitude and longitude 0.0.
    GeoLocation localGeoLocation = this.activity.getBookfaceAppContext().getBDAddressInfo();
    this.result = this.activity.getBookfaceApplication().getSession().findBookOwners(
        localGeoLocation == null ? 0.0D : localGeoLocation.getLatitude(),
        localGeoLocation != null ? localGeoLocation.getLongitude() : 0.0D,
        this.activity.getIsbn13(), this.activity.getIsbn13Text(), this.activity.getBookId());
  }
  
  @Override
  public void onPostExecute()
  {
    // A null result means the lookup failed and only a toast is shown.
    if (this.result != null)
    {
      this.activity.showOwners(this.result);
      return;
    }
    this.activity.showToast("查询失败:(");
  }
}
