package cn.sharesdk.onekeyshare;

import android.view.View;

import java.util.List;

/** Stand-in for the OnekeyShare module's platform list; only its share-button listener is used. */
public class PlatformListFakeActivity {
	public interface OnShareButtonClickListener {
		void onClick(View view, List<Object> platforms);
	}
}
