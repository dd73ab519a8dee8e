/*
 * Hosts the Cocos2d-x scene and bridges it to the rest of the app. onCreate hands this activity to
 * JsbMethods, puts up a spinner, and queues a task that marks the JS engine ready once the GL
 * thread runs it. showLoading and removeLoadingView post their work to the UI thread, so they can
 * be called from any thread. Microphone requests go through setPermissionCheck, which keeps one
 * pending callback until onRequestPermissionsResult delivers the answer.
 */
package cn.com.obdarix.shuxiaotong.main.ui.cocos2dx;

import android.Manifest;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import org.cocos2dx.lib.Cocos2dxActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * Cocos2d-x 游戏页，游戏脚本通过 {@link JsbMethods} 的静态方法调用原生功能
 */
@Route(path = "/main/cocos2d")
public class AppActivity extends Cocos2dxActivity {
    private static final int REQUEST_RECORD_AUDIO = 102;

    /**
     * 进入游戏前的页面：0 首页，1 书架，2 商品详情（试听），3 选书，游戏返回时由 JsbMethods.openLastPage 打开
     */
    @Autowired(name = "lastPage")
    public int lastPage = 0;

    // JS 引擎是否加载完毕，在 GL 线程上置位
    private volatile boolean jsEngineReady = false;

    /**
     * At most one spinner exists at a time, and this field is only touched inside UI-thread
     * runnables.
     */
    private ProgressBar loadingView;

    /**
     * Holds one pending callback. A second request made before the answer arrives replaces the
     * first, and the first then never hears back.
     */
    private OnPermissionCheck permissionCheck;

    public interface OnPermissionCheck {
        void onGranted();

        void onDenied();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra keeps the field's current value.
        lastPage = getIntent().getIntExtra("lastPage", lastPage);
        JsbMethods.setCocos2dxActivity(this);
        // 游戏加载完成后由脚本调用 JsbMethods.hideLoading 移除
        showLoading();
        // The lambda runs later on the GL thread, so isJsEngineReady returns false until that
        // thread has reached it.
        runOnGLThread(() -> jsEngineReady = true);
    }

    public boolean isJsEngineReady() {
        return jsEngineReady;
    }

    public void showLoading() {
        runOnUiThread(() -> {
            // The null check means repeated calls add only one spinner.
            if (loadingView == null) {
                loadingView = new ProgressBar(this);
                mFrameLayout.addView(loadingView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        });
    }

    public void removeLoadingView() {
        runOnUiThread(() -> {
            if (loadingView != null) {
                mFrameLayout.removeView(loadingView);
                loadingView = null;
            }
        });
    }

    /**
     * 录音权限检查：已授权直接回调 onGranted，否则申请权限，结果在 onRequestPermissionsResult 回调
     */
    public void setPermissionCheck(OnPermissionCheck permissionCheck) {
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            permissionCheck.onGranted();
            return;
        }
        this.permissionCheck = permissionCheck;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_RECORD_AUDIO && permissionCheck != null) {
            // The field is cleared before the callback runs, so the callback can start a new check
            // and a later duplicate result is ignored.
            OnPermissionCheck check = permissionCheck;
            permissionCheck = null;
            if (PermissionUtils.verifyPermissions(grantResults)) {
                check.onGranted();
            } else {
                check.onDenied();
            }
        }
    }
}
