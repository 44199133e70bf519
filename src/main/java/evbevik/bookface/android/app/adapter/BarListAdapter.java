/*
 * Lists places from a shelf list as rows with a picture, title, distance label and head count.
 * Each entry in the shelf list is cast to Place on bind. The user's location is read from the
 * activity's app context on every bind, so distances follow the latest known location.
 */
package evbevik.bookface.android.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.books.ShelfList;
import evbevik.bookface.model.GeoLocation;
import evbevik.bookface.model.Place;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.geo.GeoUtils;

public class BarListAdapter extends BaseAdapter {
	private BaseActivity activity;
	private ShelfList shelfList;

	public BarListAdapter(BaseActivity activity, ShelfList shelfList) {
		this.activity = activity;
		this.shelfList = shelfList;
	}

	@Override
	public int getCount() {
		return shelfList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Place, so getItem callers get an Integer; getView
		// reads the shelf list directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(activity, R.layout.bookstore_item, null);
		}

		// Every shelf list entry must be a Place, or this cast throws ClassCastException.
		Place place = (Place) shelfList.get(position);

		ImageView coverView = (ImageView) view.findViewById(R.id.mPicture);
		// A non-empty label is loaded as the image; otherwise the bundled default picture is set,
		// which also replaces an image left on a recycled row.
		if (!StringUtils.isEmpty(place.getLabel())) {
			ViewBinder.loadImage(coverView, place.getLabel(), ImageOptions.DEFAULT);
		} else {
			ViewBinder.setImageResource(coverView, R.drawable.default_bookstore);
		}
		ViewBinder.setChildText(view, R.id.mTitle, place.getTitle());

		GeoLocation userLocation = activity.getBookfaceAppContext()
				.getBDAddressInfo();
		// A zero distance is shown whenever either location lacks a latitude or longitude (0), so
		// a place at 0,0 never gets a real distance.
		String text = "距离：0";
		if (place.getLatitude() != 0 && place.getLongitude() != 0
				&& userLocation.getLatitude() != 0
				&& userLocation.getLongitude() != 0) {

			double distance = GeoUtils.distance(
					userLocation.getLongitude(), userLocation.getLatitude(),
					place.getLongitude(), place.getLatitude());

			// The distance is truncated toward zero, so 152.9 shows as 152.
			text = "距离：" + ((int) distance) + "米";
		}
		ViewBinder.setChildText(view, R.id.mAddress, text);
		// Only a positive count is shown; zero or below sets empty text, so a recycled row does
		// not keep an old count.
		ViewBinder.setChildText(view, R.id.mCity, place.getCount() > 0 ? place.getCount() + "人"
				: "");
		return view;
	}
}
