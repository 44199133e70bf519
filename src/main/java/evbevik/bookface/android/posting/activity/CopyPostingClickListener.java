/*
 * Copies the open posting's category to the clipboard, or its title when the category is empty,
 * and then confirms the copy with a toast.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;

import evbevik.bookface.android.app.helper.ClipboardUtil;
import evbevik.util.StringUtils;

class CopyPostingClickListener implements View.OnClickListener {
    final PostingActivity activity;
    CopyPostingClickListener(PostingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        ClipboardUtil.copyToClipboard(activity, StringUtils.isEmpty(activity.posting.getCategory()) ? activity.posting.getTitle() : activity.posting.getCategory());
        activity.showToast("已复制到剪贴板");
    }
}
