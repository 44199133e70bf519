/*
 * Renders a picture of a book or a listing and passes the file to ShareHelper. As an
 * ActionCallback, doInBackground inflates and fills the share layout (cover, title or book
 * details, footer text and a QR code for the app's share URL) and keeps it in shareView.
 * onPostExecute then lays that view out at screen size, saves it to share.png in the cache
 * directory and shares the file. The cover and QR bitmaps are held in fields so they can be
 * recycled after capture.
 */
package evbevik.bookface.android.app.activity.home;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.R;
import evbevik.bookface.android.app.activity.AppShareActivity;
import evbevik.bookface.android.app.activity.BookActivity;
import evbevik.bookface.android.app.helper.FontLoader;
import evbevik.bookface.android.app.helper.QrCodeUtil;
import evbevik.bookface.android.app.helper.ShareHelper;
import evbevik.bookface.model.Book;
import evbevik.bookface.model.Listing;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.dialog.ActionCallback;
import evbevik.framework.android.util.DisplayUtils;
import evbevik.framework.android.util.ViewCapture;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class ShareImageBuilder implements ActionCallback {
    private BaseActivity activity;
    private Book book;
    private Listing listing;

    private View shareView;
    private Bitmap coverBitmap;
    private Bitmap qrBitmap;

    public ShareImageBuilder(BaseActivity activity, Book book) {
        this.activity = activity;
        this.book = book;
    }

    public ShareImageBuilder(BaseActivity activity, Listing listing) {
        this.activity = activity;
        this.listing = listing;
    }

    private View buildView() {
        // The divisor 8.5 (4 + 3 + 1.5) splits the screen height into parts; the cover area uses 3
        // of them and the QR code 1.5.
        float coverParent = 4 + 3 + 1.5f;
        View view = View.inflate(activity, R.layout.share_view, null);

        int parentWidth = (int) (3.0f * DisplayUtils.getScreenHeight(activity) / coverParent);
        ImageView imageView = (ImageView) view.findViewById(R.id.ImageView);
        int coverWidth = (int) (parentWidth * 0.75f);
        // The cover box is coverWidth tall and 0.69072163 times that wide. For a screen height of
        // 1920 px, parentWidth = 677 and coverWidth = 507, so the box is 350 × 507 px.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (coverWidth * 0.69072163f), coverWidth);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        imageView.setLayoutParams(lp);
        String title;
        // A listing carries no book, so one is fetched by listing.getStatus(). If that fails, a
        // new Book titled with listing.getEditDetail() is used, so book is non-null from here on.
        if (book == null) {
            book = activity.getBookfaceApplication().getSession().fetchBook(listing.getStatus());
            if (book == null) {
                (book = new Book()).setTitle(listing.getEditDetail());
            }
        }
        String imageUrl = book == null ? "" : book.getImageLarge();
        // The image loader's disk-cache file is used first. Only on a miss is the image loaded
        // synchronously, and that bitmap is kept in coverBitmap so it can be recycled after
        // capture. An empty URL gives the default book icon.
        if (!StringUtils.isEmpty(imageUrl)) {
            File file = ImageLoader.getInstance().getDiskCache().get(imageUrl);
            if (file != null && file.exists()) {
                Drawable drawable = BitmapDrawable.createFromPath(file.getAbsolutePath());
                imageView.setImageDrawable(drawable);
            } else {
                coverBitmap = ImageLoader.getInstance().loadImageSync(imageUrl);
                imageView.setImageBitmap(coverBitmap);
            }
        } else {
            imageView.setImageResource(R.drawable.ic_book_big);
        }

        View listingView = view.findViewById(R.id.ListingDetail);
        View bookView = view.findViewById(R.id.BookDetail);
        // For a listing the title is the book title in 《》 plus the page. endIndex 12 gives "《T》
        // 第12页", and endIndex 0 or less gives the note form "《T》  笔记".
        if (listing != null) {
            title = "《" + book.getTitle() + "》 ";
            ViewBinder.setChildText(view, R.id.listingCategory, listing.getCategory());
            int page = listing.getEndIndex();
            ViewBinder.setChildText(view, R.id.Title, page <= 0 ? title + " 笔记" : title + "第" + page + "页");

            listingView.setVisibility(View.VISIBLE);
        } else {
            // A book fills the book detail section instead, so exactly one of the two detail
            // sections is made visible.
            BookActivity.bindBookViews(book, view.findViewById(R.id.BgView), view.findViewById(R.id.TitleView), true);
            ViewBinder.setChildText(view, R.id.Summary, book.getSummary());

            bookView.setVisibility(View.VISIBLE);
        }
        ViewBinder.setChildText(view, R.id.About, "长按二维码下载" + activity.getResources().getString(R.string.app_name));
        FontLoader.applyFont(activity, view.findViewById(R.id.share_logo), "hkwawa");

        int screenHeight = DisplayUtils.getScreenHeight(activity);
        // The QR side is 0.95 × 1.5 of the 8.5 height parts. For 1920 px, (int)(0.95 × 1920 × 1.5
        // / 8.5) = 321 px, which is used for both the bitmap and the view's layout size.
        int qrCodeSize = (int) (0.95f * screenHeight * 1.5f / coverParent);
        qrBitmap = QrCodeUtil.createQrCode(AppShareActivity.getShareUrl(activity), qrCodeSize, qrCodeSize);
        ImageView qrCodeView = (ImageView) view.findViewById(R.id.QrCode);
        qrCodeView.setImageBitmap(qrBitmap);
        qrCodeView.setLayoutParams(new LinearLayout.LayoutParams(qrCodeSize, qrCodeSize));
        return view;
    }

    @Override
    public void doInBackground() {
        shareView = buildView();
    }

    @Override
    public void onPostExecute() {
        if (shareView != null) {
            int width = DisplayUtils.getScreenWidth(activity);
            int height = DisplayUtils.getScreenHeight(activity);
            // The inflated view is never added to a window, so it has to be measured and laid out
            // at exactly the screen size by hand before ViewCapture can draw it.
            shareView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            shareView.layout(0, 0, width, height);

            File passageImage = new File(activity.getBookfaceApplication().getCacheDirPath() + "imgs/share.png");
            // Any earlier share.png is removed first, so the shared file is this capture.
            passageImage.delete();

            ViewCapture.saveView(shareView, passageImage);
            // The QR bitmap is needed only for the capture, so it is recycled right after saving;
            // coverBitmap is recycled below on both branches.
            if (qrBitmap != null) {
                qrBitmap.recycle();
                qrBitmap = null;
            }
            ShareHelper.share(activity, passageImage.getAbsolutePath());
        } else {
            // Without a built view nothing is captured, and a failure toast is shown instead of
            // sharing.
            activity.showToast("创建分享失败:(");
        }
        if (coverBitmap != null) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
    }
}
