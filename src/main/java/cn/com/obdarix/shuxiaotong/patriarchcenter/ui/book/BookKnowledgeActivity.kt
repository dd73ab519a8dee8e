/*
 * Shows a book's knowledge units. The screen inflates its data-bound layout and hands the binding
 * a retained BookKnowledgeViewModel. It turns the view model's failure state and message stream
 * into toasts, and the title bar's left icon closes the screen. Loading the data happens in the
 * view model; this class only wires together the views, the observers and the lifecycle owner.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.book

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.ActivityBookKnowledgeBinding
import cn.com.obdarix.shuxiaotong.netlib.exception.ApiException
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.mvvm.NetworkState
import cn.com.obdarix.shuxiaotong.support.mvvm.Status
import cn.com.obdarix.shuxiaotong.support.title.TitleBar
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Registers the screen with ARouter under this path, so other modules can open it by path instead
 * of by class.
 */
@Route(path = "/book/list")
class BookKnowledgeActivity : BaseActivity() {
    lateinit var databinding: ActivityBookKnowledgeBinding
    lateinit var viewModel: BookKnowledgeViewModel
    fun initListener() {
        val titleBar = findViewById<TitleBar>(R.id.tb_book_knowledge)
        titleBar.setLeftIconClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        databinding = DataBindingUtil.setContentView<ActivityBookKnowledgeBinding>(this, R.layout.activity_book_knowledge)
        // Without a lifecycle owner the binding would not re-read LiveData fields, so refreshing,
        // title and units would keep their first values.
        databinding.setLifecycleOwner(this)
        viewModel = ViewModelProvider(this).get<BookKnowledgeViewModel>(BookKnowledgeViewModel::class.java)
        viewModel.netState.observe(this, object : Observer<NetworkState> {
            override fun onChanged(networkState: NetworkState?) {
                if (networkState == null) {
                    return
                }
                // A toast appears only for a FAILED state that carries an ApiException with a
                // non-null message; other throwables and other states are ignored here.
                if (networkState.status == Status.FAILED) {
                    if (networkState.throwable is ApiException) {
                        val exception = networkState.throwable as ApiException
                        // code 5 is not reported to the user
                        if (exception.code == 5) return
                        val msg = exception.message
                        if (msg != null) {
                            IKBToast.show(this@BookKnowledgeActivity, msg.toString())
                        }
                    }
                }
            }
        })
        databinding.setViewModel(viewModel)
        viewModel.message.observe(this, object : Observer<String> {
            override fun onChanged(s: String?) {
                IKBToast.show(this@BookKnowledgeActivity, s ?: "")
            }
        })
        // Called after setContentView because it looks up the title bar in the inflated layout.
        initListener()
    }
}
