/*
 * Shows one week's learning report for the weekId it was routed with. onCreate injects the route
 * arguments, builds the bound layout and obtains a WeekReportDetailViewModel through a factory
 * that passes the id in. It then forwards each LiveData to its chart or list. A toolbar listener
 * recolours the back icon and title as the app bar expands or collapses.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.WeekReportDetailActivityBinding
import cn.com.obdarix.shuxiaotong.main.data.model.Text
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekData
import cn.com.obdarix.shuxiaotong.patriarchcenter.viewbinding.setPinyinData
import cn.com.obdarix.shuxiaotong.patriarchcenter.viewbinding.setTextData
import cn.com.obdarix.shuxiaotong.statistics.trackEvent
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.design.AppBarStateChangeListener
import cn.com.obdarix.shuxiaotong.support.design.State
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.lang.reflect.InvocationTargetException

@Route(path = "/weekreport/weekreportdetail")
class WeekReportDetailActivity : BaseActivity() {
    lateinit var binding: WeekReportDetailActivityBinding

    @JvmField
    @Autowired
    var weekId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the factory is built, because weekId is only filled here from the Intent
        // extra.
        ARouter.getInstance().inject(this)
        trackEvent(this, "button2weekly1", "进入学习周报2")
        binding = DataBindingUtil.setContentView(this, R.layout.week_report_detail_activity)
        binding.lifecycleOwner = this
        // The provider calls the factory only when no model exists yet for this activity, so after
        // a configuration change the earlier model and its weekId are reused.
        val factory = ViewModelFactory(weekId!!)
        val model =
            ViewModelProvider(this, factory).get(
                WeekReportDetailViewModel::class.java
            )
        // Null emissions are skipped; words go to histogramView2 with the flag true, and game data
        // to histogramView1 with false.
        model.wordsData.observe(this, Observer<WeekData?> { data ->
            if (data != null) binding.histogramView2.bindWeekData(
                data,
                true
            )
        })
        model.gameData.observe(this, Observer<WeekData?> { data ->
            if (data != null) binding.histogramView1.bindWeekData(data, false) })
        // The helpers receive the list as it arrives, null included, along with the item layout to
        // inflate.
        model.wordsList.observe(this, Observer<List<Text>?> { list
            -> setTextData(binding.rvLearnText, list, 5, R.layout.week_report_list_item_learned_text)
        })
        model.pinyinList.observe(
            this,
            Observer<ArrayList<Text>?> { list
                ->
                setPinyinData(binding.rvLearnPinyin, list, R.layout.week_report_list_item_learned_pinyin)
            }
        )
        // Gives the layout's binding expressions the model; with lifecycleOwner set above, they
        // follow its LiveData.
        binding.setViewModel(model)
        binding.imageView1.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                // The event is sent before finish, and the click is reported to the analytics
                // helper afterwards.
                trackEvent(this@WeekReportDetailActivity, "backfromweekly", "周报详情返回")
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } })
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // Only the fully expanded and fully collapsed states change colours; any other
                // state keeps whatever colours were last set.
                when (state) {
                    State.EXPANDED -> {
                        binding.imageView1.setColorFilter(resources.getColor(R.color.colorWhite))
                        binding.textView13.setTextColor(resources.getColor(R.color.colorWhite))
                    }
                    State.COLLAPSED -> {
                        binding.imageView1.setColorFilter(resources.getColor(R.color.colorBlack))
                        binding.textView13.setTextColor(resources.getColor(R.color.colorBlack))
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Needed because WeekReportDetailViewModel takes the week id in its constructor, which the
     * default no-argument factory cannot supply.
     */
    class ViewModelFactory(weekId: String) : ViewModelProvider.NewInstanceFactory() {
        private val weekId: String

        init {
            this.weekId = weekId
        }

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Builds WeekReportDetailViewModel, or any class it can be assigned to, with the
            // stored weekId, and wraps the listed exceptions in a RuntimeException.
            if (WeekReportDetailViewModel::class.java.isAssignableFrom(modelClass)) try {
                return WeekReportDetailViewModel(weekId) as T
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
            // Any other class goes to NewInstanceFactory, which needs a no-argument constructor.
            return super.create(modelClass)
        }
    }
}
