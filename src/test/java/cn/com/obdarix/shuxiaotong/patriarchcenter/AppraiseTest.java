package cn.com.obdarix.shuxiaotong.patriarchcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.obdarix.shuxiaotong.patriarchcenter.util.AppraiseUtis;
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore;

/** The appraise prompt follows the days of use that the start records (AppraiseUtis.recordUse). */
@RunWith(RobolectricTestRunner.class)
public class AppraiseTest {
    private static final long DAY = 24L * 3600 * 1000;

    /** The app was last used yesterday, after a streak of the given number of days. */
    private static void usedYesterdayAfter(int days) {
        SafeKeyStore.INSTANCE.put("appraise_last_use", System.currentTimeMillis() - DAY);
        SafeKeyStore.INSTANCE.put("appraise_use_day", days);
    }

    @Test
    public void aFourthDayInARowShowsThePromptOnceWithinThreeDays() throws Exception {
        ChannelApk.install("sxt_2");
        usedYesterdayAfter(3);
        AppraiseUtis.INSTANCE.recordUse();
        assertEquals(4, (int) SafeKeyStore.INSTANCE.getOrDefault("appraise_use_day", 0));

        assertTrue(AppraiseUtis.INSTANCE.shouldShowAppraise());
        assertEquals(1, (int) SafeKeyStore.INSTANCE.getOrDefault("appraise_has_shown", 0));
        assertFalse("shown today: no second prompt within three days", AppraiseUtis.INSTANCE.shouldShowAppraise());
    }

    @Test
    public void aShortStreakShowsNothing() throws Exception {
        ChannelApk.install("sxt_2");
        usedYesterdayAfter(2);
        AppraiseUtis.INSTANCE.recordUse();
        assertEquals(3, (int) SafeKeyStore.INSTANCE.getOrDefault("appraise_use_day", 0));
        assertFalse(AppraiseUtis.INSTANCE.shouldShowAppraise());
    }

    @Test
    public void afterRatingOrOnAnotherChannelNothingShows() throws Exception {
        ChannelApk.install("sxt_5");
        usedYesterdayAfter(5);
        AppraiseUtis.INSTANCE.recordUse();
        assertFalse("channel without 2, 3 or 8", AppraiseUtis.INSTANCE.shouldShowAppraise());

        ChannelApk.install("sxt_8");
        SafeKeyStore.INSTANCE.put("appraise_need_show", false);
        assertFalse("rated already", AppraiseUtis.INSTANCE.shouldShowAppraise());
    }
}
