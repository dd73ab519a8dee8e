/*
 * Hosts the evaluation report list screen, opened through the router path on the class. It
 * inflates a data-bound layout, gives it the list view model and closes the screen when the title
 * bar's left icon is tapped.
 */
package cn.com.obdarix.shuxiaotong.main.ui.mine

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.EvaluationReportListActivityBinding
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.title.TitleBar
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/evaluation/reportlist")
class EvaluationReportListActivity:BaseActivity() {


    /**
     * Created on first use inside initView and scoped to this activity, so the same instance
     * survives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(EvaluationReportListViewModel::class.java) }
    lateinit var binding: EvaluationReportListActivityBinding

    private fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.evaluation_report_list_activity)
        // The lifecycle owner lets the layout's LiveData bindings update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        findViewById<TitleBar>(R.id.titleBar).setLeftIconClickListener { finish() }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }
}
