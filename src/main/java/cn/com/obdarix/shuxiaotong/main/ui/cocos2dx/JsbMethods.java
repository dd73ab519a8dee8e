/*
 * Static entry points for the Cocos2d-x game's JavaScript. Some return strings directly, and
 * others answer later by evaluating a JavaScript call such as CallbackManager.callCallback with
 * the caller's callback name and an escaped payload. They all reach the hosting activity through
 * one soft reference, which setCocos2dxActivity must fill first; while it is empty, most methods
 * return without doing anything. Asynchronous answers go through runOnCocos2dxJsEngineReady, which
 * waits for the engine on a pooled thread and then moves to the GL thread. Speech evaluation keeps
 * shared static state: initIflySDK builds the holder, startEvaluating records the game id and
 * upload flag, and the holder's result callback reads them to choose how to upload and report.
 */
package cn.com.obdarix.shuxiaotong.main.ui.cocos2dx;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.com.obdarix.shuxiaotong.SXTApplication;
import cn.com.obdarix.shuxiaotong.main.ui.widget.MCToast;
import cn.com.obdarix.shuxiaotong.main.util.ImageHelper;
import cn.com.obdarix.shuxiaotong.main.util.UpdateUtil;
import cn.com.obdarix.shuxiaotong.netlib.SXTNetwork;
import cn.com.obdarix.shuxiaotong.netlib.download.DownloadQueueController;
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver;
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTSingleObserver;
import cn.com.obdarix.shuxiaotong.netlib.util.AppEnvironment;
import cn.com.obdarix.shuxiaotong.router.leaf.EventCallback;
import cn.com.obdarix.shuxiaotong.router.leaf.PathKt;
import cn.com.obdarix.shuxiaotong.social.Social;
import cn.com.obdarix.shuxiaotong.speechevaluator.FileUploadUtil;
import cn.com.obdarix.shuxiaotong.speechevaluator.SpeechEvaluatorHolder;
import cn.com.obdarix.shuxiaotong.speechevaluator.iflytek.UploadResult;
import cn.com.obdarix.shuxiaotong.statistics.StatisticsKt;
import cn.com.obdarix.shuxiaotong.support.gesturelockview.util.BitmapUtil;
import cn.com.obdarix.shuxiaotong.support.utils.DeviceUtil;
import cn.com.obdarix.shuxiaotong.support.utils.NotificationsUtilsKt;
import cn.com.obdarix.shuxiaotong.support.utils.SeceretKt;
import cn.com.obdarix.shuxiaotong.user.data.model.LoginUserModel;
import cn.com.obdarix.shuxiaotong.user.inject.Inject;
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper;

import com.google.gson.GsonBuilder;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.meituan.android.walle.WalleChannelReader;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONObject;

import permissions.dispatcher.PermissionUtils;

public class JsbMethods {
    /**
     * Unbounded cached pool for polling and image work. Each pending callback takes one pool
     * thread while it sleeps and polls, so many waiting callbacks mean many threads.
     */
    private static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    /**
     * Empty until setCocos2dxActivity runs; get() then returns null and the methods end early.
     */
    private static SoftReference<AppActivity> softReference = new SoftReference<>(null);

    /**
     * Built lazily by initIflySDK and cleared by destroyEvaluating. Every evaluation call checks
     * it for null, so calls made before init or after destroy do nothing.
     */
    private static SpeechEvaluatorHolder speechEvaluatorHolder = null;

    /**
     * Written in startEvaluating's permission-granted branch, then read and cleared by
     * onEvaluationResult. Null or empty selects the poem upload path.
     */
    private static String sGameId;
    /**
     * Boxed flag that stays true until startEvaluating records the caller's choice. It decides
     * whether onEvaluationResult uploads the recorded audio before reporting.
     */
    private static Boolean sShouldUploadFile = true;

    /**
     * Must run before any other bridge method needs the activity. A later call replaces the
     * reference, so the newest activity wins.
     */
    protected static void setCocos2dxActivity(AppActivity activity) {
        softReference = new SoftReference<>(activity);
    }

    /**
     * Polls every 150 ms on a pool thread until the JS engine reports ready, then posts to the GL
     * thread, because evalString must run there. The polling ends when the activity is destroyed.
     */
    private static void runOnCocos2dxJsEngineReady(AppActivity activity, Runnable runnable) {

        cachedThreadPool.execute(() -> {
            // The sleep comes before the first check, so even an engine that is already ready
            // waits 150 ms. If it becomes ready at 400 ms, the checks fall at 150, 300 and 450 ms,
            // and the runnable is posted after the third.
            do {
                SystemClock.sleep(150);
                // Returning here drops the runnable silently, so a callback queued for a destroyed
                // activity never reaches JavaScript.
                if (activity.isDestroyed()) {
                    return;
                }
            } while (!activity.isJsEngineReady());// Cocos2d-x JS 引擎是否加载完毕。

            activity.runOnGLThread(runnable);

        });
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(String value) {
        // The unquoted word null lands between the caller's quotes, so JavaScript receives the
        // text 'null' rather than a null value.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first so the escapes added by the later replacements are not
        // doubled again. For example, it's becomes it\'s, and a line break becomes the two
        // characters \n.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public static boolean isOpenSound() {
        return StoreHelper.isSoundEnabled();
    }

    public static void showToast(final String text) {
        AppActivity activity = softReference.get();
        if (activity != null) {
            // Posted to the UI thread and shown with the application context, so the toast does
            // not depend on the activity surviving.
            activity.runOnUiThread(() -> MCToast.show(SXTApplication.instance, text));
        }
    }

    public static void showLoading() {
        final AppActivity activity = softReference.get();
        if (activity != null) {
            activity.showLoading();
        }
    }

    public static void hideLoading() {
        final AppActivity activity = softReference.get();
        if (activity != null) {
            activity.removeLoadingView();
        }
    }

    /**
     * Stores token and apsid on the UI thread and blocks the calling thread until the stored token
     * reads back equal to the new one, so later bridge calls see it.
     */
    public static void updateLoginInfo(String json) {
        final AppActivity activity = softReference.get();
        if (activity == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(json);
            activity.runOnUiThread(() -> {
                // LiveData.setValue may only be called on the main thread, so both writes are
                // posted there instead of done on the calling thread.
                StoreHelper.tokenLiveData.setValue(obj.optString("token"));
                StoreHelper.apsidLiveData.setValue(obj.optString("apsid"));
            });
            // A missing token field reads as the empty string, and the loop then waits until the
            // stored token is also empty. Destroying the activity is the only other exit.
            while (!obj.optString("token").equals(StoreHelper.tokenLiveData.getValue()) && !activity.isDestroyed()) {
                SystemClock.sleep(100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the apsid that updateLoginInfo last stored, or null if none has been stored yet.
     */
    public static String getApsid() {
        return StoreHelper.apsidLiveData.getValue();
    }

    /**
     * The activity is captured once. If it is already gone, the request still runs, but both
     * outcomes end without answering JavaScript.
     */
    public static void getUserInfo(final String callbackName) {
        final AppActivity activity = softReference.get();
        // The fetch runs on the IO scheduler and its outcome arrives on the main thread, where the
        // stored login user is read.
        Inject.INSTANCE.getUserDataSource().getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SXTCompletableObserver() {
            @Override
            public void onError(int code, String msg) {
                if (activity == null) {
                    return;
                }

                Logger.e("getUserInfo error  errorCode " + code + " message " + msg);
                // Failure is reported as an empty-string payload, so the JavaScript side must
                // treat '' as meaning no user.
                runOnCocos2dxJsEngineReady(activity, () -> Cocos2dxJavascriptJavaBridge.evalString("CallbackManager.callCallback('" + callbackName + "','')"));
            }

            @Override
            public void onComplete() {

                if (activity == null) {
                    return;
                }

                // Tags statistics with the user's uid when the fetch left a user stored. An empty
                // store skips this step but still answers below.
                LoginUserModel loginUserModel = StoreHelper.loginUserLiveData.getValue();
                if (loginUserModel != null) {
                    StatisticsKt.login(loginUserModel.getUid());
                }

                // The stored user is read again when the lambda runs on the GL thread, not at
                // completion, and Gson serialises it. A null user becomes the text null.
                runOnCocos2dxJsEngineReady(activity, () -> Cocos2dxJavascriptJavaBridge.evalString("CallbackManager.callCallback('" + callbackName + "','" + escapeJs(new GsonBuilder().create().toJson(StoreHelper.loginUserLiveData.getValue())) + "')"));
            }
        });
    }

    /**
     * Returns a JSON object string. Without an activity it returns {}. If a lookup throws, the
     * object keeps only the fields put before the failure, so a failed package info lookup also
     * gives {}.
     */
    public static String getDeviceInfo() {
        Activity activity = softReference.get();
        JSONObject objJSONObject = new JSONObject();
        if (activity != null) {
            try {
                PackageManager pm = activity.getPackageManager();
                String packageName = activity.getPackageName();
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                String versionName = packageInfo.versionName;
                objJSONObject.put("appVersion", versionName);// 应用版本号。
                objJSONObject.put("deviceId", DeviceUtil.getDeviceId(activity));// 设备号
                objJSONObject.put("brand", Build.BRAND + " " + Build.MODEL);// 品牌 + 型号
                objJSONObject.put("os", "Android");// 操作系统
                objJSONObject.put("osVersion", Build.VERSION.RELEASE);// 操作系统版本
                objJSONObject.put("screenSize", DeviceUtil.getScreenSize(activity));// 屏幕分辨率
                String channelId = WalleChannelReader.getChannel(activity.getApplicationContext());
                // Walle returns null when the package carries no channel, and 0 is sent in its
                // place.
                objJSONObject.put("channelId", channelId == null ? "0" : channelId);// 渠道号
                objJSONObject.put("platformId", "3");// 平台 ID
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return objJSONObject.toString();
    }

    /**
     * Gson renders an absent user as the text null rather than an empty object.
     */
    public static String getCacheUserInfo() {
        return new GsonBuilder().create().toJson(StoreHelper.loginUserLiveData.getValue());

    }

    /**
     * Null until updateLoginInfo or another writer has stored a token.
     */
    public static String getToken() {
        return StoreHelper.tokenLiveData.getValue();
    }

    public static String getAppInfo() {
        return AppEnvironment.buildUserAgent();
    }

    public static String getTimestamp() {
        return SXTNetwork.currentTimestamp();
    }

    public static String enCrypt(String text) {
        return SeceretKt.encrypt(text);
    }

    /**
     * The callback is made only when the queue ends. If the array fails to parse or the activity
     * is gone, nothing is ever sent back.
     */
    public static void downloadFiles(final String strJson, final String callbackName) {
        final AppActivity activity = softReference.get();
        if (activity == null) {
            return;
        }
        try {
            // A malformed array makes this constructor throw, and the whole download is skipped
            // without a callback.
            JSONArray jsonArray = new JSONArray(strJson);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }

            File dir = createCocosMusicDir(activity);
            DownloadQueueController downloadQueueController = new DownloadQueueController();
            downloadQueueController.startQueue(dir, list, new DownloadContextListener() {
                // One object per call, filled as tasks finish. Each completed task adds its URL
                // mapped to the value stored under its tag 3. Failed or cancelled tasks are left
                // out, so JavaScript learns which files arrived from the keys present.
                JSONObject result = new JSONObject();

                @Override
                public void taskEnd(DownloadContext context, DownloadTask task, EndCause cause, Exception realCause, int remainCount) {
                    try {
                        if (cause == EndCause.COMPLETED) {
                            // put replaces any earlier value stored under the same URL.
                            result.put(task.getUrl(), task.getTag(3));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void queueEnd(DownloadContext context) {
                    runOnCocos2dxJsEngineReady(activity, () -> {
                        // Sent once, after every task has ended, with whatever subset completed,
                        // which may be {}.
                        Cocos2dxJavascriptJavaBridge.evalString("CallbackManager.callCallback('" + callbackName + "','" + escapeJs(result.toString()) + "')");
                    });
                }
            });
            downloadQueueController.runQueue(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static File createCocosMusicDir(AppActivity activity) {
        // The external cache can be null when shared storage is unavailable, so the internal cache
        // is the fallback.
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }

        File file = new File(dir, "cocos_music");
        // An existing folder is reused, so files from earlier calls stay alongside new ones.
        if (!file.exists()) {
            file.mkdirs();
        }

        return file;
    }

    /**
     * Does nothing when the activity is gone. The permission check is registered on the UI thread,
     * and only onGranted records the game id and upload flag, so a denied call leaves the previous
     * values in place.
     */
    public static void startEvaluating(String evaText, String gameId, boolean shouldUploadFile) {
        System.out.println("------ startEvaluating evaText " + evaText);
        final AppActivity activity = softReference.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            activity.setPermissionCheck(new AppActivity.OnPermissionCheck() {
                @Override
                public void onGranted() {
                    // Stored statically because the result arrives later in the holder's listener,
                    // which has no other access to these arguments.
                    sGameId = gameId;
                    sShouldUploadFile = shouldUploadFile;
                    activity.runOnGLThread(() -> {
                        // Not uploading uses single_line_ise.wav. Uploading with an empty game id
                        // uses poem_ise.wav, and uploading with a game id uses cp_ise.wav. For
                        // example, a null gameId with shouldUploadFile true selects poem_ise.wav.
                        String audioPath = "/msc/single_line_ise.wav";
                        if (shouldUploadFile) {
                            audioPath = TextUtils.isEmpty(gameId) ? "/msc/poem_ise.wav" : "/msc/cp_ise.wav";
                        }
                        // Without an earlier initIflySDK the holder is null, so a granted request
                        // starts nothing and sends nothing back.
                        if (speechEvaluatorHolder != null) {
                            speechEvaluatorHolder.setAudioPath(audioPath);
                            speechEvaluatorHolder.startEvaluating(evaText);
                        }
                    });
                }

                @Override
                public void onDenied() {
                    // The fixed message goes to the same error callback that evaluation failures
                    // use.
                    runOnCocos2dxJsEngineReady(activity, () -> Cocos2dxJavascriptJavaBridge.evalString("jsEngineCallbackOfISEOnError('录音权限未开启，无法使用语音评测功能')"));
                }
            });
        });
    }

    public static void stopEvaluating() {
        if (speechEvaluatorHolder != null) {
            speechEvaluatorHolder.stopEvaluating();
        }
    }

    public static void cancelEvaluating() {
        if (speechEvaluatorHolder != null) {
            speechEvaluatorHolder.cancel();
        }
    }

    /**
     * Clearing the field lets the next initIflySDK build a fresh holder and listener instead of
     * reusing a destroyed one.
     */
    public static void destroyEvaluating() {
        if (speechEvaluatorHolder != null) {
            speechEvaluatorHolder.destroy();
            speechEvaluatorHolder = null;
        }
    }

    public static void initIflySDK(String poemKey, String singleKey, String cpKey, String loginKey) {
        // The first call creates the holder; later calls pass their keys on to it.
        initSpeechEvaluatorHolder(softReference.get(), poemKey, singleKey, cpKey, loginKey);
    }

    /**
     * The activity is passed only to the constructor, so it counts on the first call alone. Later
     * calls only replace the four keys.
     */
    private static void initSpeechEvaluatorHolder(AppActivity activity, String poemKey, String singleKey, String cpKey, String loginKey) {
        if (speechEvaluatorHolder == null) {
            // Each callback looks up the current activity again instead of capturing one, so
            // events follow whichever activity setCocos2dxActivity stored last.
            SpeechEvaluatorHolder.OnEvaluatorListener listener = new SpeechEvaluatorHolder.OnEvaluatorListener() {
                @Override
                public void onBeginOfSpeech() {
                    System.out.println("------ onBeginOfSpeech ");
                    final AppActivity ac = softReference.get();
                    if (ac == null) {
                        return;
                    }
                    runOnCocos2dxJsEngineReady(ac, () -> Cocos2dxJavascriptJavaBridge.evalString("onBeginOfSpeech()"));
                }

                @Override
                public void onEndOfSpeech() {
                    System.out.println("------ onEndOfSpeech ");
                    final AppActivity ac = softReference.get();
                    if (ac == null) {
                        return;
                    }
                    runOnCocos2dxJsEngineReady(ac, () -> Cocos2dxJavascriptJavaBridge.evalString("onEndOfSpeech()"));
                }

                @Override
                public void onEvaluationError(String errorText) {
                    final AppActivity ac = softReference.get();
                    if (ac == null) {
                        return;
                    }
                    runOnCocos2dxJsEngineReady(ac, () -> Cocos2dxJavascriptJavaBridge.evalString("jsEngineCallbackOfISEOnError('" + escapeJs(errorText) + "')"));
                }

                @Override
                public void onEvaluationResult(String resultText) {
                    final AppActivity ac = softReference.get();
                    if (ac == null) {
                        return;
                    }
                    // With upload off, the raw result is reported directly. With upload on and no
                    // game id, uploadPoemsAudioAndCallback takes over the reporting, hence the
                    // return. With a game id, the audio is uploaded and the raw result is still
                    // reported below.
                    if (sShouldUploadFile) {
                        if (TextUtils.isEmpty(sGameId)) {
                            uploadPoemsAudioAndCallback(ac, resultText);
                            return;
                        } else {
                            try {
                                // A result without audioFilePath throws here. The upload is then
                                // skipped, the game id stays set, and the result is still
                                // reported.
                                String audioFilePath = new JSONObject(resultText).getString("audioFilePath");
                                FileUploadUtil.uploadFile(sGameId, audioFilePath);
                                // Once the id is cleared, a further result that arrives without a
                                // new startEvaluating takes the empty-id branch above.
                                sGameId = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    runOnCocos2dxJsEngineReady(ac, () -> Cocos2dxJavascriptJavaBridge.evalString("jsEngineCallbackOfISEOnCompleted('" + escapeJs(resultText) + "')"));
                }

                @Override
                public void onVolumeChanged(int volume) {
                    final AppActivity ac = softReference.get();
                    if (ac == null) {
                        return;
                    }
                    // Unlike the other callbacks, this one does not wait. Volume levels that
                    // arrive before the engine is ready are dropped rather than queued, so none of
                    // them takes a pool thread.
                    if (!ac.isJsEngineReady()) return;
                    ac.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString("jsEngineCallbackOfISEOnVolumeChanged(" + volume + ")"));
                }
            };
            speechEvaluatorHolder = new SpeechEvaluatorHolder(listener, activity, poemKey, singleKey, cpKey, loginKey);
        } else {
            speechEvaluatorHolder.setEvaluatorParameters(poemKey, singleKey, cpKey, loginKey);
        }
    }

    /**
     * Sends an error if the audio path cannot be read or the upload cannot be set up, and a
     * different error if the upload fails. Otherwise it sends the completed callback with the
     * upload fields merged in.
     */
    private static void uploadPoemsAudioAndCallback(final AppActivity activity, String resultJson) {
        System.out.println("------ uploadPoemsAudioAndCallback ");
        Single<UploadResult> single = null;
        try {
            String audioFilePath = new JSONObject(resultJson).getString("audioFilePath");
            single = FileUploadUtil.uploadFileSingle(audioFilePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // single stays null when resultJson lacks audioFilePath or uploadFileSingle throws.
        if (single == null) {
            System.out.println("------ 录音失败 ");
            runOnCocos2dxJsEngineReady(activity, () -> Cocos2dxJavascriptJavaBridge.evalString("jsEngineCallbackOfISEOnError('录音失败')"));
            return;
        }
        single.subscribe(new SXTSingleObserver<UploadResult>() {

            @Override
            public void onSuccess(UploadResult uploadResult) {
                System.out.println("------ uploadResult " + uploadResult.getAudioId());
                try {
                    JSONObject result = new JSONObject(resultJson);
                    // Adds audioId and audioURL beside the evaluator's own fields, so JavaScript
                    // gets one object such as {"audioFilePath":…,"audioId":…,"audioURL":…}.
                    result.put("audioId", uploadResult.getAudioId());
                    result.put("audioURL", uploadResult.getAudioUrl());
                    // Shadows the parameter so that the lambda captures the merged JSON, not the
                    // original.
                    String resultJson = result.toString();
                    runOnCocos2dxJsEngineReady(activity, () -> Cocos2dxJavascriptJavaBridge.evalString("jsEngineCallbackOfISEOnCompleted('" + escapeJs(resultJson) + "')"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                System.out.println("------ 上传录音失败 ");
                runOnCocos2dxJsEngineReady(activity, () -> Cocos2dxJavascriptJavaBridge.evalString("jsEngineCallbackOfISEOnError('上传录音失败')"));
            }
        });
    }

    public static void goBack() {
        final AppActivity activity = softReference.get();
        if (activity != null) {
            runOnCocos2dxJsEngineReady(activity, () -> Cocos2dxJavascriptJavaBridge.evalString("CallJsEngineMethod.goBack()"));
        }
    }

    /**
     * Starts AppActivity again, then queues the JavaScript logout call for when the engine is
     * ready.
     */
    public static void cocosLogout() {
        if (softReference == null) {
            return;
        }
        final AppActivity activity = softReference.get();
        if (activity != null) {
            activity.startActivity(new Intent(activity.getApplicationContext(), AppActivity.class));
            runOnCocos2dxJsEngineReady(activity, () -> Cocos2dxJavascriptJavaBridge.evalString("CallJsEngineMethod.logout()"));
        }
    }

    public static void exitGame() {
        final AppActivity activity = softReference.get();
        if (activity != null) {
            runOnCocos2dxJsEngineReady(activity, () -> Cocos2dxJavascriptJavaBridge.evalString("CallJsEngineMethod.exit()"));
        }
    }

    /**
     * Runs the logout on the calling thread, unlike cleanToken, which posts the same logout to the
     * UI thread.
     */
    public static void openLogin() {
        StoreHelper.logout();
        PathKt.navigateToLogin();
    }

    /**
     * The download needs external-storage write permission. Without it, permission is requested
     * with code 101 and this call ends, so the caller must call again after the grant. Below
     * Android 6 nothing is requested.
     */
    public static void updateVersion() {
        AppActivity activity = softReference.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            NotificationsUtilsKt.checkNotificationEnabled(activity);
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (!PermissionUtils.hasSelfPermissions(activity, permissions[0])) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    activity.requestPermissions(permissions, 101);
                }
                return;
            }
            showToast("安装包后台下载中，请稍后……");
            UpdateUtil.downloadApk("http://update.example/api/download");
        });
    }

    /**
     * When readFingerSet reports true, the simple gesture-lock screen opens; otherwise the default
     * gesture-lock screen opens.
     */
    public static void patriarchLogin(int fragmentId) {
        AppActivity activity = softReference.get();
        if (activity == null) {
            return;
        }
        if (StoreHelper.readFingerSet()) {
            PathKt.navigateToGestureLockSimple(false, true);
        } else {
            PathKt.navigateToDefaultGestureLock();
        }

    }

    /**
     * The dialog reports back through EventCallback with a name and data. That name, not
     * callbackName, picks the JavaScript callback, and the data is escaped before evaluation.
     */
    public static void unlock(String callbackName, String txt) {
        Activity activity = softReference.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            PathKt.navigateToGestureDialog(callbackName, new EventCallback() {
                @Override
                public void onEvent(String name, String data) {
                    final AppActivity activity = softReference.get();
                    if (activity == null) {
                        return;
                    }
                    runOnCocos2dxJsEngineReady(activity, () -> Cocos2dxJavascriptJavaBridge.evalString("CallbackManager.callCallback('" + name + "','" + escapeJs(data) + "')"));
                }
            }, txt);

        });
    }

    /**
     * Starts AppActivity again from the application context. A live activity is needed only to
     * issue the intent.
     */
    public static void backToCocos() {
        if (softReference == null) {
            return;
        }
        final AppActivity activity = softReference.get();
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity.getApplicationContext(), AppActivity.class));
    }

    public static void cleanToken() {
        Activity activity = softReference.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(StoreHelper::logout);
    }

    /**
     * strUrl is treated as a local file path. Without write permission, code 101 is requested and
     * the save is abandoned, so the caller must retry. The insert and the scan broadcast run on a
     * pool thread, only the success toast returns to the UI thread, and failures are only printed.
     */
    public static void saveImageToGallery(String strUrl) {
        AppActivity activity = softReference.get();
        if (activity == null) {
            return;
        }

        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissionUtils.hasSelfPermissions(activity, permissions[0])) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                activity.requestPermissions(permissions, 101);
            }
            return;
        }

        cachedThreadPool.execute(() -> {
            try {
                File file = new File(strUrl);
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                activity.sendBroadcast(intent);
                activity.runOnUiThread(() -> MCToast.show(activity, "保存成功"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static void shareImageToWX(String name, String level, String strCode) {
        AppActivity activity = softReference.get();
        if (activity == null) {
            return;
        }
        cachedThreadPool.execute(() -> {
            try {
                // The certificate image is built and compressed off the UI thread, with 256 * 1000
                // = 256000 passed to compressToSize as its cap. Sharing is posted back to the UI
                // thread and always targets WEIXIN_CIRCLE.
                Bitmap bitmap = BitmapUtil.compressToSize(ImageHelper.createLevelCertificate(activity, strCode, name, level), 256 * 1000);
                activity.runOnUiThread(() -> Social.INSTANCE.shareBitmap(SHARE_MEDIA.WEIXIN_CIRCLE, activity, bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * lastPage picks the native page to open: 0 opens index tab -2, 1 opens index tab 1, 2 opens
     * goods detail with zero ids, and 3 opens goods selection with empty text. Any other value
     * opens nothing.
     */
    public static void openLastPage() {
        AppActivity activity = softReference.get();
        if (activity == null) {
            return;
        }
        switch (activity.lastPage) {
            case 0:
                PathKt.navigateToIndexTab(-2);
                break;
            case 1:
                PathKt.navigateToIndexTab(1);
                break;
            case 2:
                PathKt.navigateToGoodsDetail(0, 0);
                break;
            case 3:
                PathKt.navigateToGoodsSelect("", 0);
                break;
        }
    }

    public static void openMinePage() {
        PathKt.navigateToIndexTab(2);
    }

    public static void openBookshelf(int page) {
        PathKt.navigateToIndex(1, page);
    }

    public static void openWebview(String strUrl) {
        PathKt.navigateToUrl(strUrl);
    }

    /**
     * Maps the game's share type: 0 is SINA, 1 is WEIXIN, 3 is WEIXIN_FAVORITE, 4 is QQ and 5 is
     * QZONE. Type 2 and every other value fall back to WEIXIN_CIRCLE.
     */
    private static SHARE_MEDIA getSharePlatform(int type) {
        SHARE_MEDIA sharePlatfrom = SHARE_MEDIA.WEIXIN_CIRCLE;
        switch (type) {
            case 0:
                sharePlatfrom = SHARE_MEDIA.SINA;
                break;
            case 1:
                sharePlatfrom = SHARE_MEDIA.WEIXIN;
                break;
            case 3:
                sharePlatfrom = SHARE_MEDIA.WEIXIN_FAVORITE;
                break;
            case 4:
                sharePlatfrom = SHARE_MEDIA.QQ;
                break;
            case 5:
                sharePlatfrom = SHARE_MEDIA.QZONE;
                break;
            default:
        }

        return sharePlatfrom;
    }

    /**
     * The navigation call takes goodsId first and cmid second, the reverse of this method's
     * parameter order.
     */
    public static void openGoodsDetail(int cmid, int goodsId) {
        PathKt.navigateToGoodsDetail(goodsId, cmid);
    }

    /**
     * Attribute values become strings through optString, so {"attributes":{"n":3}} tracks n as
     * "3". A missing id or name becomes the empty string, and a malformed string throws, so no
     * event is tracked.
     */
    public static void onEvent(String strJson) {
        try {
            AppActivity activity = softReference.get();
            Map<String, String> map = null;
            JSONObject json = new JSONObject(strJson);
            JSONObject attributes = json.optJSONObject("attributes");
            if (attributes != null) {
                Iterator<String> it = attributes.keys();
                map = new HashMap<>();
                while (it.hasNext()) {
                    String key = it.next();
                    map.put(key, attributes.optString(key));
                }
            }
            // A missing attributes object passes a null map.
            StatisticsKt.trackEvent(SXTApplication.instance, json.optString("id"), json.optString("name"), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a QR poster from strUrl on a pool thread and compresses it with the same cap as
     * shareImageToWX. It then shares it on the UI thread to the platform that getSharePlatform
     * picks for type.
     */
    public static void shareInvitedImg(String strUrl, int type) {
        final AppActivity activity = softReference.get();
        if (activity == null) {
            return;
        }
        cachedThreadPool.execute(() -> {
            try {
                Bitmap bitmap = BitmapUtil.compressToSize(ImageHelper.createQrPoster(activity, strUrl), 256 * 1000);
                activity.runOnUiThread(() -> Social.INSTANCE.shareBitmap(getSharePlatform(type), activity, bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static void shareInvitedImg(String imgURl, String title, String url, String desc, int type) {
        final AppActivity activity = softReference.get();
        if (activity == null) {
            return;
        }
        // The pool thread only posts back to the UI thread, so the share call itself always runs
        // on the UI thread.
        cachedThreadPool.execute(() -> {
            activity.runOnUiThread(() -> Social.INSTANCE.share(getSharePlatform(type), activity, imgURl, 0, title, desc, url));
        });
    }
}
