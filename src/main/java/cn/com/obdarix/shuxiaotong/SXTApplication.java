package cn.com.obdarix.shuxiaotong;

import android.content.Context;

import cn.com.obdarix.shuxiaotong.statistics.StatisticsKt;
import cn.com.obdarix.shuxiaotong.support.application.ApplicationBase;
import cn.com.obdarix.shuxiaotong.support.applife.ApplicationDelegate;

public class SXTApplication extends ApplicationBase {
    public static SXTApplication instance;

    public static boolean debugMode;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The module lives named in the manifest are found and attached here.
        ApplicationDelegate.INSTANCE.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set only after the base class has finished onCreate, so instance is null while
        // super.onCreate runs.
        instance = this;
        // Statistics (SensorsData) start with the app.
        StatisticsKt.initSensors(this);
        // The module lives run once instance is set, since they may read it.
        ApplicationDelegate.INSTANCE.onCreate(this);
    }

    @Override
    public void onTerminate() {
        ApplicationDelegate.INSTANCE.onTerminate(this);
        super.onTerminate();
    }
}
