package cn.com.obdarix.shuxiaotong.statistics

import android.content.Context
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

/**
 * Only eventId reaches the analytics call; context, eventName and level are accepted but never
 * read here.
 */
fun trackEvent(context: Context, eventId: String, eventName: String, map: Map<String, String>? = null, level: Int = 1) {
    try {

        if (map != null) {
            val properties = JSONObject()
            for (string in map.keys) {
                // Each key is copied as a string property; a JSONException here is caught below,
                // so the event is dropped rather than crashing.
                properties.put(string, map[string])
            }
            SensorsDataAPI.sharedInstance().track(eventId, properties)

        } else {
            SensorsDataAPI.sharedInstance().track(eventId)
        }

    } catch (e: JSONException) {
        e.printStackTrace()
    }

}

fun initSensors(context: Context) {
    val options = SAConfigOptions("http://analytics.example/sa?project=demo_project")
    // bit mask of the auto-tracked event types
    options.setAutoTrackEventType(15)
    SensorsDataAPI.startWithConfigOptions(context, options)

    try {
        val properties = JSONObject()
        // Registered as a super property, so it is attached to every event tracked after this
        // call.
        properties.put("channel_id", "100502")
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

/**
 * Overload without defaults so callers that pass all four arguments need not name level; it always
 * passes 1.
 */
fun trackEvent(context: Context, eventId: String, eventName: String, map: Map<String, String>?) {
    trackEvent(context, eventId, eventName, map, 1)
}

fun login2(uid: String) {
    SensorsDataAPI.sharedInstance().login(uid)
}
