/*
 * Shows the goods search screen, reachable by its router path. onCreate inflates the binding and
 * gives it a GoodsSearchViewModel that keeps a reference to this activity. It opens the soft
 * keyboard on the input and runs a search on every text change whose trimmed text is not blank.
 * The back arrow finishes the activity, and the status bar is styled last.
 */
package cn.com.obdarix.shuxiaotong.main.ui.goods

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.GoodsSearchResultActivityBinding
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.OnTextListener
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.setOnTextListener
import cn.com.obdarix.shuxiaotong.support.utils.KeyboardUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/goods/search")
class GoodsSearchActivity : BaseActivity() {

    lateinit var binding: GoodsSearchResultActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.goods_search_result_activity)
        binding.lifecycleOwner = this
        binding.viewModel = ViewModelProvider(this).get(GoodsSearchViewModel::class.java)
        // This assignment runs on every onCreate, so after the activity is recreated the retained
        // view model points to the new instance.
        binding.viewModel?.activity = this
        binding.ivBack.setOnClickListener {
            this@GoodsSearchActivity.finish()
        }
        KeyboardUtils.showSoftInput(this, binding.searchInputView)
        binding.searchInputView.setOnTextListener(object : OnTextListener {
            override fun onTextChanged(currentText: String) {
                // Text is trimmed before searching, so "  ab " searches "ab". Blank input returns
                // early, which leaves the last results on screen when the field is cleared.
                var text = currentText.trim()
                if (text.isBlank()) {
                    return
                }
                binding.viewModel?.search(text)
            }
        })
        // The top margin is taken from toolbar_bg, so that view must exist in the layout set
        // above.
        ImmersionBar.with(this)
                .titleBarMarginTop(findViewById<View>(R.id.toolbar_bg))
                .barColor(R.color.main_bgColor)
                .statusBarDarkFont(false, 0.5f)
                .init()

    }

}
