package cn.com.obdarix.shuxiaotong.support.proxy.log;

/**
 * Description:日志系统接口
 */
public interface LoggerInterface {

    /**
     * 打印信息日志
     *
     * @param tag  tag
     * @param info info
     */
    void logMessage(String tag, String info);

    /**
     * 打印异常日志
     *
     * @param tag       tag
     * @param exception exception
     */
    void logException(String tag, Exception exception);
}
