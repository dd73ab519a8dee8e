/*
 * Registers with the OPPO (ColorOS) push service once per process, using the app key and secret
 * from the first init call; the registration callback forwards the received id to PushManager as
 * the token for service id 3.
 */
package cn.com.obdarix.mooc.component.push;

import android.content.Context;

import com.coloros.mcssdk.callback.PushAdapter;

public final class OPPOPushHandler {

    private static OPPOPushHandler instance;

    private OPPOPushHandler(Context context, String appKey, String appSecret) {
        com.coloros.mcssdk.PushManager.getInstance().register(context, appKey, appSecret, new PushAdapter() {
            @Override
            public void onUnRegister(int i) {
                super.onUnRegister(i);

            }


            @Override
            public void onRegister(int code, String msg) {
                super.onRegister(code, msg);
                // Code 0 marks a successful registration, in which case msg carries the
                // registration id; other codes are dropped.
                if (code == 0 ) {
                    PushManager.dispatchToken(3, msg);
                }
            }


            @Override
            public void onGetPushStatus(int code, int repeatTime) {

            }

            @Override
            public void onGetNotificationStatus(int code, int repeatTime) {

            }
        });
    }


    public static void init(Context context, String appKey, String appSecret) {
        // Double-checked, so only the first call registers; keys and secrets passed later are
        // ignored.
        if (OPPOPushHandler.instance == null) {
            synchronized (OPPOPushHandler.class) {
                if (OPPOPushHandler.instance == null) {
                    OPPOPushHandler.instance =
                            new OPPOPushHandler(context, appKey, appSecret);
                }
            }
        }

    }


}
