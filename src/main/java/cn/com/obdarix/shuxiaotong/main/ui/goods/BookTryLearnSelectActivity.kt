/*
 * Lists the books that can be picked for trial study of one goods item, opened through the router
 * with goodsId and priceType extras. onCreate fills those extras with ARouter, binds the layout to
 * BookTryLearnSelectViewModel and shows its toast messages. It then sets up the status bar and the
 * row spacing. setup comes last, so the fetch sees the injected values.
 */
package cn.com.obdarix.shuxiaotong.main.ui.goods

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.GoodsSelectActivityBinding
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import androidx.lifecycle.ViewModelProvider
import org.jetbrains.anko.dip

@Route(path = "/goods/select")
class BookTryLearnSelectActivity : BaseActivity() {
    lateinit var binding: GoodsSelectActivityBinding

    /**
     * ARouter.inject fills this from the route extras; it stays 0 when the extra is absent.
     */
    @Autowired
    @JvmField
    var priceType = 0

    @Autowired
    @JvmField
    var goodsId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 路由注入
        ARouter.getInstance().inject(this)

        binding = DataBindingUtil.setContentView(this, R.layout.goods_select_activity)
        binding.lifecycleOwner = this

        val viewModel = ViewModelProvider(this).get(BookTryLearnSelectViewModel::class.java)
        binding.viewModel = viewModel
        // onBookSelected passes this activity to trackEvent, so it is set before the list can show
        // any row.
        binding.viewModel?.activity = this
        binding.viewModel?.toastMessage?.observe(this, Observer {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })

        binding.imageView.setOnClickListener {
            finish()
        }

        val width = resources.displayMetrics.widthPixels
        ImmersionBar.with(this)
                .titleBarMarginTop(findViewById<View>(R.id.toolbar_bg))
                .barColor(R.color.white)
                .statusBarDarkFont(false, 0.5f)
                .init()
        val padding = dip(30)
        val item = dip(315)
        // Integer division drops any remainder: a 1080px screen at density 3 gives (1080 - 90 -
        // 945) / 3 = 15px. The gap goes negative when the screen is narrower than 345dp.
        val bottom = (width - padding - item)/3
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every row gets the same bottom gap, the last row included, and no other side is
                // offset.
                outRect.set(0, 0, 0, bottom)
            }
        })

        // This runs after inject, so it passes the route values, and setup starts the network
        // fetch.
        binding.viewModel?.setup(goodsId, priceType)

    }
}
