/*
 * Thin static entry points over the HMS push library. init connects with the application, and
 * Push.getToken requests a token synchronously and passes the status code and the full result to
 * the caller's handler on the calling thread.
 */
package cn.com.obdarix.mooc.component.push.huawei;

import android.app.Application;

import cn.com.obdarix.mooc.component.push.huawei.push.handler.GetTokenHandler;

import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;

/**
 * The app's agent for Huawei's HMS push: connects once and asks for the push token. The token
 * itself arrives through the push receiver.
 */
public final class HMSAgent {
    private HMSAgent() {
    }

    public static void init(Application application) {
        HuaweiPush.connect(application);
    }

    public static final class Push {
        private Push() {
        }

        public static void getToken(GetTokenHandler handler) {
            TokenResult result = HuaweiPush.getToken();
            // The handler runs before getToken returns, and it receives the status code separately
            // so it can branch without unpacking the result.
            handler.onResult(result.getStatusCode(), result);
        }
    }
}
