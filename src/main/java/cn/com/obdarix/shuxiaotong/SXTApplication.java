package cn.com.obdarix.shuxiaotong;

import cn.com.obdarix.shuxiaotong.support.application.ApplicationBase;

public class SXTApplication extends ApplicationBase {
    public static SXTApplication instance;

    public static boolean debugMode;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set only after the base class has finished onCreate, so instance is null while
        // super.onCreate runs.
        instance = this;
    }
}
