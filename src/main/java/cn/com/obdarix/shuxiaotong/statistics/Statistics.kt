package cn.com.obdarix.shuxiaotong.statistics

import android.content.Context
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

/**
 * eventId is the event; eventName and level go with it as the properties "event_name" and "level",
 * beside the map's entries. context is not read here.
 */
fun trackEvent(context: Context, eventId: String, eventName: String, map: Map<String, String>? = null, level: Int = 1) {
    try {

        val properties = JSONObject()
        properties.put("event_name", eventName)
        properties.put("level", level)
        if (map != null) {
            for (string in map.keys) {
                // Each key is copied as a string property; a JSONException here is caught below,
                // so the event is dropped rather than crashing.
                properties.put(string, map[string])
            }
        }
        SensorsDataAPI.sharedInstance().track(eventId, properties)

    } catch (e: JSONException) {
        e.printStackTrace()
    }

}

/**
 * The same event tracked from a Context, as callers write it (view.context.trackEvent(...)).
 */
@JvmName("trackContextEvent")
fun Context.trackEvent(eventId: String, eventName: String, map: Map<String, String>? = null, level: Int = 1) {
    trackEvent(this, eventId, eventName, map, level)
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

fun login(uid: String) {
    SensorsDataAPI.sharedInstance().login(uid)
}
