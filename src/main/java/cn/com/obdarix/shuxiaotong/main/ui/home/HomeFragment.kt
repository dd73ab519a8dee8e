/*
 * Builds the home screen from a data-bound layout and its HomeViewModel, which is created in
 * onCreateView and read by every later callback, so onCreateView must run first. onViewCreated
 * styles the status bar, sizes the banner pager and fills it from the view model's banners
 * LiveData, then wires the floating learn button and registers a login callback that onDestroy
 * removes. The button's text and visibility come from the stored login user through
 * refreshLearnButton, which runs on resume, on a visibility hint, two seconds after view creation
 * and after login. playFloatingAnimation flies that button in from the screen centre, at most once
 * per fragment instance.
 */
package cn.com.obdarix.shuxiaotong.main.ui.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.HomeFragmentBinding
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.AdvertModel
import cn.com.obdarix.shuxiaotong.router.leaf.LoginStateCallback
import cn.com.obdarix.shuxiaotong.router.leaf.getUserService
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser
import cn.com.obdarix.shuxiaotong.support.fragment.BaseFragment
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.loadRoundedImage
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper
import cn.kevin.banner.BannerAdapter
import cn.kevin.banner.BannerViewPager
import cn.kevin.banner.BaseViewAdapter
import cn.kevin.banner.IBannerItem
import cn.kevin.banner.ImageLoader
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.home_fragment.*
import org.jetbrains.anko.dip

class HomeFragment : BaseFragment()  {

    /**
     * Only playFloatingAnimation sets this flag, and nothing resets it, so the animation plays at
     * most once per fragment instance, even if the view is recreated.
     */
    private var animationPlayed = false

    /**
     * The synthetic tv_floating lookup is null when the fragment has no view, so this check
     * protects the requireView() calls when a delayed post or the login callback arrives late.
     * With no stored user nothing changes.
     */
    fun refreshLearnButton() {
        if (tv_floating != null) {
            var user = StoreHelper.getLoginUser()
            if (user != null) {
                // A positive bookId takes priority over isPayUser. The isPayUser branch only
                // changes the text, so the view keeps whatever visibility it had before.
                if (user.bookId > 0) {
                    requireView().findViewById<TextView>(R.id.tv_floating).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_floating).text = "继续\n学习"
                } else if (user.isPayUser) {
                    requireView().findViewById<TextView>(R.id.tv_floating).text = "立即\n学习"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_floating).visibility = View.GONE
                }
            }
        }
    }

    /**
     * onLogin reloads the view model's data and then the button state; onLogout changes nothing on
     * this screen.
     */
    private val loginStateCallback = object : LoginStateCallback {
        override fun onLogin() {
            //监听用户登录，刷新首页数据
            dataBinding.viewModel?.let {
                it.refreshAction.invoke()
            }
            println("------ onLogin refreshLearnBtn")
            refreshLearnButton()
        }

        override fun onLogout() {
        }
    }

    //飞屏效果，只播放一次
    fun playFloatingAnimation() {
        // The flag is set before any work, so a second call returns at once even if this one fails
        // part way.
        if (animationPlayed) return
        animationPlayed = true

        val animatorSet = AnimatorSet()
        //屏幕中心
        val centerX = resources.displayMetrics.widthPixels / 2
        val centerY = resources.displayMetrics.heightPixels / 2
        //view的中心
        //y是控件左上角的Y, y加上控件高度的一半，就是中心坐标
        val translationY =
            requireView().findViewById<TextView>(R.id.tv_floating).y + requireView().findViewById<TextView>(
                R.id.tv_floating
            ).height / 2 - centerY
        //x是控件左上角的X, x加上控件宽度的一半，就是中心坐标
        val translationX =
            requireView().findViewById<TextView>(R.id.tv_floating).x + requireView().findViewById<TextView>(
                R.id.tv_floating
            ).width / 2 - centerX
        println("------ translationY ${translationY} translationX ${translationX} centerX ${centerX} centerY ${centerY}")

        // Start state: centred on the screen and fully transparent, so nothing flashes before the
        // fade-in begins.
        requireView().findViewById<TextView>(R.id.tv_floating).translationX = -translationX
        requireView().findViewById<TextView>(R.id.tv_floating).translationY = -translationY
        requireView().findViewById<TextView>(R.id.tv_floating).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_floating).invalidate()

        val alphaAnimator = ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.tv_floating), "alpha", 0f, 1f).apply {
            duration = 1000
        }
        // Holds alpha at 1 with the animator's default duration, which leaves a short pause
        // between appearing and flying off.
        val alpha2Animator = ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.tv_floating), "alpha", 1f, 1f)
        alphaAnimator.duration = 1000
        val scaleXAnimator1 =
            ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.tv_floating), "scaleX", 0f, 1.5f).apply {
                duration = 1000
            }
        val scaleYAnimator1 =
            ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.tv_floating), "scaleY", 0f, 1.5f).apply {
                duration = 1000
            }

        val scaleXAnimator2 =
            ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.tv_floating), "scaleX", 1.5f, 1f).apply {
                duration = 1000
                interpolator = AccelerateDecelerateInterpolator()
            }
        val scaleYAnimator2 =
            ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.tv_floating), "scaleY", 1.5f, 1f).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 1000
            }

        val translationYAnimator = ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.tv_floating), "translationY", -translationY, 0f)
            .apply {
                duration = 1000
                interpolator = AccelerateDecelerateInterpolator()//函数先加速后减速
            }
        val translationXAnimator =
            ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.tv_floating), "translationX", -translationX, 0f).apply {
                duration = 1000
                interpolator = AccelerateDecelerateInterpolator()//函数先加速后减速
            }



        //从中心飞入，
        //出现
        animatorSet.play(alphaAnimator).before(alpha2Animator)
        //再扔，
        animatorSet.play(alpha2Animator).before(translationYAnimator)
        animatorSet.playTogether(alphaAnimator, scaleXAnimator1, scaleYAnimator1)
        animatorSet.playTogether(translationXAnimator, translationYAnimator, scaleXAnimator2, scaleYAnimator2)

        // Every animator here ends at alpha 1, scale 1 and translation 0, so the view finishes
        // exactly where the layout placed it.
        animatorSet.start()
    }

    /**
     * The view model is scoped to this fragment, so it outlives a recreated view. lifecycleOwner
     * lets LiveData bindings in the layout update themselves.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.home_fragment, container, false)
        dataBinding.lifecycleOwner = this
        dataBinding.viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        return dataBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration at the end of onViewCreated.
        getUserService().unRegisterLoginStateCallback(loginStateCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground reloads the message count and rechecks the button, because
        // the stored user may have changed elsewhere.
        dataBinding.viewModel?.loadMessageCount()
        refreshLearnButton()
    }

    //初始化ViewModel 绑定数据和赋值
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //沉浸式状态栏
        mImmersionBar = ImmersionBar.with(this)

        mImmersionBar.apply {
            titleBar(appBarLayout)
            barColor(R.color.colorTranslucent)
            statusBarDarkFont(false, 0.5f)
            init()
        }

        // The host must be an AppCompatActivity; any other host throws a ClassCastException here.
        dataBinding.viewModel?.activity = (activity as AppCompatActivity)
        //动态设置广告栏长宽
        val fullWidth = resources.displayMetrics.widthPixels
        requireView().findViewById<BannerViewPager>(R.id.bannerViewPager).layoutParams.apply {
            width = fullWidth
        }
        // Rounded to the nearest pixel by the + 0.5. Example: width 1080 at density 3 gives
        // dip(30) = 90, so (1080 - 90) * 0.38 = 376.2, and 376.7 truncates to 376.
        requireView().findViewById<BannerViewPager>(R.id.bannerViewPager).layoutParams.apply {
            //去掉两侧边距后的宽度乘以0.38，得高度
            height = ((fullWidth - view.context.dip(30)).toDouble() * 0.38 + 0.5).toInt()
        }
        // Assigning the params back requests a new layout, so the edited width and height take
        // effect.
        requireView().findViewById<BannerViewPager>(R.id.bannerViewPager).layoutParams =
            requireView().findViewById<BannerViewPager>(R.id.bannerViewPager).layoutParams
        // A null list hides the banner. Each non-null emission builds a new adapter and replaces
        // the old one.
        dataBinding.viewModel?.banners?.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                requireView().findViewById<BannerViewPager>(R.id.bannerViewPager).visibility = View.GONE
            } else {
                requireView().findViewById<BannerViewPager>(R.id.bannerViewPager).visibility = View.VISIBLE

                //第一步：adapter
                val adapter: BaseViewAdapter<IBannerItem> = BannerAdapter(GlideImageLoader())
                //第二步：设置数据
                adapter.setData(context, it)

                //第三步：加载viewpager和adapter关联
                requireView().findViewById<BannerViewPager>(R.id.bannerViewPager).setBannerAdapter(adapter)

                //第四步：设置点击事件
                requireView().findViewById<BannerViewPager>(R.id.bannerViewPager).setBannerItemClick(BannerViewPager.OnBannerItemClick<AdvertModel> {
                    // Banners without a link are shown but ignore clicks.
                    if (!it.links.isNullOrEmpty())
                        navigateToBrowser(
                            it.links, it.name, false, false
                        )
                })

            }
        })

        // Runs one more check two seconds after the view is created. If the view is gone by then,
        // the null check in refreshLearnButton makes this call do nothing.
        requireView().findViewById<TextView>(R.id.tv_floating).postDelayed({
            println("------ postDelayed refreshLearnBtn")
            refreshLearnButton()
        }, 2000)

        // The floating learn button goes on with the current book or, for a paying user, opens the
        // bookshelf tab.
        requireView().findViewById<TextView>(R.id.tv_floating).setOnClickListener {
            dataBinding.viewModel?.continueLearning()
        }

        // A login that happens while this fragment exists will trigger a data refresh through
        // loginStateCallback.
        getUserService().registerLoginStateCallback(loginStateCallback)
    }

    /**
     * Assigned in onCreateView; every access to the view model goes through this binding.
     */
    lateinit var dataBinding: HomeFragmentBinding
    /**
     * Assigned only in onViewCreated, hence the isInitialized check in setUserVisibleHint.
     */
    lateinit var mImmersionBar: ImmersionBar

    //在ViewPage中fragment滑动切换时，这个函数比OnViewCreated方法早调用。
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The isInitialized check skips hints that arrive before onViewCreated. When it passes,
        // dataBinding is also set, because onCreateView runs first. The bar is styled again here
        // because another page may have changed it.
        if (isVisibleToUser && ::mImmersionBar.isInitialized) {
            mImmersionBar.apply {
                titleBar(appBarLayout)
                barColor(R.color.colorTranslucent)
                statusBarDarkFont(false, 0.5f)
                init()
            }

            refreshLearnButton()
            dataBinding.viewModel?.loadMessageCount()

        }

    }

    /**
     * Used only by the banner adapter built in the banners observer.
     */
    inner class GlideImageLoader : ImageLoader {
        override fun displayImage(context: Context, imageView: ImageView, url: String) {
            // Each banner image is loaded with rounded corners through the shared loadRoundedImage
            // extension, with 5F as its corner argument.
            imageView.loadRoundedImage(url, 5F)
        }

    }


}
