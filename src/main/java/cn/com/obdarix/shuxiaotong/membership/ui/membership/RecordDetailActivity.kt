/*
 * Shows one membership purchase record, identified by a trade number that ARouter injects from the
 * launching route. The activity binds its layout to a RecordDetailViewModel and starts the load.
 * It then observes the view model's LiveData to show toasts, advert images, a pay-success advert
 * dialog and team share or failure dialogs. It also hides the group and expiration views according
 * to the team status. Injection must happen before the trade-number check, and the binding must be
 * set before initListener, because every listener reads dataBinding.
 */
package cn.com.obdarix.shuxiaotong.membership.ui.membership

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.ActivityRecordDetailBinding
import cn.com.obdarix.shuxiaotong.membership.data.model.TeamInfo
import cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.TeamFailureDialogFragment
import cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.TeamShareDialogFragment
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.AdvertModel
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser
import cn.com.obdarix.shuxiaotong.statistics.trackEvent
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.loadImage
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.iwgang.countdownview.CountdownView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/membership/recorddetail")
class RecordDetailActivity : BaseActivity() {

    lateinit var dataBinding: ActivityRecordDetailBinding

    val viewModel by lazy { ViewModelProvider(this).get(RecordDetailViewModel::class.java) }

    @JvmField
    @Autowired
    var tradeNumber: String? = null

    /**
     * Gates the dialogs that appear automatically after payment; when false, only the click-driven
     * dialogs can appear.
     */
    @JvmField
    @Autowired
    var isFromPaySuccess = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the check below, or tradeNumber would still be null and the screen would
        // always close.
        ARouter.getInstance().inject(this)

        // Returning here skips setContentView and initListener, so the lateinit dataBinding is
        // never touched on this path.
        if (tradeNumber.isNullOrEmpty()) {
            finish()
            return
        }

        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_record_detail)
        // Without a lifecycle owner, LiveData bound in the layout would not push updates to the
        // views.
        dataBinding.lifecycleOwner = this
        dataBinding.viewModel = viewModel
        viewModel.loadRecordDetail(tradeNumber!!)

        viewModel.errorMessage.observe(this, Observer { IKBToast.show(this, it!!.toString()) })

        // Repeats the full load for the same trade number, which also refetches both advert lists.
        viewModel.reloadEvent.observe(this, Observer { viewModel.loadRecordDetail(tradeNumber!!) })

        initListener()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    fun initListener() {
        dataBinding.titleBar.setLeftIconClickListener { finish() }

        dataBinding.textView2.setOnClickListener(View.OnClickListener {
            navigateToBrowser("http://k12.feedback.example/feedback_app", getString(R.string.membership_order_feedback), false, true)
            trackEvent(this, "anyquestion", "订单有问题入口")
        })

        // Opens the browser only for a non-empty link, passing true as the last argument when the
        // link contains "extension". The tracking event fires on every click, even when nothing
        // opens.
        dataBinding.ivDetailInvitation.setOnClickListener(View.OnClickListener {
            val link = dataBinding.viewModel?.invitationAdvert?.value?.links
            if (!link.isNullOrEmpty()) {
                navigateToBrowser(link, dataBinding.viewModel?.invitationAdvert?.value?.name, false, link.contains("extension"))
            }
            trackEvent(this, "pay2share1", "推广中心小图")
        })

        dataBinding.viewModel?.invitationAdvert?.observe(this, object : Observer<AdvertModel> {
            override fun onChanged(t: AdvertModel?) {
                // The image is shown only when the advert has a picture URL; otherwise the view
                // keeps its layout visibility.
                if (t!= null && t.picUrl != null) {
                    dataBinding.ivDetailInvitation.visibility = View.VISIBLE
                    t.picUrl?.let { loadImage(dataBinding.ivDetailInvitation, it) }
                }
            }
        })

        // Each successful advert load posts here, so every reload can show the dialog again while
        // isFromPaySuccess is true; the advert travels under the key "argument1".
        dataBinding.viewModel?.paySuccessAdvert?.observe(this, Observer { advert ->
            if (isFromPaySuccess) {
                OrderDetailDialogFragment().apply {
                    val bundle = Bundle()
                    bundle.putSerializable("argument1", advert)
                    arguments = bundle
                    show(supportFragmentManager, "detaildialog")
                }
                trackEvent(this, "pay2share", "pay2share")
            }
        })

        // The status drives the layout, for example: 0 hides the group container and the time
        // rows, and after payment it also opens the share dialog in tips mode; 1 keeps both
        // visible; 2 shows the container but hides the expiration time, its label and the divider.
        viewModel.teamInfo.observe(this, Observer {
            if (isFromPaySuccess && it != null && it.status == 0) {
                showTeamShareDialog(true, it)
            }

            if (it!!.status <= 0) {
                dataBinding.layoutGroup!!.containerLayout.visibility = View.GONE
            }
            if (it!!.status != 1) {
                dataBinding.tvDetailTimeLabel.visibility = View.GONE
                dataBinding.tvRecordDetailExpirationTime.visibility = View.GONE
                dataBinding.viewRecordDetailDivider.visibility = View.GONE
            }
        })

        // Posted only when the order still had an unread team message; status 1 gives a toast, 2
        // opens the failure dialog, and any other status does nothing.
        viewModel.checkedTeamInfo.observe(this, Observer {
            if (it != null) {
                if (it.status == 1) {
                    IKBToast.show(this, getString(R.string.membership_team_success))
                } else if (it.status == 2) {
                    showTeamFailureDialog(it)
                }
            }
        })

        // Reopens the share dialog in non-tips mode with the latest team info, and does nothing
        // while that value is null.
        dataBinding.layoutGroup?.actionButton?.setOnClickListener(View.OnClickListener {
            dataBinding.viewModel?.teamInfo?.value?.let { t -> showTeamShareDialog(false, t) }
        })

        // Once the countdown finishes, the share button stays disabled until the view is rebound.
        dataBinding.layoutGroup?.countdownView?.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
            override fun onEnd(cv: CountdownView) {
                dataBinding.layoutGroup?.actionButton?.isEnabled = false
            }
        })
    }

    private fun showTeamFailureDialog(info: TeamInfo) {
        TeamFailureDialogFragment().show(supportFragmentManager, "TeamFailureDialogFragment", this, info)
    }

    private fun showTeamShareDialog(isTipsMode: Boolean, info: TeamInfo) {
        TeamShareDialogFragment().show(supportFragmentManager, "TeamShareDialogFragment", this, isTipsMode, info)
    }

}
