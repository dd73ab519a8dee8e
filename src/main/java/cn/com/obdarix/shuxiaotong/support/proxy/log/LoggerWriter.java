/*
 * Holds one process-wide LoggerInterface in a static field and forwards info and exception logs to
 * it; until setLogger receives a non-null logger, every log call is silently dropped.
 */
package cn.com.obdarix.shuxiaotong.support.proxy.log;

/**
 * Description:日志记录器
 */
public class LoggerWriter {
    private static LoggerInterface logger;

    public static void setLogger(LoggerInterface loggerInterface) {
        // A null argument is ignored, so a set logger can be replaced but never cleared back to
        // null.
        if (loggerInterface == null) {
            return;
        }
        logger = loggerInterface;
    }

    /**
     * 打印信息日志，未设置日志接口时忽略
     *
     * @param tag  tag
     * @param info info
     */
    public static void log(String tag, String info) {
        if (logger == null) {
            return;
        }

        logger.logMessage(tag, info);
    }

    /**
     * 打印异常日志，未设置日志接口时忽略
     *
     * @param tag       tag
     * @param exception exception
     */
    public static void logException(String tag, Exception exception) {
        if (logger == null) {
            return;
        }

        logger.logException(tag, exception);
    }

}
