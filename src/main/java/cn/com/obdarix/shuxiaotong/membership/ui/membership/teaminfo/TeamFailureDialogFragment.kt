/*
 * Shows the dialog for a failed team purchase: why the team failed, its members, other open teams
 * to join, and a buy button. show() scopes TeamFailureViewModel to the activity and stores the
 * team data and a soft activity reference in it before adding the dialog. onCreateView reads them
 * back and fills the layout through updateGroupInfo. Picking a recommended team or pressing buy
 * opens GoodsPayDialogFragment, whose completion callback either dismisses this dialog or finishes
 * the activity.
 */
package cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.obdarix.shuxiaotong.BR
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.TeamFailureDialogBinding
import cn.com.obdarix.shuxiaotong.membership.data.model.Member
import cn.com.obdarix.shuxiaotong.membership.data.model.TeamInfo
import cn.com.obdarix.shuxiaotong.membership.ui.membership.GoodsPayDialogFragment
import cn.like.library.ItemViewBinder
import cn.like.library.MultiTypeAdapter
import kotlin.math.min
import org.jetbrains.anko.dip

/**
 * 拼团：拼团失败
 */
class TeamFailureDialogFragment : DialogFragment() {

    lateinit var databinding: TeamFailureDialogBinding
    lateinit var viewModel: TeamFailureViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                               savedInstanceState: Bundle?): View? {
        // Without show() on this instance the view model is unset, so a recreated dialog closes
        // itself with no view instead of reading missing data.
        if (!::viewModel.isInitialized) {
            dismissAllowingStateLoss()
            return null
        }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        databinding = DataBindingUtil.inflate(inflater, R.layout.team_failure_dialog, container, false)
        databinding.lifecycleOwner = this
        databinding.viewModel = viewModel
        viewModel.apply {
            dismissEvent.observe(viewLifecycleOwner, Observer { dismissAllowingStateLoss() })
        }
        // If the activity has been cleared from the soft reference, the dialog stays up with only
        // the bound layout and no team details.
        viewModel.activitySoftReference.get()?.let { activity ->
            updateGroupInfo(viewModel.teamInfo, activity)
        }
        return databinding.root
    }

    fun show(manager: FragmentManager, tag: String?, activity: AppCompatActivity, teamInfo: TeamInfo) {
        viewModel = ViewModelProvider(activity)[TeamFailureViewModel::class.java]
        // setup has to come before super.show because onCreateView, which runs after the
        // transaction, reads both values.
        viewModel.setup(activity, teamInfo)
        super.show(manager, tag)

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window!!
        window.apply {
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = layoutParams
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    }

    private fun updateGroupInfo(teamInfo: TeamInfo, activity: AppCompatActivity) {
        databinding.tvFailureReason.text = teamInfo.reason
        if (teamInfo.members.isNullOrEmpty().not()) {        // 团队成员不为空时显示成员列表
            val recyclerView2 = databinding.rvMembers
            recyclerView2.layoutManager = GridLayoutManager(recyclerView2.context, 5,
                GridLayoutManager.VERTICAL, false)
            // The member adapter is only created when the list has none, so a later call keeps the
            // first member list and only recounts and refreshes it.
            var adapter2 = recyclerView2.adapter as? MultiTypeAdapter
            if (adapter2 == null) {
                val itemModels = teamInfo.members
                adapter2 = MultiTypeAdapter(itemModels)
                adapter2.typePool.register(Member::class.java, ItemViewBinder(BR.item, R.layout.group_member_item)) { _, _ -> 0 }
                databinding.rvMembers.adapter = adapter2
            }
            val lp: ViewGroup.LayoutParams = recyclerView2.layoutParams
            // Rows are counted over five columns: 7 members give 1.4 + 0.9 = 2.3, truncated to 2;
            // 5 give 1.9, so 1; 12 give 3.3, capped at 2. Each row is 56 dp tall.
            val rowCount = adapter2.items.size / 5f

            // 向上取整，最多两行
            val rowCountInt = min((rowCount + 0.9).toInt(), 2)
            lp.height = activity.dip(56) * rowCountInt
            adapter2.notifyDataSetChanged()                                    // 刷新适配器
        } else {
            databinding.rvMembers.visibility = View.GONE
        }

        if (teamInfo.recommendList.isNullOrEmpty().not()) {         // 其他正在拼团的团队
            databinding.clGroupRecommend.visibility = View.VISIBLE
            val recyclerView1 = databinding.rvGroups
            recyclerView1.layoutManager = LinearLayoutManager(recyclerView1.context, LinearLayoutManager.VERTICAL, false)
            val tm = teamInfo.recommendList.orEmpty()
            val models = ArrayList<TeamItemModel>(tm.size)
            // Each item gets a callback that takes a team id. It opens the pay dialog with 1,
            // teamInfo.activitiesId and that team id, and the pay dialog's callback then dismisses
            // this one.
            tm.forEach {model ->
                models.add(TeamItemModel(model) {  teamId ->
                    // 选中切中的团队
                    val dialog = GoodsPayDialogFragment()
                    val fragmentManager = activity.supportFragmentManager
                    dialog.show(fragmentManager, "GoodsPayDialogFragment", activity, 1, teamInfo.activitiesId, teamId) {
                        dismissAllowingStateLoss()
                    }
                })
            }
            // The list is non-empty here, so the last recommended team always starts selected.
            models.last().isSelected = true
            val adapter1 = MultiTypeAdapter(models)
            adapter1.typePool.register(TeamItemModel::class.java, ItemViewBinder(BR.item, R.layout.recommend_group_item_small)) { _, _ -> 0 }
            databinding.rvGroups.adapter = adapter1
            // Height is 75 dp per recommended team, e.g. three teams give 225 dp.
            databinding.rvGroups.layoutParams.height = activity.dip(75) * tm.size
        } else {
            databinding.clGroupRecommend.visibility = View.GONE
            // With no recommendations the tip text is replaced; the goods block below still
            // decides whether it is shown.
            databinding.tvBuyTips.text = getString(R.string.team_failure_dialog_title1)
        }

        // 下面为支付按钮可选商品
        val goods = teamInfo.goodsInfo ?: return
        // The button is removed only when goods.onlyOne and goods.isShop are both true; the tip
        // becomes INVISIBLE, so it still holds its space.
        if (goods.onlyOne && goods.isShop) {
            databinding.tvBuyGoods.visibility = View.GONE                                // 隐藏支付按钮
            databinding.tvBuyTips.visibility = View.INVISIBLE                              // 隐藏说明
        } else {
            databinding.tvBuyGoods.visibility = View.VISIBLE
            databinding.tvBuyTips.visibility = View.VISIBLE
            // Both labels format goods.payPrice; showDiscount only chooses which string resource
            // wraps it.
            databinding.tvBuyGoods.text = if (goods.showDiscount) {
                getString(R.string.buy_single_pay, goods.payPrice)
            } else {
                getString(R.string.team_failure_dialog_button, goods.payPrice)
            }
            databinding.tvBuyGoods.setOnClickListener {
                // This dialog closes before the pay dialog opens with 0, goods.id and 0;
                // completing that payment finishes the whole activity.
                dismissAllowingStateLoss()
                val dialog = GoodsPayDialogFragment()
                val fragmentManager = activity.supportFragmentManager
                dialog.show(fragmentManager, "GoodsPayDialogFragment", activity, 0, goods.id, 0) {
                    activity.finish()
                }
            }
        }
    }
}
