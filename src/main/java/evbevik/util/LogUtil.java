/*
 * Sends log messages to the outputs that are switched on; log does nothing unless enabled is true.
 * When file output is on, the message goes to FileLogger, with the exception's stack trace
 * appended if one is given. The listener then receives that same message along with the exception
 * when listener output is on.
 */
package evbevik.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 日志工具类，支持文件输出和自定义监听器输出。
 * 各输出方式默认关闭。
 */
public class LogUtil {
    private static boolean enabled;
    private static boolean listenerEnabled;
    /**
     * Package-visible so that FileLogger can read it as its directory. A file name is concatenated
     * directly onto it.
     */
    static String          logDir                  = null;
    private static boolean fileOutputEnabled;
    /** 日志监听器，用于自定义日志处理 */
    private static LogListener  listener = null;

    private static String stackTraceToString(Throwable e) {
        String result ="";
        if(e!=null){
            // Printing into a StringWriter captures the full trace as text; a null exception gives
            // an empty string.
            StringWriter sw  = new StringWriter();  
            PrintWriter  pw  = new PrintWriter(sw);  
            e.printStackTrace(pw);
            result = sw.toString();
        }
        return result ;
    }

    public static void log(String tag, String info) {
        log(tag,info,null);
    }
    public static void log(String tag, String info,Exception e) {
        if (!enabled) {
            return;
        }

        if (fileOutputEnabled) {
            if (e != null) {
                // If building the trace fails, the listener gets the error with an empty message,
                // and the line is still written without the trace.
                try {
                    info +=("\r\n"+stackTraceToString(e));
                } catch (Exception ee) {
                    if (listener != null) {
                        listener.onLog(tag, "", ee);
                    }
                }
            }

            FileLogger.getInstance().log(tag, info);
        }

        if (listenerEnabled && listener != null) {
            if (e != null) {
                listener.onLog(tag, info, e);
            } else {
                listener.onLog(tag, info);
            }
        }
    }
}
