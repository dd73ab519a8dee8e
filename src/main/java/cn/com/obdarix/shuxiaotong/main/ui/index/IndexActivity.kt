/*
 * Hosts a three-tab screen whose home, bookshelf and mine fragments sit in one list, indexed by
 * currentIndex and swapped in a single container by hiding and showing. Startup runs as a chain:
 * the view model's update result either opens an UpdateFragment or is treated at once as an
 * "update_fragment_closed" event, which leads to a login check, then to an advert dialog or an
 * "ad_dismiss" event. Events reach onEvent both from EventBus, registered in onCreate and
 * unregistered in onDestroy, and by direct calls from the observers. The tab index comes from
 * router injection, saved state or tab clicks.
 */
package cn.com.obdarix.shuxiaotong.main.ui.index

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.main.ui.bookshelf.BookshelfFragment
import cn.com.obdarix.shuxiaotong.main.ui.home.HomeFragment
import cn.com.obdarix.shuxiaotong.main.ui.mine.MineFragment
import cn.com.obdarix.shuxiaotong.netlib.SXTNetwork
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.UpdateModel
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.ADFragment
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.UpdateFragment
import cn.com.obdarix.shuxiaotong.router.eventbusmodel.SimpleEvent
import cn.com.obdarix.shuxiaotong.router.leaf.getUrlService
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToFloating
import cn.com.obdarix.shuxiaotong.statistics.trackEvent
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.support.utils.AppUtils
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/main/index")
class IndexActivity : BaseActivity() {

    /**
     * Assigned in onCreate right after setContentView; onEvent and onNewIntent both call into it.
     */
    lateinit var viewModel: IndexViewModel
    /**
     * Bundle keys under which onSaveInstanceState stores currentIndex and subIndex and onCreate
     * reads them back.
     */
    private val fragmentIndexKey = "current_fragment_index"
    private val subIndexKey = "sub_index"
    /**
     * Selected tab: 0 home, 1 bookshelf, 2 mine, filled from the "currentIndex" extra by the
     * injector. Negative values are reset to 0 before use, and onNewIntent treats -1 as a request
     * to recheck updates.
     */
    @Autowired(name = "currentIndex")
    @JvmField
    var currentIndex = 0

    /**
     * Passed to BookshelfFragment as its "subIndex" argument; stays -1 when no extra or saved
     * value sets it.
     */
    @Autowired(name = "subIndex")
    @JvmField
    var subIndex = -1

    /**
     * A fragment's position in this list equals its tab index and, as a string, the tag it is
     * added under, which is how onCreate finds it again after recreation.
     */
    private val fragments = mutableListOf<Fragment>()

    /**
     * The fragment now shown; showCurrentFragment hides it before switching and checks
     * isInitialized because the first call has nothing to hide.
     */
    lateinit var currentFragment: Fragment
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always toast.
     */
    private var lastBackPressTime: Long = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection reads the activity's intent, so currentIndex and subIndex hold the launch
        // extras from here on, until saved state overrides them below.
        ARouter.getInstance().inject(this)
        EventBus.getDefault().register(this)

        setContentView(R.layout.activity_index)
        viewModel = ViewModelProvider(this).get(IndexViewModel::class.java)
        // Decides whether to show the update dialog. A version counts as applying when
        // AppUtils.compare of it against the installed version name returns anything but -1. Each
        // branch that shows no dialog calls onEvent with "update_fragment_closed" directly, so the
        // login check runs as if a dialog had been closed.
        viewModel.updateLiveData.observe(this) {
            // While an update dialog is already resumed, a further result is dropped, so no second
            // dialog stacks on it and no closed event is sent.
            if (UpdateFragment.isResumed()) {
                return@observe
            }

            if (it != null) {
                // Stored as "time|promptVersion", split below into the time of the last prompt and
                // the version it prompted for.
                val lastShowInfo = StoreHelper.getLastShowVersion()
                // With no stored record of a past prompt, the dialog is shown when the version is at
                // or below the forced or the prompt version.
                if (lastShowInfo == null) {
                    //show
                    if (AppUtils.compare(it.forcedVersion, AppUtils.getAppVersionName(this)) != -1
                        || AppUtils.compare(it.promptVersion, AppUtils.getAppVersionName(this)) != -1) {
                        showUpdateDialog(it)
                    } else {
                        onEvent(SimpleEvent("update_fragment_closed", true))
                    }
                } else {
                    // A forced version is shown on every check; only the plain prompt is limited
                    // by the stored record.
                    val forceUpdate = AppUtils.compare(it.forcedVersion, AppUtils.getAppVersionName(this)) != -1
                    val prompt = AppUtils.compare(it.promptVersion, AppUtils.getAppVersionName(this)) != -1

                    if (forceUpdate) {
                        showUpdateDialog(it)
                    } else if (prompt) {
                        // A stored value with no "|", or a first part that is not a number, throws
                        // here.
                        val time = lastShowInfo.split("|")[0].toLong()
                        val prompt = lastShowInfo.split("|")[1]
                        // Suppressed only for the same prompt version within 86,400,000 ms.
                        // Example: stored at time T for this version, a check at T plus 10 hours
                        // gives 36,000,000 ms, so no dialog; at T plus 25 hours, or for a newer
                        // prompt version, the dialog shows again.
                        if (prompt == it.promptVersion && SXTNetwork.currentTimestamp().toLong() - time <= 24 * 60 * 60 * 1000) {
                            //该版本在24小时内弹出过，不再弹出
                            onEvent(SimpleEvent("update_fragment_closed", true))
                        } else {
                            showUpdateDialog(it)
                        }
                    } else {
                        onEvent(SimpleEvent("update_fragment_closed", true))
                    }
                }
            } else {
                onEvent(SimpleEvent("update_fragment_closed", true))
            }
        }



        // For a logged-in user with no nickname: opens the floating page and records a tracking
        // event.
        viewModel.loginRequiredEvent.observe(this) {
            navigateToFloating()

            IndexActivity@ this.trackEvent("option", "设置", null)
        }

        // The advert model reaches ADFragment as its serializable "argument1" argument.
        viewModel.advertLiveData.observe(this) {
            val dialog = ADFragment()
            val bundle = Bundle()
            bundle.putSerializable("argument1", it)
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "ADFragment")
        }

        // Fired when no advert is shown; handled like an "ad_dismiss" event so the home fragment
        // can animate.
        viewModel.adDismissEvent.observe(this) {
            IndexActivity@ this.onEvent(SimpleEvent("ad_dismiss", true))
        }

        bindTabListeners()
        // The injected index may be negative, such as the -1 sentinel; clamping keeps
        // fragments[currentIndex] in range.
        if (currentIndex < 0) {
            currentIndex = 0
        }
        fragments.clear()

        // After recreation the FragmentManager has restored the added fragments, so they are found
        // by their tags "0", "1" and "2" and only missing ones are created anew; creating all
        // three again would leave duplicates in the container. Saved indices replace the injected
        // ones.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(fragmentIndexKey, 0)
            subIndex = savedInstanceState.getInt(subIndexKey, -1)

            fragments.add(supportFragmentManager.findFragmentByTag("0") ?: HomeFragment())
            fragments.add(supportFragmentManager.findFragmentByTag("1") ?: BookshelfFragment().apply {
                arguments = Bundle().apply {
                    putInt("subIndex", subIndex) // 传递 subIndex 数据
                }
            })
            fragments.add(supportFragmentManager.findFragmentByTag("2") ?: MineFragment())

            // Shows the saved tab, hides every other added fragment in one transaction and sets
            // currentFragment.
            updateFragmentVisibility()
        } else {
            // First launch: three new fragments, of which only the current one is added now; the
            // others are added on first selection.
            fragments.add(HomeFragment())
            fragments.add(BookshelfFragment().apply {
                arguments = Bundle().apply {
                    putInt("subIndex", subIndex) // 传递 subIndex 数据
                }
            })
            fragments.add(MineFragment())

            showCurrentFragment()
        }
        // false only restyles the tab bar, since the right fragment was already shown above.
        selectTab(currentIndex, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: SimpleEvent<Boolean>) {
        // After the baby info dialog closes, adverts are loaded and any pending link is opened.
        if (messageEvent.name == "baby_info_dialog_dismiss") {
            viewModel.loadAdvert()
            openPendingNativeUrl()
        }

        if (messageEvent.name == "update_fragment_closed") {
            // Starts the delayed login check, which ends in either loginRequiredEvent or
            // loadAdvert.
            viewModel.checkLoginState()
        }

        if (messageEvent.name == "exit_app") {
            // Posted by a second back press within two seconds.
            this.finish()
        }

        // Slot 0 is always a HomeFragment, which both branches of onCreate guarantee; before the
        // home tab was first shown it has no view to animate.
        if (messageEvent.name == "ad_dismiss" && fragments[0].view != null) {
            (fragments[0] as HomeFragment).playFloatingAnimation()
        }
    }

    /**
     * Two back presses within 2000 ms exit. Example: a press at time T shows the toast; a second
     * at T plus 1500 ms posts "exit_app", while one at T plus 2500 ms toasts again and restarts
     * the window. Returning true keeps super.onKeyUp from handling the back key.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            val currentTime = System.currentTimeMillis()

            if (currentTime - lastBackPressTime > 2000) {
                IKBToast.show(this, "再按一次退出书小童APP")
                lastBackPressTime = currentTime
            } else {
                EventBus.getDefault().post(SimpleEvent("exit_app", true))
            }

            return true
        }

        return super.onKeyUp(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Intents without extras leave the current tab as it is.
        if (intent == null || intent?.extras == null) {
            return
        }

        // setIntent must come before inject, since the injector reads the activity's intent;
        // extras missing from the new intent keep the fields' current values.
        setIntent(intent)

        ARouter.getInstance().inject(this)

        // A "currentIndex" of -1 reruns the update check and announces a login user change, then
        // falls back to tab 0 below.
        if (currentIndex == -1) {
            viewModel.checkUpdate()

            EventBus.getDefault().post(SimpleEvent("change_login_user", true))
        }

        if (currentIndex < 0) {
            currentIndex = 0
        }
        // true switches the shown fragment as well as the tab bar.
        selectTab(currentIndex, true)
    }

    override fun onResume() {
        super.onResume()

        // Retried on every resume, so a stored link opens once the logged-in user has a nickname.
        openPendingNativeUrl()

    }

    /**
     * Opens the stored pending link only for a logged-in user with a nickname, then clears it so
     * it opens once.
     */
    private fun openPendingNativeUrl() {
        val loginUser = StoreHelper.loginUserLiveData.value
        if (loginUser != null && !loginUser.nickname.isNullOrEmpty() && StoreHelper.getPendingUrl() != null) {
            getUrlService().open(StoreHelper.getPendingUrl()!!, true)
            StoreHelper.setPendingUrl(null)
        }
    }

    /**
     * forceUpdate is derived again with the observer's comparison, so a forced version yields a
     * dialog marked as forced.
     */
    private fun showUpdateDialog(it: UpdateModel) {
        var dialog = UpdateFragment()
        val bundle = Bundle()
        bundle.putString("url", "http://downloads.example/api/download")
        bundle.putString("content", it.description)
        bundle.putString("version", it.version)
        val forceUpdate = AppUtils.compare(it.forcedVersion, AppUtils.getAppVersionName(this)) != -1
        bundle.putBoolean("forceUpdate", forceUpdate)

        bundle.putString("promptVersion", it.promptVersion)

        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "checkupdate")
    }

    /**
     * Stores the tab and bookshelf sub index that onCreate restores after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(fragmentIndexKey, currentIndex)
        outState.putInt(subIndexKey, subIndex)
        super.onSaveInstanceState(outState)
    }

    /**
     * Hides the previous fragment, then shows the current one, or adds it with its index as tag
     * the first time, all in one transaction. commit is asynchronous, so the change lands after
     * this method returns.
     */
    private fun showCurrentFragment() {
        val transaction = supportFragmentManager.beginTransaction()

        if (this::currentFragment.isInitialized) {
            if (currentFragment != fragments[currentIndex]) {
                transaction.hide(currentFragment)
            }
        }

        currentFragment = fragments[currentIndex]

        // The bookshelf's arguments are replaced on each show so it reads the latest subIndex.
        if (currentIndex == 1) {
            val bundle = Bundle()
            bundle.putInt("subIndex", subIndex)
            currentFragment.arguments = bundle
        }

        if (currentFragment.isAdded) {
            transaction.show(currentFragment)
        } else {
            transaction.add(R.id.container, currentFragment, currentIndex.toString())
        }

        transaction.commit()

        // Set right after commit, while the transaction may still be pending.
        currentFragment.userVisibleHint = true
    }

    /**
     * Used only after recreation: shows the current fragment, hides every other added one, then
     * records the current one as currentFragment.
     */
    private fun updateFragmentVisibility() {
        val transaction = supportFragmentManager.beginTransaction()

        for (i in fragments.indices) {
            if (i == currentIndex) {
                transaction.show(fragments[i])
            } else if (fragments[i].isAdded) {
                transaction.hide(fragments[i])
            }
        }
        transaction.commit()

        currentFragment = fragments[currentIndex]
    }

    /**
     * Turns all three tab icons and labels off, then highlights the one at index; an index outside
     * 0..2 leaves all off. With scrollTotop true it also stores index as currentIndex and switches
     * fragments; with false it only restyles.
     */
    private fun selectTab(index: Int, scrollTotop: Boolean) {

        findViewById<ImageView>(R.id.iv_home).setImageResource(R.mipmap.btn_home_off1)
        findViewById<ImageView>(R.id.iv_bookshelf).setImageResource(R.mipmap.icon_bookshelf_off)
        findViewById<ImageView>(R.id.iv_mine).setImageResource(R.mipmap.btn_mine_off1)

        findViewById<TextView>(R.id.tv_home).setTextColor(resources.getColor(R.color.color_999999))
        findViewById<TextView>(R.id.tv_bookshelf).setTextColor(resources.getColor(R.color.color_999999))
        findViewById<TextView>(R.id.tv_mine).setTextColor(resources.getColor(R.color.color_999999))


        if (index == 0) {
            findViewById<ImageView>(R.id.iv_home).setImageResource(R.mipmap.btn_home_on1)
            findViewById<TextView>(R.id.tv_home).setTextColor(resources.getColor(R.color.color_222222))
        } else if (index == 1) {
            findViewById<ImageView>(R.id.iv_bookshelf).setImageResource(R.mipmap.icon_bookshelf_on)
            findViewById<TextView>(R.id.tv_bookshelf).setTextColor(resources.getColor(R.color.color_222222))

        } else if (index == 2) {
            findViewById<ImageView>(R.id.iv_mine).setImageResource(R.mipmap.btn_mine_on1)
            findViewById<TextView>(R.id.tv_mine).setTextColor(resources.getColor(R.color.color_222222))
        }

        if (scrollTotop) {
            currentIndex = index
            showCurrentFragment()
        }
    }

    /**
     * Each tab click selects its index and switches the fragment.
     */
    private fun bindTabListeners() {
        findViewById<View>(R.id.tab_home).setOnClickListener { _ ->
            selectTab(0, true)
        }

        findViewById<View>(R.id.tab_bookshelf).setOnClickListener { _ ->
            selectTab(1, true)
        }

        findViewById<View>(R.id.tab_mine).setOnClickListener { _ ->
            selectTab(2, true)
        }
    }

}
