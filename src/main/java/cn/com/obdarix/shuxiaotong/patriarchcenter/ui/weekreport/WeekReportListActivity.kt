/*
 * Hosts the paged week report list: it inflates the data-bound layout, creates
 * WeekReportListViewModel, starts its paged list and hands it to the layout, and closes when the
 * title bar's left icon is tapped.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.WeekReportListActivityBinding
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/weekreport/weekreportlist")
class WeekReportListActivity : BaseActivity() {

    lateinit var binding: WeekReportListActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.week_report_list_activity)
        // This is needed so that LiveData bound in the layout update the views during this
        // activity's lifecycle.
        binding.lifecycleOwner = this

        val viewModel = ViewModelProvider(this).get(WeekReportListViewModel::class.java)
        viewModel.setupPagedList()
        binding.viewModel = viewModel
        binding.titleBar.setLeftIconClickListener {
            finish()
        }
    }
}
