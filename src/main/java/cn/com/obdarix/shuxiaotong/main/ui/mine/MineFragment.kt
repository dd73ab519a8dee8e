/*
 * Shows the user's profile tab. It binds MineViewModel to the layout, styles the status bar, and
 * reacts to the view model's LiveData with error and message toasts, a clickable promotion image
 * and the appraise dialog. User data reloads on every resume, on profile-save events that arrive
 * over EventBus, and on login through a callback registered with the user service. The EventBus
 * subscription and the login callback both exist only between view creation and onDestroyView, and
 * the binding they use is assigned before either is registered.
 */
package cn.com.obdarix.shuxiaotong.main.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.MineFragmentBinding
import cn.com.obdarix.shuxiaotong.netlib.exception.ApiException
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.AdvertModel
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.AppraiseFragment
import cn.com.obdarix.shuxiaotong.router.eventbusmodel.SimpleEvent
import cn.com.obdarix.shuxiaotong.router.leaf.LoginStateCallback
import cn.com.obdarix.shuxiaotong.router.leaf.getUserService
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToUserSetting
import cn.com.obdarix.shuxiaotong.statistics.trackEvent
import cn.com.obdarix.shuxiaotong.support.fragment.BaseFragment
import cn.com.obdarix.shuxiaotong.support.mvvm.Status
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.loadImage
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.mine_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseFragment() {

    lateinit var binding: MineFragmentBinding
    lateinit var mImmersionBar: ImmersionBar

    /**
     * Only login acts, by reloading the user content. Logout leaves the shown content unchanged.
     */
    private val loginStateCallback = object : LoginStateCallback {
        override fun onLogin() {
            binding.viewModel?.loadUserContent()
        }

        override fun onLogout() {

        }

    }


    override fun getUserVisibleHint(): Boolean {
        return super.getUserVisibleHint()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registered here and unregistered in onDestroyView, so a recreated view registers once.
        EventBus.getDefault().register(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.mine_fragment, container, false)
        binding.lifecycleOwner = this
        // Both this call and the one in onViewCreated use this fragment as owner, so they return
        // the same view model instance.
        binding.viewModel = ViewModelProvider(this).get(MineViewModel::class.java)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        getUserService().unRegisterLoginStateCallback(loginStateCallback)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: SimpleEvent<Boolean>) {
        // Both event names run the same refresh: the view model's refreshUserInfo function first,
        // then loadUserData. Events with any other name are ignored.
        if (messageEvent.name == "save_user_photo_success") {
            binding.viewModel?.let {
                it.refreshUserInfo.invoke()
                it.loadUserData()
            }
        }
        if (messageEvent.name == "save_user_info_success") {
            binding.viewModel?.let {
                it.refreshUserInfo.invoke()
                it.loadUserData()
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so user data reloads whenever the fragment returns to the
        // foreground.
        binding.viewModel?.loadUserData()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The builder is stored in a field so that setUserVisibleHint can apply the same status
        // bar style again later.
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar
                .titleBar(ctl)
                .barColor(R.color.color_mine_status_bar)
                .statusBarDarkFont(false, 0.50f)
                .init()

        // A local copy of the binding, used by the observers and click listeners below.
        val binding = this.binding
        val viewModel = ViewModelProvider(this).get(MineViewModel::class.java)

        viewModel.networkState.observe(viewLifecycleOwner,
                Observer { it ->
                    if (it?.status == Status.FAILED) {
                        // Only ApiException failures produce a toast. Other throwables, code 5,
                        // and a null message produce no toast.
                        if (it.throwable !is ApiException) return@Observer
                        val apiException = it.throwable as ApiException
                        if (apiException.code == 5) return@Observer
                        val msg = apiException.message
                        if (msg != null) {
                            // Once the fragment is detached, activity is null and no toast is
                            // shown.
                            activity?.let { activity -> IKBToast.show(activity, msg.toString()) }
                        }
                    }
                })
        viewModel.toastMessage.observe(viewLifecycleOwner,
                Observer { it ->
                    val message = it!!
                    activity?.let { activity -> IKBToast.show(activity, message.toString()) }
                })
        viewModel.advert.observe(viewLifecycleOwner, Observer { it: AdvertModel? ->
            if (it != null) {
                // A null advert or a null picUrl leaves the image as it was. A picUrl makes the
                // image visible and loads it, but a click listener is added only when links is
                // non-null and non-empty, so the image can appear without responding to taps.
                it.picUrl?.let { url ->
                    binding.vipImage.setVisibility(View.VISIBLE)
                    loadImage(binding.vipImage, url)
                    it.links?.let { vipUrl ->
                        if (vipUrl.isEmpty()) return@Observer
                        binding.vipImage.setOnClickListener { _ ->
                            binding.vipImage.context.trackEvent("promotion", "推广中心入口")
                            // The advert's name is used as the browser page title.
                            navigateToBrowser(vipUrl, it.name, false)
                        }
                    }
                }

            }
        })

        viewModel.showAppraise.observe(viewLifecycleOwner, Observer { it ->
            if(it){
                // A false value does nothing. A true value shows the dialog only while
                // fragmentManager is non-null.
                fragmentManager?.let { manager ->
                    AppraiseFragment.newInstance().show(manager, "AppraiseFragment")
                }
            }
        })

        // Assigns the same instance again that onCreateView already set.
        binding.viewModel = viewModel

        // The header image and the subtitle text both open the user settings screen.
        binding.headerImage.setOnClickListener {
            navigateToUserSetting()
        }

        binding.subtitleText.setOnClickListener {
            navigateToUserSetting()
        }

        // Each login triggers loadUserContent() on the view model. This callback is unregistered in
        // onDestroyView.
        getUserService().registerLoginStateCallback(loginStateCallback)

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When the tab becomes visible, the status bar style from onViewCreated is applied again.
        // Before onViewCreated has run, the field is uninitialised and this step is skipped.
        if (isVisibleToUser) {
            if (::mImmersionBar.isInitialized) {
                mImmersionBar
                        .titleBar(ctl)
                        .barColor(R.color.color_mine_status_bar)
                        .statusBarDarkFont(false, 0.50f)
                        .init()
            }
        }
    }

}
