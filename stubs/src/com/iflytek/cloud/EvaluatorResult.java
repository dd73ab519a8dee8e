package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's MSC SDK evaluation result (not served by any registry): the result XML
 * the stand-in SpeechEvaluator computed from the recording.
 */
public class EvaluatorResult {
    private final String resultString;

    public EvaluatorResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
