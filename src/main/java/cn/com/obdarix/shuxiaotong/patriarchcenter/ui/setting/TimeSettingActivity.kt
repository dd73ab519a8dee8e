/*
 * Shows the time-limit options as a radio group, registered under a router path, and saves a
 * choice as soon as it is checked. The first checked button comes from the stored limit through
 * mapLimitToRadioId. Each change is turned back into minutes, saved by TimeControlViewModel and
 * tracked for analytics. The ViewModel's LiveData shows toasts, closes the screen on a successful
 * save and re-checks the old button on failure.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import android.os.Bundle
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.ActivityTimeSettingBinding
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.title.TitleBar
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

@Route(path = "/setting/timesetting")
class TimeSettingActivity : BaseActivity() {

    /**
     * Created on first access in initView and scoped to this activity.
     */
    val viewModel by lazy { ViewModelProvider(this).get(TimeControlViewModel::class.java) }
    lateinit var databiding: ActivityTimeSettingBinding

    /**
     * Any limit that matches none of the four options falls back to the no-limit button. For
     * example, null from a missing user or a non-numeric stored value shows tc_no_limit.
     */
    private fun mapLimitToRadioId(limit: Int?): Int {
        val id: Int
        id = when (limit) {
            StoreHelper.TimeControl.NO_LIMIT.minutes -> R.id.tc_no_limit
            StoreHelper.TimeControl.MINUTE_25.minutes -> R.id.tc_25
            StoreHelper.TimeControl.MINUTE_35.minutes -> R.id.tc_35
            StoreHelper.TimeControl.MINUTE_45.minutes -> R.id.tc_45
            else -> R.id.tc_no_limit
        }
        return id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
    }

    fun initView() {
        databiding = DataBindingUtil.setContentView(this, R.layout.activity_time_setting)
        databiding.lifecycleOwner = this
        databiding.viewModel = viewModel

        findViewById<TitleBar>(R.id.tb_time_setting).setLeftIconClickListener { finish() }

        // The first check runs before the listener is attached, so it does not trigger a save.
        // selectedId gets the same id so that a failed first save reverts to it.
        findViewById<RadioGroup>(R.id.rg_time_control).check(mapLimitToRadioId(viewModel.limitMinutes))
        databiding.viewModel?.selectedId = mapLimitToRadioId(viewModel.limitMinutes)

        // An id outside the four options leaves limitMinutes unchanged but still triggers a save.
        findViewById<RadioGroup>(R.id.rg_time_control).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.tc_no_limit -> viewModel.limitMinutes = StoreHelper.TimeControl.NO_LIMIT.minutes
                R.id.tc_25 -> viewModel.limitMinutes = StoreHelper.TimeControl.MINUTE_25.minutes
                R.id.tc_35 -> viewModel.limitMinutes = StoreHelper.TimeControl.MINUTE_35.minutes
                R.id.tc_45 -> viewModel.limitMinutes = StoreHelper.TimeControl.MINUTE_45.minutes
                else -> {}
            }
            viewModel.saveTimeLimit(checkedId)
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }

        viewModel.toastMessage.observe(this, Observer { s -> IKBToast.show(this, s ?: "") })
        // Only true is ever posted, so every successful save closes the screen.
        viewModel.saveCompleted.observe(this, Observer { b -> if (b!!) finish() })
        viewModel.checkedIdData.observe(this, Observer { i -> findViewById<RadioGroup>(R.id.rg_time_control).check(i!!) })
    }
}
