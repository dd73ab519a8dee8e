/*
 * Shows an advert in a dialog with no title that cannot be cancelled and spans the full screen
 * width. The advert comes from the fragment arguments and is handed to a view model that is bound
 * to the layout. The dialog closes itself when the view model's dismiss flag turns true or when
 * the close button is pressed. The window's gravity, width and background are set in onStart,
 * after the view has been built.
 */
package cn.com.obdarix.shuxiaotong.membership.ui.membership

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.FragmentOrderDetailDialogBinding
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.AdvertModel

class OrderDetailDialogFragment : DialogFragment() {

    /**
     * Created on first use and scoped to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(OrderDetailViewModel::class.java)
    }

    private var advertModel: AdvertModel? = null

    lateinit var databinding : FragmentOrderDetailDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The back key and taps outside do not close the dialog, so only the close button or the
        // view model's dismiss signal can.
        isCancelable = false
        // The caller must store an AdvertModel under "argument1", because the non-null cast throws
        // if the argument is missing or of another type.
        advertModel = arguments?.getSerializable("argument1") as AdvertModel

        databinding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_detail_dialog, container, false)
        // Lets the binding follow LiveData values, such as the image URL, for the view's lifetime.
        databinding.lifecycleOwner = this

        databinding.viewModel = viewModel
        advertModel?.let {
            viewModel.setAdvert(it)
        }

        // Tied to the view lifecycle, so the observer is removed with the view, and only a true
        // value closes the dialog.
        databinding.viewModel?.dismissLiveData?.observe(viewLifecycleOwner, Observer {
            if (it){
                dismiss()
            }
        })
        databinding.closeButton.setOnClickListener {
            dismiss()
        }
        return databinding.root
    }

    override fun onStart() {

        super.onStart()
        // Throws if the dialog has no window.
        dialog?.window?.let {
            //设置对话框布局

            val params = it.attributes
            params.gravity = Gravity.CENTER
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = params
            // A transparent window background leaves only the layout's own drawing visible.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } ?: throw NullPointerException()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
