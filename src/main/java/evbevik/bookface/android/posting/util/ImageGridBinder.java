/*
 * Binds a list of images to the FullHeightGridView inside a post layout and hides the layout when
 * there are no images. bindGridView gives the grid a PostImageAdapter, pauses image loading only
 * while flinging, and opens the tapped image through ImageItemClickListener. It reports whether
 * anything was bound, and bindImageGrid turns that result into the layout's visibility.
 */
package evbevik.bookface.android.posting.util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import evbevik.bookface.android.R;
import evbevik.bookface.android.posting.adapter.PostImageAdapter;
import evbevik.framework.android.ui.FullHeightGridView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImageGridBinder {
	/**
	 * Shows the layout only when there are images to display.
	 */
	public static void bindImageGrid(Context context, LinearLayout layout,
			List imageList) {
		// A null layout is ignored and nothing is bound.
		if (layout != null) {
			FullHeightGridView gridView = (FullHeightGridView) layout
					.findViewById(R.id.post_images);
			layout.setVisibility(bindGridView(context, gridView, imageList) ? View.VISIBLE
					: View.GONE);
		}
	}

	public static boolean bindGridView(Context context, FullHeightGridView grid,
			List imageList) {
		// A null or empty list leaves the grid untouched and returns false.
		if (imageList != null && imageList.size() != 0) {
			grid.setScrollEnabled(false);
			PostImageAdapter adapter = new PostImageAdapter(
					context, imageList);
			grid.setAdapter(adapter);
			adapter.configureGridForScreen(grid);
			grid.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
					false, true));
			AdapterView.OnItemClickListener itemClickListener = new ImageItemClickListener(
					context, imageList);
			grid.setOnItemClickListener(itemClickListener);
			return true;
		} else {
			return false;
		}
	}
}
