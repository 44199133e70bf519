/*
 * Shows an app sharing screen with two square image views, each a third of the screen width, and
 * loads a QR code for the share URL under a loading dialog. getShareUrl uses the first configured
 * share URL and keeps a built-in default if reading it throws. initViews must run before
 * loadQrCode because it sets qrView and qrSize, and onDestroy recycles qrBitmap.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.dialog.LoadingDialog;
import evbevik.framework.android.util.DisplayUtils;

public class AppShareActivity extends BaseActivity {

    Bitmap qrBitmap;
    ImageView qrView;

    private View shareView;

    /**
     * -1 until initViews sets it; on a 1080 px wide screen it becomes 360.
     */
    int qrSize = -1;

    public static String getShareUrl(BaseActivity activity) {
        String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.shareapp";
        try {
            // Any exception along this chain, such as a null link or an empty array, leaves the
            // default URL in place.
            url = activity.getBookfaceAppContext().getAppConfigure().getShareInfo().getShareUrls()[0];
        } catch (Exception e) {
            // keep the default URL
        }
        return url;
    }

    private void initViews() {
        new TitleBarBuilder(this).showBack(true).setTitle("App分享").build();

        qrSize = (int) (DisplayUtils.getScreenWidth(this) / 3f);

        qrView = (ImageView) findViewById(R.id.user_info_base_avatar).findViewById(R.id.image);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) qrView.getLayoutParams();
        params.width = qrSize;
        params.height = qrSize;
        qrView.setLayoutParams(params);

        shareView = findViewById(R.id.app_info_base_share);
        // shareView is replaced by its inner image view, which gets the size and the click
        // listener.
        shareView = shareView.findViewById(R.id.image);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) shareView.getLayoutParams();
        p.width = qrSize;
        p.height = qrSize;
        shareView.setLayoutParams(p);

        shareView.setOnClickListener(new AppShareClickListener(this));

    }

    public static void start(Context activity) {
        Intent i = new Intent(activity, AppShareActivity.class);
        activity.startActivity(i);
    }

    private void loadQrCode(String url) {

        new LoadingDialog(this).setMessage("正在准备二维码...").execute(new LoadAppIconTask(this, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_user_info);

        initViews();

        loadQrCode(getShareUrl(this));
    }

    @Override
    protected void onDestroy() {
        // Recycling frees the bitmap's pixel memory, and clearing the field keeps later code from
        // using the recycled bitmap.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        super.onDestroy();
    }
}
