/*
 * Shows a list of order groups in a right-aligned dialog and opens the record detail for a tapped
 * group. newInstance serializes a GroupsData into the arguments. onCreateView copies that object's
 * data into a fragment-scoped OrderGroupFloatViewModel, whose groups and itemBinding feed the
 * bound RecyclerView. An optional callback set through setDismissCallback runs when the dialog is
 * dismissed, whether by a row tap, a tap on frameLayout or back press.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.OrderGroupFloatFragmentBinding
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.GroupsData
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToRecordDetail
import cn.com.obdarix.shuxiaotong.support.recyclerview.OnRecyclerItemClickListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class OrderGroupFloatFragment : DialogFragment()  {
    private lateinit var viewModel: OrderGroupFloatViewModel
    private lateinit var viewBiding: OrderGroupFloatFragmentBinding
    /**
     * Held only in memory, so a fragment the system recreates has no callback until
     * setDismissCallback is called again.
     */
    lateinit var disscallback: () -> Unit


    fun setDismissCallback(callback: () -> Unit) {
        this.disscallback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isCancelable = true
        viewModel =
            ViewModelProvider(this).get(OrderGroupFloatViewModel::class.java)
        // Runs on each view creation, so groups is reset from the arguments even when the view
        // model survived a configuration change.
        arguments?.let {
            val g = it.getSerializable(PARAM) as GroupsData
            viewModel.groups.value = g.data
        }

        viewBiding = DataBindingUtil.inflate(
            inflater,
            R.layout.order_group_float_fragment,
            container,
            false
        )

        viewBiding.setLifecycleOwner(this)
        viewBiding.setViewModel(viewModel)
        setupViews()

        return viewBiding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The isInitialized check lets the dialog close without a callback instead of throwing on
        // the unset lateinit.
        if (this::disscallback.isInitialized) {
            disscallback.invoke()
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog!!

            val window = dialog.window!!
            val attributes = window.getAttributes()
            // With full width and a transparent window background, the layout itself decides
            // placement and backdrop.
            attributes.gravity = Gravity.RIGHT
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.setAttributes(attributes)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //消除dialog边框
    }

    private fun setupViews() {
        val recyclerView = viewBiding.recyclerView
        recyclerView.addOnItemTouchListener(object : OnRecyclerItemClickListener(recyclerView) {
            override fun onItemClick(
                holder: RecyclerView.ViewHolder,
                position: Int,
                layout: Int
            ) {
                // Reads the row from the view model held by the binding, so position indexes
                // straight into groups.
                val orderGroup = viewBiding.viewModel?.groups?.value?.get(position)
                if(orderGroup != null){
                    // A group without a tradeNumber returns early: nothing opens and the dialog
                    // stays open.
                    navigateToRecordDetail(orderGroup.tradeNumber ?: return)
                    dismiss()
                }
            }
        })

        viewBiding.frameLayout.setOnClickListener(object : View.OnClickListener{
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                dismiss()

                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    companion object {
        const val PARAM = "argument1"

        fun newInstance(groupsData: GroupsData) =
            OrderGroupFloatFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAM,groupsData)
                }
            }
    }


}
