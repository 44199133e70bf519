package evbevik.bookface.android.posting.activity;

import android.view.View;

/**
 * Closes the image viewer when a page is tapped.
 */
class ImagePageClickListener implements View.OnClickListener {
    final ImagePagerAdapter pagerAdapter;
    ImagePageClickListener(ImagePagerAdapter pagerAdapter){
        this.pagerAdapter = pagerAdapter;
    }
    @Override
    public void onClick(View view) {
        pagerAdapter.activity.finish();
    }
}
