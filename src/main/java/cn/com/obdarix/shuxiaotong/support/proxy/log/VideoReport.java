/*
 * Offers three public report entry points that each pass the caller's opening source and a fixed
 * code string to one shared private report method.
 */
package cn.com.obdarix.shuxiaotong.support.proxy.log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description:视频日志上报
 */
public class VideoReport {

    private static byte[] lock = new byte[0];

    // 最大记录20条
    private static LinkedHashMap<String, Long> recentReports = new LinkedHashMap<String, Long>() {
        // Returning true after an insert evicts the oldest entry, so the map holds at most 20.
        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            // 超出直接删掉最早的记录
            return size() > 20;
        }
    };

    public static void reportDefault(String openFrom) {
        report(openFrom, "00000000");
    }

    public static void reportAlternate(String openFrom) {
        report(openFrom, "A0x00007");
    }

    public static void reportSpecial(String openFrom) {
        report(openFrom, "A0x20001");
    }

    private static void report(String openFrom, String code) {
    }
}
