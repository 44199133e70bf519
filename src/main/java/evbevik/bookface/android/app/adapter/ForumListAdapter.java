/*
 * Shows nearby users from a list of forum entries, each row with a distance and up to four recent
 * records. The constructor first sorts the given list in place by distance from the app context's
 * location. It then passes the users, in that order, to the parent as a HistoryList. It keeps the
 * same list, so getView reads the ForumInfo at the row's position. The location used for the
 * displayed distances is captured once, at construction.
 */
package evbevik.bookface.android.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.books.HistoryList;
import evbevik.bookface.model.ForumInfo;
import evbevik.bookface.model.GeoLocation;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.geo.GeoUtils;

public class ForumListAdapter extends UserListAdapter {
	private List result;
	private GeoLocation currentLocation;

	public ForumListAdapter(BaseActivity activity, List result) {
		// buildHistory sorts result inside the super call, before the field is assigned, so the
		// stored list has the same order as the parent's users.
		super(activity, buildHistory(activity, result));

		this.result = result;

		this.currentLocation = activity.getBookfaceAppContext().getBDAddressInfo();
	}

	private static HistoryList buildHistory(BaseActivity activity,
			List result) {
		GeoLocation userLocation = activity.getBookfaceAppContext().getBDAddressInfo();

		// This sort reorders the caller's own list; that order must match the user list built
		// below.
		Collections.sort(result, new DistanceComparator(userLocation));

		List books = new ArrayList();
		for (Iterator iterator = result.iterator(); iterator.hasNext();) {
			ForumInfo forumInfo = (ForumInfo) iterator.next();
			// Each entry's user location and its user must be non-null.
			books.add(forumInfo.getUserLocation().getUser());
		}

		return new HistoryList(books);
	}

	/**
	 * Returns 0 when no location is known or both coordinates are within 0.00001 of 0, so users
	 * without a fix sort first.
	 */
	static double distanceBetween(GeoLocation location,
			GeoLocation placeLocation) {
		if (location == null
				|| ( (Math.abs(location.getLatitude()) < 0.00001
                && Math.abs(location.getLongitude()) < 0.00001))) {
			return 0;
		}

		// Only the reference location is checked above; placeLocation is used as given, so it must
		// be non-null.
		double distance = GeoUtils.distance(location.getLongitude(),
				location.getLatitude(), placeLocation.getLongitude(),
				placeLocation.getLatitude());
		return distance;
	}

	@Override
	protected int getItemLayout() {
		return R.layout.note_user;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		view = super.getView(position, view, parent);

		ForumInfo forumInfo = (ForumInfo) result.get(position);

		TextView nameTextView = (TextView) view.findViewById(R.id.mName);

		if (StringUtils.isEmpty(forumInfo.getUserLocation().getUser().getRemark())) {
			nameTextView.setVisibility(View.GONE);
		} else {
			nameTextView.setVisibility(View.VISIBLE);
		}

		// Truncated to an int, so 87.6 shows as 87; with no known location every row shows 0.
		int distance = (int) distanceBetween(currentLocation, forumInfo
				.getUserLocation());

		ViewBinder.setChildText(view, R.id.mAddress, "相距" + distance + "米");

		View noticeView = view.findViewById(R.id.mNotice_Section);

		boolean hasNotice = false;

		// All four notice slots follow one pattern: a non-empty record shows its slot with a label
		// and the quoted text, an empty one hides the slot, and any shown slot sets hasNotice.
		View optionItemLayout = noticeView.findViewById(R.id.mNotice_item1);
		if (!StringUtils.isEmpty(forumInfo.getBestRecord())) {
			ViewBinder.setChildText(optionItemLayout, R.id.mOptionTitle, "分享:");
			ViewBinder.setChildText(optionItemLayout, R.id.mTitle, "《"
					+ forumInfo.getBestRecord() + "》");
			optionItemLayout.setVisibility(View.VISIBLE);
			hasNotice = true;
		} else {
			optionItemLayout.setVisibility(View.GONE);
		}

		optionItemLayout = noticeView.findViewById(R.id.mNotice_item2);
		if (!StringUtils.isEmpty(forumInfo.getPrimaryRecord())) {
			ViewBinder.setChildText(optionItemLayout, R.id.mOptionTitle, "发布:");
			ViewBinder
					.setChildText(
							optionItemLayout,
							R.id.mTitle,
							!StringUtils.isEmpty(forumInfo.getPrimaryRecord())
									&& forumInfo.getPrimaryRecord().startsWith(
											"http://") ? "[照片]" : "“"
									+ forumInfo.getPrimaryRecord() + "”");
			optionItemLayout.setVisibility(View.VISIBLE);
			hasNotice = true;
		} else {
			optionItemLayout.setVisibility(View.GONE);
		}

		optionItemLayout = noticeView.findViewById(R.id.mNotice_item3);
		if (!StringUtils.isEmpty(forumInfo.getNewestRecord())) {
			ViewBinder.setChildText(optionItemLayout, R.id.mOptionTitle, "笔记:");
			ViewBinder.setChildText(optionItemLayout, R.id.mTitle, "“"
					+ forumInfo.getNewestRecord() + "”");
			optionItemLayout.setVisibility(View.VISIBLE);
			hasNotice = true;
		} else {
			optionItemLayout.setVisibility(View.GONE);
		}

		optionItemLayout = noticeView.findViewById(R.id.mNotice_item4);
		if (!StringUtils.isEmpty(forumInfo.getCurrentRecord())) {
			ViewBinder.setChildText(optionItemLayout, R.id.mOptionTitle, "书评:");
			ViewBinder.setChildText(optionItemLayout, R.id.mTitle, "“"
					+ forumInfo.getCurrentRecord() + "”");
			optionItemLayout.setVisibility(View.VISIBLE);
			hasNotice = true;
		} else {
			optionItemLayout.setVisibility(View.GONE);
		}

		// The whole notice section is hidden when none of the four records is present.
		noticeView.setVisibility(hasNotice ? View.VISIBLE : View.GONE);

		return view;
	}
}
