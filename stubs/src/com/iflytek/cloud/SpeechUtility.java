package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek's MSC SDK entry point (com.iflytek.cloud.SpeechUtility), which no package
 * registry serves. It keeps the parameters the app logs in with ("appid=…"); the evaluator stand-in
 * (SpeechEvaluator) works on the device alone, so no app id is checked against any service.
 */
public class SpeechUtility {
    private static SpeechUtility sUtility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    /**
     * The context is ignored and no engine starts; each call replaces the kept instance.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        sUtility = new SpeechUtility(params);
        return sUtility;
    }
}
