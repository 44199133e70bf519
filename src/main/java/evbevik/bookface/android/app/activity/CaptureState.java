package evbevik.bookface.android.app.activity;

/**
 * Scan loop state kept by CaptureResultHandler.
 */
enum CaptureState
{
	PREVIEW, // 返回抓取的预览和解码
	SUCCESS, // 解码成功写在handler
	DONE
	// 解码的图形完成后，我们发送消息退出解码程序
}
