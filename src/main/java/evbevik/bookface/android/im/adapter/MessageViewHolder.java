/*
 * Holds the views of one chat message row so they can be changed later without another lookup, as
 * SendStatusUpdater does with videoTag.
 */
package evbevik.bookface.android.im.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MessageViewHolder {
	TextView timeView;
	ImageView avatarView;
	ProgressBar progressBar;
	TextView videoTag;
	ImageView imageView;
	ImageView failIcon;
}
