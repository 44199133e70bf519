/*
 * Publishes a posting built from content shared into the app. When share data is present and the
 * launching intent carries a favicon bitmap, the bitmap is saved to a cache file and uploaded. The
 * resulting URL is stored in the share data, which is then serialized into the posting's edit
 * detail. The posting is submitted in every case, and the outcome is reported with a toast.
 */
package evbevik.bookface.android.posting.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;

import evbevik.bookface.android.posting.model.ShareData;
import evbevik.bookface.model.Listing;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.dialog.ActionCallback;

class ShareCallback implements ActionCallback {
    final AddPosting_FromExternal_Activity activity;
    private final ShareData shareData;
    private final Listing posting;
    /**
     * Stays -1 until submission, and any value of 0 or below counts as failure.
     */
    int resultId;
    ShareCallback(AddPosting_FromExternal_Activity activity, ShareData shareData, Listing posting){
        this.activity = activity;
        this.shareData = shareData;
        this.posting = posting;
        resultId = -1;
    }

    @Override
    public void doInBackground() {
        if (shareData != null) {
            Bitmap iconBitmap = activity.getIntent().getParcelableExtra("share_favicon");
            if (iconBitmap != null) {
                String iconPath = activity.getBookfaceApplication().getCacheDirPath() + "share_favicon.jpg";
                File iconFile = new File(iconPath);
                if (ImageOptions.saveBitmap(iconBitmap, iconFile, 100, true)) {
                    // The size is sent as width "x" height; for example, a 64×64 icon gives
                    // "64x64".
                    String imageUrl = activity.getBookfaceApplication().getSession().uploadFile(iconFile.getAbsolutePath(), iconBitmap.getWidth() + "x" + iconBitmap.getHeight());
                    // An empty upload URL leaves the share data and edit detail unchanged, but the
                    // posting is still submitted.
                    if (!StringUtils.isEmpty(imageUrl)) {
                        shareData.setImageUrl(imageUrl);
                        posting.setEditDetail(shareData.serialize().toString());
                    }
                }
                // The temporary file is deleted whether or not saving and uploading succeeded.
                iconFile.delete();
            }
        }
        resultId = activity.getBookfaceApplication().getSession().submitListing(posting);
    }

    @Override
    public void onPostExecute() {
        if (resultId > 0) {
            posting.setId(resultId);
            Intent data = new Intent();
            data.putExtra("PARAM_NEW_POSTING", posting);
            activity.setResult(Activity.RESULT_OK, data);
            activity.showToast("分享成功");
            activity.finish();
        } else {
            activity.showToast("分享失败:(");
        }
    }
}
