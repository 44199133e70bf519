/*
 * Feeds the image viewer's pager. Each page is a zoomable view that loads one URL from the
 * activity's list and closes the viewer when tapped. Pages are built on demand in instantiateItem
 * and taken out of the container when the pager discards them.
 */
package evbevik.bookface.android.posting.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.widget.ScrollableView;

class ImagePagerAdapter extends PagerAdapter {
    final ImageShowActivity activity;
    ImagePagerAdapter(ImageShowActivity activity){
        this.activity = activity;
    }

    public View createPage(ViewGroup container, int thisPosition) {
        ScrollableView sView = new ScrollableView(container.getContext());
        // Outside fullscreen, the minimum and maximum scale are both pinned to the same 0.6 value.
        if (!activity.fullscreen) {
            sView.setMinScale(0.6f);
            sView.setMaxScale(0.6f);
        }
        ImageLoader.getInstance().displayImage((String) activity.imageUrls.get(thisPosition), sView, ImageOptions.DISPLAY_OPTIONS);
        container.addView(sView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sView.setOnClickListener(new ImagePageClickListener(this));
        return sView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return activity.imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }
}
