/*
 * Shows one goods package, opened through the router with goodsId and priceType extras. onCreate
 * injects the extras, binds GoodsDetailViewModel and starts loadDetail. It then observes
 * packageDetailLiveData to set the description text and closeEvent to finish the screen. Last, it
 * places the title background below the status bar.
 */
package cn.com.obdarix.shuxiaotong.main.ui.goods

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.GoodsDetailActivityBinding
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/goods/detail")
class GoodsDetailActivity: BaseActivity() {

    lateinit var binding: GoodsDetailActivityBinding

    /**
     * This is an Int here, while the select screen's goodsId is a String; it stays 0 when the
     * extra is missing.
     */
    @Autowired
    @JvmField
    var goodsId = 0

    @Autowired
    @JvmField
    var priceType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)

        binding = DataBindingUtil.setContentView(this, R.layout.goods_detail_activity)
        binding.lifecycleOwner = this

        binding.viewModel = ViewModelProvider(this).get(GoodsDetailViewModel::class.java)
        // This runs after inject, so loadDetail receives the route values rather than the
        // defaults.
        binding.viewModel?.loadDetail(goodsId, priceType)

        binding.imageOne.setOnClickListener {
            finish()
        }

        binding.viewModel?.packageDetailLiveData?.observe(this, Observer {
            // Each new package detail replaces the description text with its name.
            binding.descriptionText.text = it.name
        })
        // Closed once a purchase went through and the index was opened.
        binding.viewModel?.closeEvent?.observe(this, Observer {
            finish()
        })

        // titleBarMarginTop moves title_bg down by the status bar height so the title does not sit
        // under it.
        ImmersionBar.with(this)
                .titleBarMarginTop(findViewById<View>(R.id.title_bg))
                .barColor(R.color.white)
                .statusBarDarkFont(false, 0.5f)
                .init()

    }

}
