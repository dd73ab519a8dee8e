/*
 * Wraps a click callback for a view; onClick runs the callback first and then reports the click to
 * Sensors Data tracking.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class More(private val call: (View) -> Any?) {
    @SensorsDataInstrumented
    fun onClick(view: View) {
        call(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
