/*
 * Central entry point for push. init sets up notification channels, a Handler and the app's
 * TokenListener, then registers with one vendor push service chosen by device checks. Receivers
 * report back through dispatchToken, dispatchMessage or logPush with a service id (1 MiPush, 2
 * Huawei, 3 OPPO, 4 Meizu, 5 vivo), and the Handler delivers tokens and message maps to the
 * listener. Calls made before init are dropped with an error log.
 */
package cn.com.obdarix.mooc.component.push;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.Map;

public class PushManager {

    private final static String tag = "PushManager";
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * first calls init, and listener callbacks run on that thread; calling init on a thread
     * without a Looper throws.
     */
    private static PushHandler pushHandler;
    private static TokenListener tokenListener;
    protected static NotificationSupport notificationSupport;


    public static void init(Application application
            , TokenListener tokenListen
            , String xmAppId, String xmAppKey
            , String oppoAppKey, String oppoAppSecret
            , String mzAppId, String mzAppKey) {


        if (notificationSupport == null) {
            notificationSupport = new NotificationSupport(application);
        }

        if (pushHandler == null) {
            pushHandler = new PushHandler();
        }

        // Replaced on every init call, unlike the handler and the notification support, which are
        // created only once.
        tokenListener = tokenListen;

        // The branches are tested in order and only the first match registers, so a Huawei device
        // without HMS falls through to the later checks, and a device that matches none of them
        // uses MiPush.
        if (MzSystemUtils.isHuaWei()&& AppUtils.isHuaweiIdInstalled(application)) {//是否预装有华为服务程序，如有要优先初始化
            HWPushHandler.getInstance(application);
        }else if(MzSystemUtils.isXiaoMi()){
            MiPushClient.registerPush(application, xmAppId, xmAppKey);
        }else if (AppUtils.isVivoOs() && PushClient.getInstance(application).isSupport()) {  //先进行厂商系统条件判断，然后进行sdk支持判断
            initVivo(application);

        }else if(MzSystemUtils.isBrandMeizu(application)){
            com.meizu.cloud.pushsdk.PushManager.register(application,mzAppId,mzAppKey);
        }else if (com.coloros.mcssdk.PushManager.isSupportPush(application)) {
            OPPOPushHandler.init(application, oppoAppKey, oppoAppSecret);
        }else{//默认
            MiPushClient.registerPush(application, xmAppId, xmAppKey);
        }


    }


    private static void initVivo(Application application) {
        PushClient.getInstance(application).initialize();
        PushClient.getInstance(application).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {
                PushManager.logPush(5, "push state:" + i);
            }
        });

        // A registration id the client already holds is forwarded at once; if it is empty, the
        // token comes later through VIVOPushMessageReceiver.onReceiveRegId.
        final String regId = PushClient.getInstance(application).getRegId();
        if (!TextUtils.isEmpty(regId)) {
            PushManager.dispatchToken(5, regId);
        }

    }


    /**
     * Maps a service id to its log label, for example 3 to "oppo"; any id outside 1 to 5, such as
     * 0, gives "unknow".
     */
    private static String getServiceName(int serviceId) {
        String serviceName;
        switch (serviceId) {
            case 1:
                serviceName = "小米";
                break;
            case 2:
                serviceName = "华为";
                break;
            case 3:
                serviceName = "oppo";
                break;
            case 4:
                serviceName = "魅族";
                break;
            case 5:
                serviceName = "vivo";
                break;
            default:
                serviceName = "unknow";
                break;
        }
        return serviceName;
    }


    public static void dispatchToken(int serviceId, String regId) {
        if (pushHandler == null) {
            Log.e(tag, "sHandler has't been init");
            return;
        }
        // A what of 0x01 marks a token; arg1 carries the service id and obj carries the id string.
        Message message = Message.obtain();
        message.what = 0x01;
        message.arg1 = serviceId;
        message.obj = regId;
        pushHandler.sendMessage(message);
    }

    static void logPush(int serviceId, String message) {
        if (pushHandler == null) {
            Log.e(tag, "sHandler has't been init");
            return;
        }
        // Logging also needs init to have run, and empty messages are skipped.
        if (!TextUtils.isEmpty(message)) {
            Log.d("push", String.format("服务：%s，信息：%s", getServiceName(serviceId), message));
        }

    }


    public static void dispatchMessage(int serviceId, Map<String, String> data) {
        if (pushHandler == null) {
            Log.e(tag, "sHandler has't been init");
            return;
        }
        Message message = Message.obtain();
        message.what = 0x02;
        message.arg1 = serviceId;
        message.obj = data;
        pushHandler.sendMessage(message);
    }


    static class PushHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x01:
                    if (tokenListener != null) {
                        // A null token is delivered as an empty string.
                        tokenListener.onToken(msg.arg1, msg.obj == null ? "" : msg.obj.toString());
                    }
                    break;

                case 0x02:
                    if (tokenListener != null) {
                        try {
                            // The cast is unchecked, so this catch sees only exceptions thrown by
                            // the listener. It then calls onMessage again with a one-entry map
                            // that holds the exception text under the key Exception, and an
                            // exception from that second call is not caught.
                            tokenListener.onMessage(msg.arg1, (Map<String, String>) msg.obj);
                        } catch (Exception e) {
                            Map<String, String> map = new HashMap();
                            map.put("Exception", e.getMessage());
                            tokenListener.onMessage(msg.arg1, map);
                        }

                    }
                    break;
                default:
                    // Any other what value is only logged, and this branch expects obj to be a
                    // String.
                    String obj = (String) msg.obj;
                    if (!TextUtils.isEmpty(obj)) {
                        Log.d("push", String.format("服务：%s，信息：%s", getServiceName(msg.arg1), obj));
                    }
                    break;
            }
        }
    }
}
