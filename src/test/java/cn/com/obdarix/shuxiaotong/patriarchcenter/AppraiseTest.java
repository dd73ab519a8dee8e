/*
 * Each test writes a use streak straight into SafeKeyStore, calls recordUse as an app start would,
 * then asks shouldShowAppraise. The channel is installed through ChannelApk first, because the
 * decision depends on it. The keys are appraise_last_use in epoch milliseconds, appraise_use_day,
 * appraise_has_shown and appraise_need_show.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.obdarix.shuxiaotong.patriarchcenter.util.AppraiseUtils;
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore;

/** The appraise prompt follows the days of use that the start records (AppraiseUtils.recordUse). */
@RunWith(RobolectricTestRunner.class)
public class AppraiseTest {
    /**
     * Milliseconds in a day.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /** The app was last used yesterday, after a streak of the given number of days. */
    private static void usedYesterdayAfter(int days) {
        // A last use one day back makes recordUse treat today as continuing the streak, adding one
        // day.
        SafeKeyStore.INSTANCE.put("appraise_last_use", System.currentTimeMillis() - DAY);
        SafeKeyStore.INSTANCE.put("appraise_use_day", days);
    }

    @Test
    public void aFourthDayInARowShowsThePromptOnceWithinThreeDays() throws Exception {
        ChannelApk.install("sxt_2");
        usedYesterdayAfter(3);
        AppraiseUtils.INSTANCE.recordUse();
        assertEquals(4, (int) SafeKeyStore.INSTANCE.getOrDefault("appraise_use_day", 0));

        // The first call also records the showing, so appraise_has_shown becomes 1 and a second
        // call the same day returns false.
        assertTrue(AppraiseUtils.INSTANCE.shouldShowAppraise());
        assertEquals(1, (int) SafeKeyStore.INSTANCE.getOrDefault("appraise_has_shown", 0));
        assertFalse("shown today: no second prompt within three days", AppraiseUtils.INSTANCE.shouldShowAppraise());
    }

    @Test
    public void aShortStreakShowsNothing() throws Exception {
        ChannelApk.install("sxt_2");
        usedYesterdayAfter(2);
        AppraiseUtils.INSTANCE.recordUse();
        // 2 + 1 = 3 days, one short of the four that show the prompt.
        assertEquals(3, (int) SafeKeyStore.INSTANCE.getOrDefault("appraise_use_day", 0));
        assertFalse(AppraiseUtils.INSTANCE.shouldShowAppraise());
    }

    @Test
    public void afterRatingOrOnAnotherChannelNothingShows() throws Exception {
        ChannelApk.install("sxt_5");
        usedYesterdayAfter(5);
        AppraiseUtils.INSTANCE.recordUse();
        assertFalse("channel without 2, 3 or 8", AppraiseUtils.INSTANCE.shouldShowAppraise());

        ChannelApk.install("sxt_8");
        // On a channel that can show the prompt, a stored false still keeps it hidden.
        SafeKeyStore.INSTANCE.put("appraise_need_show", false);
        assertFalse("rated already", AppraiseUtils.INSTANCE.shouldShowAppraise());
    }
}
