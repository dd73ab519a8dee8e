package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's MSC SDK error (not served by any registry), with the SDK's codes for the
 * failures the stand-in SpeechEvaluator can meet (see there).
 */
public class SpeechError extends Exception {
    /** No speech heard before the front end point (vad_bos) ran out. */
    public static final int ERROR_NO_SPEECH = 10118;
    /** The recorder could not start, or there is no recording to read. */
    public static final int ERROR_AUDIO_RECORD = 20006;
    /** A session is already running. */
    public static final int ERROR_ENGINE_BUSY = 21003;

    private final int errorCode;
    private final String errorDescription;

    public SpeechError(int errorCode, String errorDescription) {
        super(errorDescription);
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
