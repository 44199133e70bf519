package evbevik.bookface.android.app.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * 打字机效像处理 for Guide2Activity
 * 
 */
class TypewriterHandler extends Handler
{
	/**
	 * parent
	 */
	final Guide2Activity activity;

	/**
	 * 要动画显示的view
	 */
	private final TextView animatedView;

	/**
	 * 要动画显示的文字
	 */
	private final String fullText;

	/**
	 * 动画结束显示的view
	 */
	private final TextView finalView;

	/**
	 * 动画显示结束显示的文字
	 */
	private final String finalText;

	/**
	 * ctor
	 * 
	 * @param activity
	 * @param animatedView
	 * @param fullText
	 * @param finalView
	 * @param finalText
	 */
	TypewriterHandler(final Guide2Activity activity, final TextView animatedView, final String fullText,
			final TextView finalView, final String finalText)
	{
		this.activity = activity;
		this.animatedView = animatedView;
		this.fullText = fullText;
		this.finalView = finalView;
		this.finalText = finalText;
	}

	@Override
	public void handleMessage(final Message msg)
	{
		// The count of characters shown so far lives in the view's tag; an unset tag means nothing
		// is shown yet.
		int curIdx = 0;
		switch (msg.what)
		{
			case 0:
				if (this.animatedView.getTag() == null)
				{
					curIdx = 0;
				}
				else
				{
					curIdx = (Integer) this.animatedView.getTag();
				}

				// All characters shown: stop the background and show the final text 500 ms later.
				if (curIdx == this.fullText.length())
				{
					// 结束动画
					this.activity.bgAnimator.release(); // 关闭背景动画

					sendEmptyMessageDelayed(1, 500); // 延时显示最终的文字
					break;
				}

				// One more character every 40 ms, so a 25-character text takes about one second.
				this.animatedView.setTag(++curIdx);
				this.animatedView.setText(this.fullText.substring(0, curIdx));
				sendEmptyMessageDelayed(0, 40);

				break;
			case 1:
				this.finalView.setText(this.finalText);
				break;
		}

		super.handleMessage(msg);
	}
}
