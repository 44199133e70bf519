/*
 * Handles taps on the add-photo control: while fewer than nine images are picked it opens the
 * album/camera choice dialog, and otherwise it shows a limit toast.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
    final ImagePostingActivity activity;
    AddPhotoClickListener(ImagePostingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if (activity.imagePaths.size() < 9) {
            activity.showChoiceDialog(activity, "相册", "拍照");
        } else {
            activity.showToast("最多选择9张图片");
        }
    }
}
