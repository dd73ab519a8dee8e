/*
 * Shows the parent-control menu, which can be opened through its router path. The layout binds its
 * entries to PatriarchControlViewModel, and this activity only inflates the layout, attaches the
 * ViewModel and makes the title bar's back icon close the screen.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.PatriarchControlActivityBinding
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.title.TitleBar
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/patriarch/control")
class PatriarchControlActivity : BaseActivity() {
    /**
     * Created on first access in initView. ViewModelProvider returns the same instance for this
     * activity across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(PatriarchControlViewModel::class.java)
    }

    lateinit var patriarchCenterActivityBinding: PatriarchControlActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()

    }

    private fun initView() {
        patriarchCenterActivityBinding = DataBindingUtil.setContentView(this, R.layout.patriarch_control_activity)

        // Lets bound layout expressions observe LiveData for as long as the activity is active.
        patriarchCenterActivityBinding.setLifecycleOwner(this)
        patriarchCenterActivityBinding.viewModel = viewModel

        findViewById<TitleBar>(R.id.titleBar).setLeftIconClickListener {
            finish()
        }

    }
}
