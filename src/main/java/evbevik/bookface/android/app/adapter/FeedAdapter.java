/*
 * Binds a ReadingList of MediaAttachments into rows of two kinds. An entry with exactly one tag
 * gets the single-image layout with a summary; any other entry gets a header plus a row of
 * thumbnails that is rebuilt on every bind. Image heights are set to 22% of the screen width only
 * when a row is first inflated. Clicks go to the listener through FeedItemClickListener and
 * FeedImageClickListener, and handlers are attached only while a listener is set. setExpanded and
 * setShowDate affect rows bound after the call.
 */
package evbevik.bookface.android.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.books.ReadingList;
import evbevik.bookface.model.MediaAttachments;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.util.DisplayUtils;

public class FeedAdapter extends BaseAdapter {

	/**
	 * Shared pattern used to format each row's date while showDate is true.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"MM月dd日 HH点mm分");

	private ReadingList items;

	protected Context context;

	OnFeedItemClickListener listener;

	private boolean expanded = false;

	private boolean showDate = true;

	public FeedAdapter(Context context, ReadingList items) {
		this.context = context;
		this.items = items;
	}

	public void setListener(OnFeedItemClickListener listener) {
		this.listener = listener;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public void setShowDate(boolean showDate) {
		this.showDate = showDate;
	}

	@Override
	public int getCount() {
		return items.size();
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
	public int getItemViewType(int position) {
		// The type must stay within the two kinds that getViewTypeCount reports, so the list hands
		// back a recycled view only to rows of the same layout.
		MediaAttachments feed = (MediaAttachments) items.get(position);
		boolean singleImage = feed.getTags().length == 1;
		return singleImage ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);

		// Stays null for a recycled row and is looked up again further down.
		View header = null;
		if (convertView == null) {
			if (viewType == 0) {
				convertView = View.inflate(context,
						R.layout.single_image_feed, null);
				header = convertView.findViewById(R.id.image_header);
				View image = header.findViewById(R.id.image);
				LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) image
						.getLayoutParams();
				// For example, a 1080-pixel-wide screen gives 1080 * 0.22 = 237.6, truncated to
				// 237 pixels.
				imageParams.height = (int) (DisplayUtils.getScreenWidth(context) * 0.22f);
				image.setLayoutParams(imageParams);
			} else {
				convertView = View
						.inflate(context, R.layout.multi_image_feed, null);

				header = convertView.findViewById(R.id.image_header);
				LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) header
						.getLayoutParams();
				// In the multi-image layout the whole header gets the height, not just its image.
				imageParams.height = (int) (DisplayUtils.getScreenWidth(context) * 0.22f);
				header.setLayoutParams(imageParams);
			}
		}
		MediaAttachments feed = (MediaAttachments) items.get(position);

		View date = convertView.findViewById(R.id.date);
		if (showDate) {
			ViewBinder.setText(date, dateFormat.format(feed.getDate()));
			date.setVisibility(View.VISIBLE);
		} else {
			date.setVisibility(View.GONE);
		}

		if (header == null) {
			header = convertView.findViewById(R.id.image_header);
		}
		// Entry 0 of the tag, image and comment arrays belongs to the header; entries 1 and up are
		// thumbnails.
		ViewBinder.setChildText(header, R.id.title, feed.getTags()[0]);

		// An empty first image URL falls back to the bundled cover drawable.
		if (StringUtils.isEmpty(feed.getImageUrls()[0])) {
			ViewBinder
					.setImageResource(header.findViewById(R.id.image), R.drawable.book_cover);
		} else {
			ViewBinder.loadImage(header.findViewById(R.id.image),
					feed.getImageUrls()[0], ImageOptions.DEFAULT);
		}

		if (listener != null) {
			header.setOnClickListener(new FeedItemClickListener(this, feed));
		}

		if (viewType == 0) {
			TextView summary = (TextView) header.findViewById(R.id.summary);
			// Collapsed rows show at most 4 summary lines along with the more indicator; expanded
			// rows show every line and hide the indicator.
			summary.setMaxLines((expanded) ? Integer.MAX_VALUE : 4);
			header.findViewById(R.id.more).setVisibility(expanded ? View.GONE : View.VISIBLE);
			ViewBinder.setText(summary, feed.getComments()[0]);
		} else {
			LinearLayout imagesLayout = (LinearLayout) convertView
					.findViewById(R.id.images);
			// A recycled row still holds the thumbnails of its previous feed, so they are removed
			// before new ones are added.
			imagesLayout.removeAllViews();
			// getTags and getImageUrls must have at least as many entries as getUrls, or index j
			// runs past their end.
			for (int j = 1; j < feed.getUrls().length; j++) {
				View imageItem = View.inflate(context, R.layout.little_image,
						null);
				ViewBinder.setChildText(imageItem, R.id.name,
						feed.getTags()[j]);
				ViewBinder.loadImage(
						imageItem.findViewById(R.id.thumbnail),
						feed.getImageUrls()[j],
						ImageOptions.DEFAULT);
				imagesLayout.addView(imageItem);
				if (listener != null) {
					// j is reported as the image index, which keeps thumbnails distinct from the
					// header's 0.
					imageItem.setOnClickListener(new FeedImageClickListener(
							this, feed, j));
				}
			}
		}

		return convertView;
	}

}
