/*
 * Loads one week's study report for the given weekId and exposes its parts as LiveData mapped from
 * the fetched WeekDetail: profile fields, a date label, a highlighted total duration, counts, and
 * two chart series built from per-day word and exercise entries. The share method reads these
 * mapped values back, sums them into seven daily totals and opens the share screen through
 * ARouter. Sharing therefore depends on those mappings having been observed and filled.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import cn.com.obdarix.shuxiaotong.main.data.model.WeekDetail
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.TotalReport
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekData
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekReportShareData
import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.PatriarchCenterDataSourceInject
import cn.com.obdarix.shuxiaotong.statistics.trackEvent
import cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel.FetchViewModel
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Single

class WeekReportDetailViewModel(val weekId: String) : FetchViewModel<WeekDetail>(false) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the request
     * starts before the mapped LiveData below exist; they still pick up the current value of data
     * once they are observed.
     */
    init {
        fetch()
    }

    /**
     * This is filled only as a side effect of the dateRangeLabel mapping, so it stays empty until
     * that label has been observed with loaded data; share sends it as learningDate.
     */
    var dateRange = ""
    val nickname = Transformations.map(data) { it.info?.nickname }
    val headUrl = Transformations.map(data) { it.info?.headUrl }
    val dateRangeLabel = Transformations.map(data) {
        dateRange = "${it.info?.startDate}-${it.info?.endDate}"
        "(${it.info?.startDate}-${it.info?.endDate})"
    }
    val totalDuration = Transformations.map(data) {
        val spannableStringBuilder = SpannableStringBuilder("本周学习")
        // start is the prefix length, so the span covers exactly the appended duration; when there
        // is no duration the span has zero length.
        val start = spannableStringBuilder.length
        val duration = it.info?.totalDuration ?: ""
        spannableStringBuilder.append(duration)
        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#FFA600")), start, start + duration.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder
    }
    val learningDayCount = Transformations.map(data) { it.info?.learningDayCount }
    val learningWordsCount = Transformations.map(data) { it.info?.learningWordsCount }
    val exerciseCount = Transformations.map(data) { it.info?.exerciseCount }

    val wordsData = Transformations.map(data) {
        val xData = ArrayList<String>()
        val learned = arrayListOf<Int>()
        val learning = arrayListOf<Int>()
        it.wordsData?.forEach {
            learning.add(it.learning)
            learned.add(it.learned)
            xData.add(it.date ?: "")
        }
        // The mapping returns null instead of an empty series when there are no word entries;
        // learned and learning stay index-aligned with xData.
        if (xData.size == 0) {
            null
        } else {
            WeekData("已学汉字", xData, learned, learning, "（单位/个）", true)
        }
    }

    val gameData = Transformations.map(data){
        val xData = ArrayList<String>()
        val learned = arrayListOf<Int>()
        it.gameData?.forEach {
            learned.add(it.exerciseNum)
            xData.add(it.date ?: "")
        }
        if (xData.size==0){
            null
        }else{
            // Exercise counts go in the learned slot, and the second series is empty.
            WeekData("已做练习",xData,learned, arrayListOf(),"（单位/次）",true)
        }
    }
    val pinyinList = Transformations.map(data) { it.pinyinList }
    val wordsList = Transformations.map(data) { it.wordsList }


    override fun createRequest(): () -> Single<WeekDetail> = {
        PatriarchCenterDataSourceInject.patriarchCenterDataSource.getWeekDetail(weekId)
    }

    fun share(view:View){
        val perDays = arrayListOf<Int>()
        // Builds seven daily totals, where index i matches entry i of the chart data and missing
        // days are 0. For example, learning 3, learned 5 and 2 exercises give 10, while a day past
        // the end of the word list gives 0 even if it had exercises.
        for (i in 0..6){
            // Exercises only count on days that have word data
            val practice = if (gameData.value?.learned.isNullOrEmpty() || i>=gameData.value!!.learned.size)0 else gameData.value!!.learned[i]
            val learnWord  = if (wordsData.value?.learned.isNullOrEmpty() || i >= wordsData.value!!.learned.size) 0 else wordsData.value!!.learning[i] + wordsData.value!!.learned[i] + practice
            perDays.add(learnWord)
        }

        // The count fields fall back to "0" when their LiveData hold no value.
        val shareData = WeekReportShareData(
                headUrl = headUrl.value,
                learningDate = dateRange,
                nickName = nickname.value,
                totalTime = totalDuration.value.toString(),
                learningDays = learningDayCount.value ?: "0",
                diligent = learningWordsCount.value ?: "0",
                wisdom = exerciseCount.value ?: "0",
                weekData = perDays.toIntArray())
        // The share screen reads a TotalReport under the key "totalData".
        ARouter.getInstance().build("/patriarch/sharereport").withSerializable("totalData", TotalReport(shareData)).navigation()
        view.context.trackEvent("toshare","分享周报")
    }
}
