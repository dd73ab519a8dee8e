/*
 * Screen registered under the router path shown, listing membership records from
 * MembershipRecordViewModel through data binding. onCreate sets up the binding before initListener
 * runs, because the listeners read the binding and its view model. Tapping a row opens the record
 * detail for non-gift records. Users whose stored identify flag is "1" also get a title-bar action
 * that opens the distribution page in the in-app browser.
 */
package cn.com.obdarix.shuxiaotong.membership.ui.membership

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.ActivityMembershipRecordBinding
import cn.com.obdarix.shuxiaotong.membership.data.model.MembershipRecord
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToRecordDetail
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.recyclerview.OnRecyclerItemClickListener
import cn.com.obdarix.shuxiaotong.support.title.TitleBar
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/patriarch/membershiprecord")
class MembershipRecordActivity : BaseActivity() {

    lateinit var binding: ActivityMembershipRecordBinding
    private val baseUrl="http://k12.example/distribution"
    /**
     * Lazy, so the ViewModelProvider is first queried in onCreate, once the activity exists.
     */
    val viewModel: MembershipRecordViewModel by lazy {
        ViewModelProvider(this)[MembershipRecordViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_membership_record)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        initListener()
    }

    fun initListener(){
        binding.titleBar.setLeftIconClickListener {
            finish()
        }
        binding.recyclerView?.apply {
            addOnItemTouchListener(object :OnRecyclerItemClickListener(this){
                override fun onItemClick(vh: RecyclerView.ViewHolder?, groupPosition: Int, childPosition: Int) {
                    // The tapped row is looked up by groupPosition in the current resultLiveData
                    // list, so rows must keep that list's order. Records whose isGift is anything
                    // other than "0" are ignored.
                    val model=binding.viewModel?.resultLiveData?.value
                    val data=model?.get(groupPosition) as MembershipRecord
                    if("0"==data.isGift){
                        navigateToRecordDetail(data.tradeNumber.orEmpty())
                    }

                }
            })
        }
        // Identity is read once here, so a later change to the logged-in user does not add or
        // remove the title action.
        val storeModel=StoreHelper.loginUserLiveData?.value
        if("1"==storeModel?.userIdentify){
            binding.titleBar.rightText = getString(R.string.membership_distribution_title)
            binding.titleBar.setRightTextClickListener {
                navigateToBrowser(baseUrl, getString(R.string.membership_distribution_title),false,true)
            }
        }
    }

}
