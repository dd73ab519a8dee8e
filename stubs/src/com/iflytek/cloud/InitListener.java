package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's MSC SDK init callback (not served by any registry); see SpeechEvaluator.
 */
public interface InitListener {
    void onInit(int code);
}
