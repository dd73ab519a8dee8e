package cn.com.obdarix.shuxiaotong;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appBoots() {
        assertNotNull(RuntimeEnvironment.getApplication());
        assertNotNull(SXTApplication.instance);
        assertNotNull("the manifest's InitContentProvider ran", cn.com.obdarix.shuxiaotong.netlib.util.AppEnvironment.Companion.getContext());
    }
}
