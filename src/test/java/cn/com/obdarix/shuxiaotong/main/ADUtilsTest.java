/*
 * Checks ADUtils.shouldShow against its frequency rules. All calls share state, so their order
 * matters. Frequency 0 is always shown, a new picture is shown, and a frequency-1 advert already
 * shown is refused. Once the stored last-show time is pushed 25 hours back, that advert is allowed
 * again.
 */
package cn.com.obdarix.shuxiaotong.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.AdvertModel;
import cn.com.obdarix.shuxiaotong.patriarchcenter.util.ADUtils;
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore;

/** The index's advert dialog frequency rules. */
@RunWith(RobolectricTestRunner.class)
public class ADUtilsTest {
    private static AdvertModel ad(String pic, String frequency) {
        // Only the picture and the frequency change between calls; the title, link and the other
        // fields stay fixed.
        return new AdvertModel("活动", "", "http://www.edu-app.example/act/1", "", "", frequency, pic);
    }

    @Test
    public void everyTimeOncePerDayAndANewAdvert() {
        assertTrue(ADUtils.INSTANCE.shouldShow(ad("a.png", "0")));
        assertTrue("frequency 0 shows again", ADUtils.INSTANCE.shouldShow(ad("a.png", "0")));

        // The first call for b.png must succeed, because the assertion that follows depends on
        // this call having recorded a show.
        assertTrue("another advert shows", ADUtils.INSTANCE.shouldShow(ad("b.png", "1")));
        assertFalse("the same daily advert is not shown twice in a day", ADUtils.INSTANCE.shouldShow(ad("b.png", "1")));

        // Writes the time shouldShow compares against. 25 hours earlier is more than a day, so the
        // next check falls outside the once-per-day window.
        SafeKeyStore.INSTANCE.put("last_show_time", System.currentTimeMillis() - 25L * 60 * 60 * 1000);
        assertTrue("a day later it shows again", ADUtils.INSTANCE.shouldShow(ad("b.png", "1")));
    }
}
