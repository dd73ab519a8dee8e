package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Stand-in for iFlytek's MSC SDK evaluator callbacks (not served by any registry); the stand-in
 * SpeechEvaluator calls them on the main thread.
 */
public interface EvaluatorListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(EvaluatorResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
