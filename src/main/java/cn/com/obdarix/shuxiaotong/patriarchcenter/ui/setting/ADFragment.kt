/*
 * Shows an advert as a full-width, non-cancelable dialog with a transparent background.
 * onCreateView reads the AdvertModel from the arguments, puts it into ADViewModel and observes
 * that model's dismiss flag. As a result, a tap on the advert and a tap on the close icon both end
 * in dismiss(), which posts an "ad_dismiss" event on the default EventBus. The analytics overrides
 * at the end call super first and then report to the tracking helper.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.FragmentAdBinding
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.AdvertModel
import cn.com.obdarix.shuxiaotong.router.eventbusmodel.SimpleEvent

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import org.greenrobot.eventbus.EventBus

class ADFragment: DialogFragment() {

    val viewModel by lazy {
        ViewModelProvider(this).get(ADViewModel::class.java)
    }
    private var advert: AdvertModel? = null

    lateinit var databinding:FragmentAdBinding

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?,bundle: Bundle?): View? {

        // The arguments must carry an AdvertModel under "argument1". The cast is to a non-null
        // type, so missing arguments or a missing key throw here.
        advert = arguments?.getSerializable("argument1") as AdvertModel

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps do nothing, so only the close icon or the advert tap can
        // close the dialog.
        setCancelable(false)

        databinding = DataBindingUtil.inflate(inflater,R.layout.fragment_ad,group,false)

        databinding.lifecycleOwner = this
        databinding.setViewModel(viewModel)

        databinding.getViewModel()?.getDismissLiveData()?.observe(viewLifecycleOwner, Observer {
            // Only a true value closes the dialog. The view model writes true after it handles an
            // advert tap.
            if (it!!) {
                dismiss()
            }
        });

        advert?.also {
            // Gives the view model the advert whose link and name onAdClick reads, along with its
            // picture address.
            viewModel.getAdvertLiveData().value = it
            viewModel.getImageUrlLiveData().value = it.picUrl;
        }
        initCloseButton(databinding.root)
        return databinding.root
    }

    override fun onStart() {
        super.onStart()

        // This runs in onStart because the dialog's window exists by then. The edited attributes
        // are assigned back so that the window applies them.
        dialog?.window!!.run {
            //获取对话框当前的参数值
            val layoutParams = attributes
            layoutParams.gravity=Gravity.CENTER
            layoutParams.width =WindowManager.LayoutParams.MATCH_PARENT //宽度   设置对话框宽度为屏幕宽度
            attributes = layoutParams
            // 设置透明背景
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().post(SimpleEvent("ad_dismiss", true))
    }

    fun initCloseButton(view: View) {
        view.findViewById<ImageView>(R.id.pop_exit).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
