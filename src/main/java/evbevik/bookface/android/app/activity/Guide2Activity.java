/*
 * Plays a second welcome screen. onCreate inflates the layout and starts scaling its background
 * from 1.0 to 1.2 before setting it as the content view. initView then starts background audio,
 * hands both welcome strings and their text views to a TypewriterHandler started with message 0,
 * and wires the start button. releaseResources, which onDestroy calls, clears pending handler work
 * and releases the player; a second call does nothing because each field is set to null.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.R;
import evbevik.bookface.android.app.helper.AudioPlayer;
import evbevik.bookface.android.app.helper.FontLoader;
import evbevik.framework.android.util.AnimUtils;

public class Guide2Activity extends BaseActivity {

	public static void start(Context activity) {
		activity.startActivity(new Intent(activity, Guide2Activity.class));
	}

	private Handler handler;
	/**
	 * Package-visible and set to null by releaseResources, so it is non-null only between initView
	 * and release.
	 */
	AudioPlayer bgAnimator;

	final void releaseResources() {
		if (handler != null) {
			// Passing null removes every pending callback and message of this handler before it is
			// dropped.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}

		if (bgAnimator != null) {
			bgAnimator.release();
			bgAnimator = null;
		}
	}

	protected void initView() {
		String welcome1 = getResources().getString(R.string.guide_welcome1);
		String welcome2 = getResources().getString(R.string.guide_welcome2);

		TextView textView1 = (TextView) findViewById(R.id.guide_welcome1);
		// Only the first welcome text gets the custom font; the second keeps the layout's font.
		FontLoader.applyFont(this, textView1, "hkwawa");
		TextView textView2 = (TextView) findViewById(R.id.guide_welcome2);

		bgAnimator = new AudioPlayer(this);
		bgAnimator.play(R.raw.anxiao1, true, 0.2f);

		handler = new TypewriterHandler(this, textView1, welcome1, textView2, welcome2);
		// The text views are filled by the handler's messages rather than set directly here.
		handler.sendEmptyMessage(0);

		findViewById(R.id.btnStart).setOnClickListener(new Guide2StartClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = View.inflate(this, R.layout.activity_guide_2, null);
		AnimUtils.scale(this, v.findViewById(R.id.bg), 1.0f, 1.2f);
		setContentView(v);

		initView();
	}
	
	@Override
	protected void onDestroy() {
		releaseResources();
		
		super.onDestroy();
	}
}
