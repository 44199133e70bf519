/*
 * Binds a list of UserBundle rows. Each row shows the author's overview, a line with either
 * location text or up to two badge tags, and the distance from the app's current location. It can
 * also show a four-column grid of up to four of the user's books. The FavoriteList constructor
 * wraps each GeoLocation in a UserBundle with no badge and turns books off. The user overview is
 * filled by UserListAdapter.bindUser, and clicking it opens the user's home page through
 * UserClickListener.
 */
package evbevik.bookface.android.app.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.books.FavoriteList;
import evbevik.bookface.android.app.books.ItemList;
import evbevik.bookface.model.Conversation;
import evbevik.bookface.model.ConversationGroup;
import evbevik.bookface.model.GeoLocation;
import evbevik.bookface.model.UserBundle;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.geo.GeoUtils;

public class NearbyUserAdapter extends BaseAdapter {

	/**
	 * Raw list whose elements getView casts to UserBundle.
	 */
	private List users = null;
	BaseActivity context;
	private boolean showBooks = true;
	private boolean showActions = true;
	private boolean showLocation = true;
	private int rowWidth;

	public NearbyUserAdapter(BaseActivity context, FavoriteList users) {
		this(context, toUsers(users));
		showBooks = false;
	}

	public NearbyUserAdapter(BaseActivity context, List users) {
		this.context = context;
		this.users = users;
	}

	/**
	 * Wraps each listed tag's peer title in angle brackets and joins them with commas. For
	 * example, titles A and B give "<A>,<B>"; an empty badge gives an empty string.
	 */
	private String formatTags(ConversationGroup tagBadge, int maxCount) {
		StringBuffer buffer = new StringBuffer();
		for (Conversation tag : (List<Conversation>) tagBadge.listItems(maxCount)) {
			buffer.append("<").append(tag.getPeer().getTitle()).append(">")
					.append(",");
		}
		// Drops the comma left after the last tag.
		if (buffer.length() > 0) {
			buffer.setLength(buffer.length() - 1);
		}
		return buffer.toString();
	}

	private static List toUsers(FavoriteList list) {
		List users = new ArrayList();
		for (GeoLocation loc : (List<GeoLocation>) list.getItems()) {
			UserBundle user = new UserBundle();
			user.setAuthor(loc);
			// With no badge, getView hides the book grid for these users whatever showBooks is.
			user.setBadge(null);
			users.add(user);
		}
		return users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep the visibility set for an earlier user, so the book part below is
		// shown or hidden again for each user.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.nearby_user_item, null);
		}

		UserBundle user = (UserBundle) users.get(position);

		View userHeader = convertView.findViewById(R.id.user_overview);
		// A new listener is attached on every bind, so a recycled row opens the user it now shows.
		userHeader.setOnClickListener(new UserClickListener(this, user));
		UserListAdapter.bindUser(context, userHeader, user.getAuthor().getUser());

		// With showLocation on, the address is shown only when getShareAccess returns 1; any other
		// value shows a fixed message.
		ViewBinder.setChildText(
				userHeader,
				R.id.user_distance,
				showLocation ? (user.getAuthor().getShareAccess() == 1 ? user
						.getAuthor().getAddress() : "用户未共享位置信息")
						: formatTags(user.getBadge(), 2));

		GeoLocation myLocation = context.getBookfaceAppContext()
				.getBDAddressInfo();

		// Shows "-" when the app has no location of its own. Otherwise the distance is truncated
		// to an int before the unit suffix is added, so 152.8 shows as 152.
		ViewBinder
				.setChildText(userHeader,
						R.id.distance,
						myLocation == null ? "-"
								: Double.valueOf(
										GeoUtils
												.distance(myLocation.getLongitude(),
														myLocation.getLatitude(),
														user.getAuthor()
																.getLongitude(),
														user.getAuthor()
																.getLatitude()))
										.intValue() + " 米");

		View compactUserHeader = userHeader
				.findViewById(R.id.compact_user_overview);
		// The compact overview inside the header is shown only while showActions is true.
		compactUserHeader.setVisibility(showActions ? View.VISIBLE : View.GONE);

		GridView booksGrid = (GridView) convertView
				.findViewById(R.id.other_books);
		if (showBooks && user.getBadge() != null) {
			List ownerBooks = user.getBadge().listItems(4);
			// Caps the list at 4 even if listItems returns more: 6 books give the first 4, and 2
			// books give both.
			int maxCount = ownerBooks.size() > 4 ? 4 : ownerBooks.size();
			TagBookAdapter bookList = new TagBookAdapter(context, new ItemList(
					ownerBooks.subList(0, maxCount)));
			// The cells are sized from rowWidth split across 4 columns, matching the column count
			// set next.
			bookList.setCellSize(rowWidth, 4);
			booksGrid.setNumColumns(4);
			booksGrid.setAdapter(bookList);
			// A transparent selector removes the grid's press highlight.
			booksGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
			convertView.findViewById(R.id.sharing).setVisibility(View.VISIBLE);
			booksGrid.setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(R.id.sharing).setVisibility(View.GONE);
			booksGrid.setVisibility(View.GONE);
		}

		return convertView;
	}

}
