package evbevik.bookface.android.posting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import evbevik.bookface.android.R;
import evbevik.framework.android.ui.ImageOptions;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * Adapter for image previews. The options argument is not stored, and every image loads with
 * ImageOptions.DEFAULT.
 */
public class PreviewImageAdapter extends BaseAdapter {

	private Context context;
	private List paths;
	/**
	 * -1 leaves the inflated layout's own size; only newly inflated views get the square size.
	 */
	private int itemWidth = -1;

	public PreviewImageAdapter(Context context, List paths, DisplayImageOptions options) {
		this.context = context;
		this.paths = paths;
	}

	public void setItemWidth(int value) {
		itemWidth = value;
	}

	@Override
	public int getCount() {
		// paths must be non-null, since nothing replaces a null list here.
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View theView;

		if (convertView == null) {
			theView = View.inflate(context, R.layout.view_image, null);

			if (itemWidth != -1) {
				theView.setLayoutParams(new android.widget.AbsListView.LayoutParams(itemWidth, itemWidth));
			}

		} else {
			theView = convertView;
		}

		String path = (String) paths.get(position);

		// Empty, null or non-file paths get no load call, scale type or tag.
		if (!TextUtils.isEmpty(path)) {

			if (path.startsWith("file://")) {
				ImageView image = (ImageView) theView;
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(path, image, ImageOptions.DEFAULT);
				image.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
				// The tag holds the position as a String.
				theView.setTag(position + "");
			}

		}

		return theView;
	}

}
