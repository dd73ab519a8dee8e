/*
 * Starts Huawei HMS push once per process: the first getInstance call builds the single instance,
 * whose constructor, on API 16 and above, initializes HMSAgent with the application and then
 * requests a token; later calls return that instance and ignore their argument.
 */
package cn.com.obdarix.mooc.component.push;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import cn.com.obdarix.mooc.component.push.huawei.HMSAgent;
import cn.com.obdarix.mooc.component.push.huawei.push.handler.GetTokenHandler;

import com.huawei.hms.support.api.push.TokenResult;

public final class HWPushHandler {

    private static HWPushHandler instance;

    private HWPushHandler(Application application) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            HMSAgent.init(application);
            requestToken();
        }
    }

    /**
     * get token
     */
    public void requestToken() {
        // The callback only logs the status code; the token given to PushManager arrives through
        // HuaweiPushRevicer.onToken.
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int statusCode, TokenResult tokenResult) {
                Log.e("HWPushHandler", "get token: end" + statusCode);
            }
        });
    }

    public static HWPushHandler getInstance(Application app) {
        if (instance == null) {
            synchronized (HWPushHandler.class) {
                if (instance == null) {
                    instance = new HWPushHandler(app);
                }
            }
        }
        return instance;
    }

}
