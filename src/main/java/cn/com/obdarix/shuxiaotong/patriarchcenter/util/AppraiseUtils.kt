/*
 * Decides when to ask for an app-store rating, and opens the store page. recordUse keeps a count
 * of consecutive calendar days in SafeKeyStore and sets the active flag. shouldShowAppraise checks
 * that flag together with the channel, a permanent opt-out, a cap of two showings and a three-day
 * gap, and records a showing whenever it returns true. Both methods compare calendar days using
 * dates parsed back from their formatted form.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import cn.com.obdarix.shuxiaotong.SXTApplication
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore
import com.meituan.android.walle.WalleChannelReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object AppraiseUtils {


    /**
     * An empty appPkg returns without doing anything. Every exception, including one from
     * startActivity, is caught and only printed, so callers get no signal that the store failed to
     * open.
     */
    fun openMarket(context: Context, appPkg: String, marketPkg: String) {
        try {

            if (TextUtils.isEmpty(appPkg))
                return

            val uri = Uri.parse("market://details?id=" + appPkg)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!TextUtils.isEmpty(marketPkg))
            // 如果不设置setPackage则系统会弹出市场应用供用户选择
            {
                intent.setPackage(marketPkg)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)//必须要加不然不会跳转
            context.startActivity(intent)
        } catch (e: Exception) {
            // 打开应用商店失败 可能是没有手机没有安装应用市场
            e.printStackTrace()
        }
    }

    /**
     * A true result is also a write: it stores the alert time and raises the shown count. Calling
     * this only to check the state therefore uses up one of the two showings.
     */
    @Throws(ParseException::class)
    fun shouldShowAppraise(): Boolean {
        var channel = WalleChannelReader.getChannel(SXTApplication.instance)
        // This object never writes appraise_need_show; a stored false turns the prompt off for
        // good.
        var needShow = SafeKeyStore.getOrDefault("appraise_need_show", true)
        var hasShow: Int = SafeKeyStore.getOrDefault("appraise_has_shown", 0)
        var useDay: Int = SafeKeyStore.getOrDefault("appraise_use_day", 0)
        var lastUse: Long = SafeKeyStore.getOrDefault("appraise_last_use", 0L)
        var lastAlert: Long = SafeKeyStore.getOrDefault("appraise_last_alert", 0L)
        var isActiveAlert = SafeKeyStore.getOrDefault("appraise_is_active_show", false)
        if (TextUtils.isEmpty(channel))
            return false
        // A channel passes if it contains the character 2, 3 or 8 anywhere. For example, a channel
        // containing 12 passes because of its 2.
        if (!channel.contains("2") && !channel.contains("3") && !channel.contains("8"))
            return false
        if (!needShow)
            return false
        //只能显示两次 应用评分的弹窗
        if (hasShow >= 2)
            return false
        //三天内不在显示
        var sdf = SimpleDateFormat("yyyy-MM-dd")
        var now = System.currentTimeMillis()
        // The prompt can appear only after recordUse has set the active flag. Otherwise the method
        // returns false without writing anything.
        if (isActiveAlert) {

            // Formatting and then parsing with the day pattern drops the time of day, so both
            // values are local midnights and the gap counts calendar days.
            var today = sdf.parse(sdf.format(Date(now)))
            var lastTime = sdf.parse(sdf.format(Date(lastAlert)))
            // 0 means never shown, so the 3-day wait is skipped.
            if (lastAlert != 0L) {
                var different = daysBetween(lastTime, today)
                // For example, with the last alert on day 1, today being day 3 gives 2 and returns
                // false, while day 4 gives 3 and shows the prompt.
                if (different < 3)
                    return false
            }
            // Showing the prompt records it and uses up one of the two allowed showings.
            SafeKeyStore.put("appraise_last_alert", now)
            SafeKeyStore.put("appraise_has_shown", hasShow + 1)
            return true
        }
        return false
    }

    /**
     * Integer division truncates, so a 23-hour gap gives 0. Across a DST change two midnights can
     * be 23 hours apart and give one day less.
     */
    fun daysBetween(dateStart: Date, dateEnd: Date): Long {
        val time1 = dateStart.time
        val time2 = dateEnd.time
        val between_days = (time2 - time1) / (1000 * 3600 * 24)
        return between_days
    }


    /**
     * Tracks consecutive days of use. A gap of 0 days changes nothing but the last-use time; the
     * day after a 3+ day streak turns the prompt on.
     */
    fun recordUse() {
        var sdf = SimpleDateFormat("yyyy-MM-dd")
        var lastUse: Long = SafeKeyStore.getOrDefault("appraise_last_use", 0L)
        if (lastUse == 0L) {
            SafeKeyStore.put("appraise_use_day", 1)
        } else {
            var useDay: Int = SafeKeyStore.getOrDefault("appraise_use_day", 0)
            var today = sdf.parse(sdf.format(Date(System.currentTimeMillis())))
            // Reads the same stored value as lastUse. A negative gap, such as after the clock is
            // moved back, matches neither branch below and only updates the last-use time.
            var lastTime = sdf.parse(sdf.format(Date(SafeKeyStore.getOrDefault("appraise_last_use", 0L))))
            var different = daysBetween(lastTime, today)
            // For example, useDay 3 with the last use yesterday sets the active flag and stores 4.
            // useDay 2 stores 3 and leaves the flag unchanged.
            if (different == 1L) {
                //连续使用
                if (useDay >= 3)
                    SafeKeyStore.put("appraise_is_active_show", true)
                SafeKeyStore.put("appraise_use_day", useDay + 1)
            } else if (different > 1) {
                //断了
                var newUseDay = 1
                // After a break, a streak of at least 3 days keeps the prompt active only if the
                // gap is at most 7 days and the count is at most 10. Then the count grows by one
                // instead of resetting. Example: useDay 5 with a 4-day gap gives 6.
                if (useDay < 3)
                    // A streak shorter than 3 days clears the flag, and the count restarts at 1.
                    SafeKeyStore.put("appraise_is_active_show", false)
                else {
                    SafeKeyStore.put("appraise_is_active_show", true)
                    if (different <= 7 && useDay <= 10) {
                        newUseDay = useDay + 1
                    } else {
                        // A gap over 7 days or a count over 10 clears the flag again, and
                        // newUseDay stays 1. For example, useDay 11 after a 2-day gap stores 1
                        // with the prompt off.
                        SafeKeyStore.put("appraise_is_active_show", false)
                    }

                }
                SafeKeyStore.put("appraise_use_day", newUseDay)
            }
        }
        // Written on every path, so the next call measures its gap from this use.
        SafeKeyStore.put("appraise_last_use", System.currentTimeMillis())
    }

}
