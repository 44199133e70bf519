package evbevik.util;

/**
 * 日志监听器接口，用于处理日志事件
 */
public interface LogListener {
    /**
     * 当有日志事件发生时被调用（不包含异常）
     * 
     * @param tag 日志标签，用于分类和过滤日志
     * @param info 日志内容/消息
     */
    void onLog(final String tag, final String info);
    
    /**
     * 当有日志事件发生时被调用（包含异常信息）
     * 
     * @param tag 日志标签，用于分类和过滤日志
     * @param info 日志内容/消息
     * @param e 相关的异常对象
     */
    void onLog(final String tag, final String info, final Exception e);
}
