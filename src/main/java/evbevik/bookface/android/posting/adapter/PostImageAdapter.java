/*
 * Lays out a post's image URLs as a grid of equal cells. computeGridItemSize picks three square
 * columns, or for exactly one image a single cell that keeps its whSpec ratio, and getView loads
 * file and web URLs into cells of that size. configureGrid should run before views are requested;
 * otherwise getView sizes cells from 70% of the screen width with no spacing.
 */
package evbevik.bookface.android.posting.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import evbevik.bookface.android.R;
import evbevik.framework.android.ui.ImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostImageAdapter extends BaseAdapter {
    private List urls;
    /**
     * Each adapter instance keeps its own URLs here, so the map goes with the adapter.
     */
    private Map seen = new HashMap();
    private Context context;
    private int[] itemSize;

    /**
     * Returns [width, height]. Any count but one, zero included, gives three columns that share
     * two spacings, e.g. maxWidth 700 and spacing 10 give (700 - 20) / 3 = 226 square.
     */
    public static int[] computeGridItemSize(int maxWidth, int spacing, List list) {
        if (list.size() != 1) {
            int side = (maxWidth - spacing * 2) / 3;
            return (new int[] { side, side });
        }
        // a single image keeps the aspect ratio given by its whSpec; without one it is square
        int[] spec = parseWhSpec((String) list.get(0));
        // An image with no whSpec counts as a maxWidth square, which then takes the 0.5 scale.
        if (spec == null)
            spec = new int[] { maxWidth, maxWidth };
        int imageWidth = spec[0];
        int imageHeight = spec[1];
        float scale;
        if (spec[0] > spec[1])
            scale = 0.8F;
        else
            scale = 0.5F;
        int limit = (int) ((float) maxWidth * scale);
        if (imageWidth <= limit)
            limit = imageWidth;
        // e.g. maxWidth 700, spacing 10, whSpec 400x200: scale 0.8 gives limit 560, the narrower
        // image lowers it to 400, width is 390 and height is 390 / 2 = 195.
        int width = limit - spacing;
        int height = (int) (width / (((float) imageWidth * 1.0F) / (float) imageHeight));
        return (new int[] { width, height });
    }

    /**
     * Takes the text after &whSpec= up to the next & or the end, e.g. a.jpg?x=1&whSpec=640x480&y=2
     * gives [640, 480]. Returns null if the key is absent, the value is empty, or splitting on x
     * gives other than two parts; non-numeric parts make parseInt throw.
     */
    public static int[] parseWhSpec(String s) {
        if (s.contains("&whSpec=")) {
            int index = s.indexOf("&whSpec=");
            int keyLength = "&whSpec=".length();
            int end = s.indexOf("&", index + keyLength);
            if (end == -1)
                end = s.length();
            String spec = s.substring(keyLength + index, end);
            if (!TextUtils.isEmpty(spec)) {
                String[] parts = spec.split("x");
                if (parts.length == 2)
                    return (new int[] { Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) });
            }
        }
        return null;
    }

    /**
     * A null list becomes empty, so getCount returns 0; every element must be a String.
     */
    public PostImageAdapter(Context context, List list)
    {
        this.context = context;
        urls = list;
        if (urls == null)
            urls = new ArrayList();
        for (Object url : urls)
            seen.put((String) url, Boolean.valueOf(false));
    }

    public void configureGridForScreen(GridView gridview)
    {
        configureGrid(gridview, (int) ((float) context.getResources().getDisplayMetrics().widthPixels * 0.7F),
                context.getResources().getDimensionPixelSize(R.dimen.image_grid_spacing));
    }

    public void configureGrid(GridView gridview, int maxWidth, int spacing)
    {
        int columns;
        if (urls.size() != 1)
            columns = 3;
        else
            columns = 1;
        gridview.setNumColumns(columns);
        // e.g. three 226-pixel columns with spacing 10 make the grid 3 * 236 = 708 pixels wide.
        itemSize = computeGridItemSize(maxWidth, spacing, urls);
        // The width covers the columns plus one spacing per column.
        gridview.setLayoutParams(new android.widget.LinearLayout.LayoutParams(columns * (itemSize[0] + spacing), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public int getCount()
    {
        return urls.size();
    }

    public Object getItem(int i)
    {
        return urls.get(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView image;

        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.view_image, null);
            image = (ImageView)convertView;

            // Fallback when configureGrid has not run: 70% of the screen width and no spacing.
            if (itemSize == null)
            {
                Resources resources = context.getResources();
                int max = (int)((float)resources.getDisplayMetrics().widthPixels * 0.7F);
                itemSize = computeGridItemSize(max, 0, urls);
            }

            image.setLayoutParams(new android.widget.AbsListView.LayoutParams(itemSize[0], itemSize[1]));

            // A single image fills its ratio-kept cell with FIT_XY; square grid cells use
            // CENTER_CROP.
            switch (urls.size()) {
                    default:
                    image.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                    break;

                    case 1:
                    image.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
                    break;
            }

        } else
        {
            image = (ImageView)convertView;
        }

        String url = (String) urls.get(position);
        if (url.startsWith("file://")) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, image, ImageOptions.DEFAULT);
        } else if (url.startsWith("content://")
                || url.startsWith("assets://")
                || url.startsWith("drawable://")) {

            // do nothing

        } else if (url.startsWith("http://") || url.startsWith("https://")) {

            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, image, ImageOptions.DEFAULT);

        }

        image.setTag(position);

        return convertView;
    }


}
