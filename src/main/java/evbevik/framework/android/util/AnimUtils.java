package evbevik.framework.android.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimUtils {

	/** Slowly scales the view about its centre from one size to the other, and keeps it there. */
	public static void scale(Context context, View view, float from, float to) {
		ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Five seconds.
		animation.setDuration(5000);
		// The view would jump back to its own size at the end; only its drawing changes, never its
		// layout size.
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}
}
