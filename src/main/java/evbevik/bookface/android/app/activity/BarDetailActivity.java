/*
 * Shows the details of the place stored in the user settings and lets its owner edit the banner,
 * photo, notice and title. initUI loads the place, builds the title bar, starts loading the
 * members, fills the views and attaches the edit listeners only when the current user owns the
 * place. A picked image is compressed into a new cache file and uploaded by UploadBarImageTask.
 * Edited text returns on requests 0 and 1 and goes to saveBarInfo with the other fields passed as
 * null.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;

import evbevik.bookface.android.R;
import evbevik.bookface.model.Place;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.dialog.LoadingDialog;
import evbevik.framework.android.util.DisplayUtils;

public class BarDetailActivity extends ImagePickActivity {

    Place bar;

    /**
     * When this is 1 a picked image may be up to 512 px; any other value limits it to 128 px.
     */
    int avatarMode = 0;

    public static void start(Context context) {
        Intent i = new Intent(context, BarDetailActivity.class);
        context.startActivity(i);
    }

    void saveBarInfo(final String newTitle, final String iconUrl, final String bannerUrl, final String notice) {

        new LoadingDialog(this).setMessage("正在保存...").execute(new SaveBarInfoTask(this, newTitle, iconUrl, bannerUrl, notice));
    }

    final void showBarInfo() {
        View view = findViewById(R.id.a_bar_detail_info);
        // The info area is 28% of the screen height, so a 1920 px screen gives 537 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (DisplayUtils.getScreenHeight(this) * 0.28f));
        view.setLayoutParams(lp);
        // The bio value is used as the banner image URL; when it is empty, a fixed drawable is
        // shown instead.
        if (!StringUtils.isEmpty(bar.getBio())) {
            ViewBinder.bindImage(view, R.id.bar_banner_image, bar.getBio(), ImageOptions.BANNER_OPTIONS);
        } else {
            ViewBinder.bindValue(view, R.id.bar_banner_image, R.drawable.channel_img_tag_normal);
        }

        view.findViewById(R.id.descr).setVisibility(View.GONE);

        ViewBinder.setChildText(findViewById(R.id.a_bar_detail_title), R.id.descr, bar.getTitle());
        ViewBinder.setChildText(findViewById(R.id.a_bar_detail_msg), R.id.descr, bar.getMessage());
        // The address row shows the owner's name.
        ViewBinder.setChildText(findViewById(R.id.a_bar_detail_address), R.id.descr, bar.getOwner().getName());

        if (!StringUtils.isEmpty(bar.getLabel())) {
            ViewBinder.bindImage(findViewById(R.id.a_bar_detail_photos), R.id.image, bar.getLabel(),
                    ImageOptions.DEFAULT);
        }

        // The count is shown in parentheses, for example "(12)".
        ViewBinder.setChildText(findViewById(R.id.a_bar_detail_owner), R.id.a_profile_info_item_name,
                "(" + bar.getCount() + ")");
    }

    private void showWaitDialog() {
        // The dialog cannot be cancelled, so the user waits until LoadMembersTask ends.
        new LoadingDialog(this).setCancelable(false).execute(new LoadMembersTask(this));
    }

    @Override
    protected void onImageSelected(String path, boolean pickImage, int source) {
        int maxSize = 128;
        if (avatarMode == 1) {
            maxSize = 512;
        }
        // The timestamp gives each upload its own file name in the cache directory.
        String bioPath = getBookfaceApplication().getCacheDirPath() + "icon_" + System.currentTimeMillis();
        File fBio = new File(bioPath);
        try {
            ImageOptions.compressImage(path, fBio, maxSize, pickImage, source, 100, true, true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        new LoadingDialog(this).setMessage("上传图片...").execute(new UploadBarImageTask(this, bioPath));
    }

    protected void initUI() {
        // bar must not be null, because showBarInfo and the owner check below dereference it.
        bar = getBookfaceAppContext().getUserSettings().getSound();
        new TitleBarBuilder(this).setTitle("详情").showBack(true).showRight(true).setRightIcon(R.drawable.share)
                .setRightClickListener(new BarShareClickListener(this)).build();

        findViewById(R.id.a_bar_detail_base).setVisibility(View.VISIBLE);

        showWaitDialog();
        showBarInfo();

        findViewById(R.id.a_bar_detail_owner).setOnClickListener(new OpenUserListListener(this));

        // only the owner may edit the bar
        if (bar.getOwner().getId() == getBookfaceAppContext().getMe().getId()) {
            findViewById(R.id.a_bar_detail_info).setOnClickListener(new CoverPickerClickListener(this));
            findViewById(R.id.a_bar_detail_photos).setOnClickListener(new PhotoPickClickListener(this));
            findViewById(R.id.a_bar_detail_msg).setOnClickListener(new EditNoticeClickListener(this));
            findViewById(R.id.a_bar_detail_title).setOnClickListener(new EditNameClickListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            // Request 1 returns a new notice and request 0 a new title. The other fields are passed
            // as null.
            if (requestCode == 1) {
                saveBarInfo(null, null, null, data.getStringExtra("PARAM_TEXT"));
            } else if (requestCode == 0) {
                saveBarInfo(data.getStringExtra("PARAM_TEXT"), null, null, null);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_bar_detail);

        initUI();
    }
}
