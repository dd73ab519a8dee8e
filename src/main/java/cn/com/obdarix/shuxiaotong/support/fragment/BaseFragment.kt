/*
 * A base fragment that reports its view creation, resume, hidden changes and user-visible-hint
 * changes to the analytics auto-track helper. Subclasses get this tracking without writing any
 * code for it.
 */
package cn.com.obdarix.shuxiaotong.support.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

open class BaseFragment : Fragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each hook calls super first and then reports, so the helper sees the state after the change.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this@BaseFragment, hidden)
    }

    override fun onResume() {
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this@BaseFragment);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this@BaseFragment, view, savedInstanceState);
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this@BaseFragment, isVisibleToUser)
    }
}
