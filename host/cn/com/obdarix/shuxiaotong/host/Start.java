/*
 * Runs AppRun through JUnitCore, prints the stack trace of each failure, and exits with 0 on
 * success or 1 otherwise, so the shell sees the outcome.
 */
package cn.com.obdarix.shuxiaotong.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (README): runs the app the way Android would, from the launcher intent of its
 * manifest, under Robolectric, against the backend stand-in, and prints what each screen shows.
 */
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
