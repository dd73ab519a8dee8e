/*
 * Helpers for the push module: two parsers turn a push payload string into a flat map of string
 * values for PushManager.dispatchMessage, and three device probes read a system property or the
 * package manager so PushManager.init can pick a push service. A JSON parse error is printed and
 * stops parsing, and the method returns whatever entries it has collected so far.
 */
package cn.com.obdarix.mooc.component.push;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {


    /**
     * Expects a JSON array of objects and keeps only the first key each object yields, with its
     * value as a string; a later duplicate key overwrites an earlier one. For [{"id":"7"},{"n":3}]
     * the result is {id=7, n=3}.
     */
    public static Map<String, String> parseJsonArray(String message) {
        Map<String, String> map = new HashMap();
        try {
            JSONArray jsonArray = new JSONArray(message);
            JSONObject jsonObject;
            Iterator<String> iterator = null;
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                jsonObject = jsonArray.optJSONObject(i);
                // A non-object element has no key to take.
                if (jsonObject == null) {
                    continue;
                }
                iterator = jsonObject.keys();
                if (iterator.hasNext()) {
                    String key = iterator.next();
                    map.put(key, jsonObject.optString(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * Copies every top-level key, with numbers and nested values turned into their string form by
     * optString; text that is not a JSON object gives an empty map.
     */
    public static Map<String, String> parseJsonObject(String message) {
        Map<String, String> map = new HashMap();
        try {
            JSONObject jsonObject = new JSONObject(message);
            Iterator<String> iterator = jsonObject.keys();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                map.put(key, jsonObject.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * Calls android.os.SystemProperties.get through reflection; any failure in the lookup or the
     * call yields null.
     */
    public static String getSystemProperty(String key) {
        String value;
        Class<?> c = null;
        try {
            c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            value = (String) (get.invoke(null, key));
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
        }
        return value;
    }


    /**
     * True only when the property holds non-empty text; a null or empty value means false.
     */
    static boolean isVivoOs() {
        String version = getSystemProperty("ro.vivo.os.version");
        if (version != null && !version.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A missing package is caught and treated as not installed; an installed package counts only
     * if its versionCode is above zero.
     */
    static boolean isHuaweiIdInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo("com.huawei.hwid", 0);
            if (pi != null) {
                int verCode = pi.versionCode;
                if (verCode > 0) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
