package evbevik.bookface.android.app.activity.home;

import android.content.Context;
import android.content.Intent;

import evbevik.bookface.android.app.activity.BookListDetailActivity;
import evbevik.bookface.android.app.activity.WebViewActivity;
import evbevik.bookface.model.MediaAttachments;
import evbevik.util.StringUtils;

import java.util.Locale;

/**
 * Builds the intent for a media item: http(s) URLs open in the web view, and anything else is read
 * as a booklist URL; an item with no URL gives null, as it has nothing to open.
 */
public class ItemIntentFactory {
    public static Intent createIntent(Context context, MediaAttachments item) {
        return createIntent(context, item, 0);
    }

    public static Intent createIntent(Context context, MediaAttachments item, int index) {
        // With no URLs the empty string gives no intent. The index must be within getUrls().
        String url = item.getUrls().length > 0 ? item.getUrls()[index] : "";
        Intent intent = null;

        if (url.toLowerCase(Locale.getDefault()).startsWith("http")) {
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", item.getTags().length > 0 ? item.getTags()[0] : "");
            intent.putExtra("PARAM_ICONURL", item.getImageUrls().length > 0 ? item.getImageUrls()[0] : "");
            intent.putExtra("PARAM_CONTENT", item.getComments().length > 0 ? item.getComments()[0] : "");
        } else if (url.length() > 0) {
            String idAndTimestamp = url.substring("booklist://".length());
            String[] parts = StringUtils.split(idAndTimestamp, "&");
            int id = Integer.parseInt(parts[0].substring("id=".length()));
            long timestamp = Long.parseLong(parts[1].substring("lastestUpdatedTime=".length()));

            intent = new Intent(context, BookListDetailActivity.class);
            intent.putExtra("PARAM_ID", id);
            intent.putExtra("PARAM_lastestUpdatedTime", timestamp);
        }
        return intent;
    }
}
