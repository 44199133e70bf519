/*
 * Adjusts a one-key share when a platform is chosen. If the first chosen platform is WeChat
 * Moments, the share title is replaced with the content text. Other platforms keep the title that
 * ShareHelper set.
 */
package evbevik.bookface.android.app.helper;

import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.PlatformListFakeActivity.OnShareButtonClickListener;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.List;

class ShareButtonListener implements OnShareButtonClickListener {

	private final OnekeyShare share;

	private final String text;

	ShareButtonListener(OnekeyShare share, String text) {
		this.share = share;
		this.text = text;
	}

	@Override
	public void onClick(View view, List list) {
		if (list.size() > 0 && list.get(0) instanceof WechatMoments) {
			share.setTitle(text);
		}
	}

}
