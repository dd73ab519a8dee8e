/*
 * Hosts the bookshelf screen. onCreateView inflates the data-bound layout and attaches a
 * BookshelfViewModel scoped to this fragment. onViewCreated then styles the status bar, spaces the
 * list rows and opens the tab named by the "subIndex" argument. A login-state listener registered
 * in onViewCreated and removed in onDestroy reloads the view model on every login or logout. Each
 * time the fragment becomes visible again, the bar style and tab selection are reapplied.
 */
package cn.com.obdarix.shuxiaotong.main.ui.bookshelf

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.BookshelfFragmentBinding
import cn.com.obdarix.shuxiaotong.router.leaf.LoginStateCallback
import cn.com.obdarix.shuxiaotong.router.leaf.getUserService
import cn.com.obdarix.shuxiaotong.support.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.bookshelf_fragment.*
import org.jetbrains.anko.dip

class BookshelfFragment : BaseFragment(){

    lateinit var dataBinding: BookshelfFragmentBinding

    private val loginStateCallback = object : LoginStateCallback {
        // Login reloads, so the shelf shows the new user's books.
        override fun onLogin() {
            dataBinding.viewModel?.reload()
        }

        // Logout reloads, so the shelf drops the previous user's data.
        override fun onLogout() {
            dataBinding.viewModel?.reload()
        }
    }


    override  fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?
        , savedInstanceState: Bundle?): View? {

        dataBinding = DataBindingUtil.inflate(inflater, R.layout.bookshelf_fragment, container, false)
        // The lifecycle owner lets LiveData expressions in the layout refresh while this fragment
        // is active.
        dataBinding.lifecycleOwner = this
        val mViewModel = ViewModelProvider(this).get(BookshelfViewModel::class.java)
        dataBinding.viewModel = mViewModel
        // The view model keeps a reference back to this fragment, so this must be set before any
        // view-model call that uses it.
        dataBinding.viewModel?.fragment = this
        return dataBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        getUserService().unRegisterLoginStateCallback(loginStateCallback)
    }

    lateinit var mImmersionBar: ImmersionBar
    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ARouter.getInstance().inject(this)

        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.titleBarMarginTop(cl_root)
            .barColor(R.color.color_main_area).statusBarDarkFont(false, 0.5f).init()


        val metrics = resources.displayMetrics
        // This is the screen width minus 30dp and 315dp, split three ways. For example, 1080 px at
        // density 3 gives (1080 - 90 - 945) / 3 = 15 px.
        val extra = (metrics.widthPixels - view.context.dip(30) - view.context.dip(315)) / 3

        dataBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Every row gets the same gap, and only below it.
                    outRect.set(0, 0, 0, extra)
            }
        })
        getUserService().registerLoginStateCallback(loginStateCallback)
        // The fragment requires arguments. If "subIndex" is absent, getInt returns 0, which the
        // tab adapter treats as the first tab.
        dataBinding.viewModel?.switchTab(this.arguments!!.getInt("subIndex"))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // The visibility hint can arrive before onViewCreated. The bar is set there, so this
            // check also means dataBinding and the view are ready.
            if (::mImmersionBar.isInitialized) {
                mImmersionBar.titleBar(cl_root).barColor(R.color.color_main_area).statusBarDarkFont(false, 0.5f).init()
                dataBinding.viewModel?.switchTab(this.arguments!!.getInt("subIndex"))
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
