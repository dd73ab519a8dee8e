package cn.com.obdarix.shuxiaotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.obdarix.shuxiaotong.databinding.GoodsDetailActivityBinding;
import cn.com.obdarix.shuxiaotong.host.Backend;
import cn.com.obdarix.shuxiaotong.host.Host;
import cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsDetailActivity;
import cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsDetailViewModel;
import cn.com.obdarix.shuxiaotong.membership.data.model.MembershipRecord;
import cn.com.obdarix.shuxiaotong.membership.ui.membership.GoodsPayDialogFragment;
import cn.com.obdarix.shuxiaotong.membership.ui.membership.MembershipRecordActivity;
import cn.com.obdarix.shuxiaotong.pay.inject.PayDataSourceInject;
import cn.com.obdarix.shuxiaotong.router.eventbusmodel.SimpleEvent;
import cn.com.obdarix.shuxiaotong.social.ShareActivity;
import cn.com.obdarix.shuxiaotong.user.inject.Inject;

/** B2 payment, B1 membership records and O1 share, from the screens that start them, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayShareTest {
    static {
        Backend.ensureStarted();
    }

    private static final String PHONE = "13800138000";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Every "pay_success" (or other) SimpleEvent the app posts. */
    public static class Events {
        final List<String> names = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void on(SimpleEvent<?> event) {
            names.add(event.getName());
        }
    }

    @Before
    public void setUp() {
        Host.allowMedia();
        ShareAction.SENT.clear();
    }

    private void login() {
        boolean[] done = new boolean[1];
        Inject.INSTANCE.getUserDataSource().loginByPwd(PHONE, "abc123")
                .subscribe(m -> done[0] = true, e -> { throw new AssertionError("login failed", e); });
        assertTrue("logged in", Host.idleUntil(() -> done[0], 10000));
    }

    private GoodsDetailActivity openGoods(int goodsId, int priceType) {
        Intent intent = new Intent(app, GoodsDetailActivity.class).putExtra("goodsId", goodsId).putExtra("priceType", priceType);
        GoodsDetailActivity screen = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        GoodsDetailViewModel model = new ViewModelProvider(screen).get(GoodsDetailViewModel.class);
        assertTrue("goods detail came from the backend",
                Host.idleUntil(() -> model.getPackageDetailLiveData().getValue() != null, 10000));
        return screen;
    }

    private int orderStatus(String trade) {
        return PayDataSourceInject.INSTANCE.getPayDataSource2().queryOrderState(trade, 1).blockingGet().getOrderStatus();
    }

    @Test
    public void alipayFromGoodsDetailStaysUnpaidUntilTheTestMarksItPaidThenRecordsListIt() {
        login();
        List<String> logged = Collections.synchronizedList(new ArrayList<>());
        Logger.addLogAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }

            @Override
            public void log(int priority, String tag, String message) {
                logged.add(message);
            }
        });
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            GoodsDetailActivity screen = openGoods(2, 2);
            GoodsDetailActivityBinding binding = DataBindingUtil.getBinding(
                    ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
            binding.imageTwo.performClick(); // the buy button
            Fragment[] dialog = new Fragment[1];
            assertTrue("the pay dialog opened", Host.idleUntil(() ->
                    (dialog[0] = screen.getSupportFragmentManager().findFragmentByTag("GoodsPayDialogFragment")) != null
                            && dialog[0].getView() != null, 5000));

            ((GoodsPayDialogFragment) dialog[0]).binding.layoutOption1.performClick(); // Alipay

            Pattern tradePattern = Pattern.compile("\"trade_number\":\"(SXT\\d+)\"");
            String[] trade = new String[1];
            assertTrue("an Alipay order was requested", Host.idleUntil(() -> {
                synchronized (logged) {
                    for (String line : logged) {
                        Matcher m = tradePattern.matcher(line);
                        if (line.contains("order_info") && m.find()) {
                            trade[0] = m.group(1);
                            return true;
                        }
                    }
                }
                return false;
            }, 10000));
            assertTrue("the payment answered (a toast)", Host.idleUntil(() -> ShadowToast.getLatestToast() != null, 30000));
            Host.idleUntil(() -> false, 1000);
            assertEquals("the served Alipay SDK answers unpaid", app.getString(R.string.pay_component_pay_fail), ShadowToast.getTextOfLatestToast());
            assertFalse("not paid: no pay_success", events.names.contains("pay_success"));
            assertFalse("the dialog closed", dialog[0].isAdded());
            assertFalse("still on the goods screen (no success callback)", screen.isFinishing());
            assertEquals("nothing marked paid on the server", 0, orderStatus(trade[0]));

            Backend.ensureStarted().backend().markPaid(trade[0]);
            assertEquals("the server's order state says paid", 1, orderStatus(trade[0]));

            // B1: the membership records list (the route Mine opens) now shows the paid order.
            MembershipRecordActivity records = Robolectric.buildActivity(MembershipRecordActivity.class,
                    new Intent(app, MembershipRecordActivity.class)).setup().get();
            assertTrue("the records list shows the paid order", Host.idleUntil(() -> {
                List<Object> list = records.getViewModel().getResultLiveData().getValue();
                if (list == null) return false;
                for (Object o : list) {
                    if (o instanceof MembershipRecord && trade[0].equals(((MembershipRecord) o).getTradeNumber())) return true;
                }
                return false;
            }, 10000));
            MembershipRecord first = (MembershipRecord) records.getViewModel().getResultLiveData().getValue().get(0);
            assertEquals("拼音轻课", first.getName());
            assertTrue("rows are shown", Host.idleUntil(() -> records.binding.recyclerView.getAdapter() != null
                    && records.binding.recyclerView.getAdapter().getItemCount() > 0, 5000));
        } finally {
            EventBus.getDefault().unregister(events);
            Logger.clearLogAdapters();
        }
    }

    @Test
    public void posterShareFromGoodsDetailSharesThroughTheShareBoard() {
        login();
        GoodsDetailActivity screen = openGoods(3, 2);
        GoodsDetailActivityBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        binding.imageTwo.performClick(); // the buy button
        Intent started = Host.waitForStartedActivity(5000);
        assertNotNull(started);
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        String posterUrl = started.getStringExtra("imageurl");
        assertNotNull(posterUrl);

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
        Fragment[] board = new Fragment[1];
        assertTrue("the share board opened", Host.idleUntil(() ->
                (board[0] = share.getSupportFragmentManager().findFragmentByTag("Dialog")) != null && board[0].getView() != null, 5000));
        RecyclerView platforms = board[0].getView().findViewById(R.id.recyclerView);
        platforms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        platforms.layout(0, 0, 1080, platforms.getMeasuredHeight());
        RecyclerView.ViewHolder wechat = platforms.findViewHolderForAdapterPosition(0);
        assertNotNull("the WeChat entry is shown", wechat);

        wechat.itemView.performClick();
        Host.idleUntil(() -> share.isFinishing(), 3000);

        assertEquals(1, ShareAction.SENT.size());
        ShareAction sent = ShareAction.SENT.get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, sent.getPlatform());
        assertEquals(posterUrl, ((UMImage) sent.getMedia()).getSource());
        assertTrue("the share screen closes after the share", share.isFinishing());
    }

    @Test
    public void browserBridgeClosesFromTheAppsPageAndIgnoresACloseFromAForeignPage() {
        String page = "http://www.edu-app.example/act/start";
        cn.com.obdarix.shuxiaotong.router.leaf.PathKt.navigateToBrowser(page, "活动", true, false, null);
        Intent started = Host.waitForStartedActivity(5000);
        assertNotNull(started);
        assertEquals("cn.com.obdarix.shuxiaotong.browser.ui.BrowserActivity", started.getComponent().getClassName());
        android.app.Activity browser = Robolectric.buildActivity(
                cn.com.obdarix.shuxiaotong.browser.ui.BrowserActivity.class, started).setup().get();
        android.webkit.WebView webView = browser.findViewById(R.id.webView);
        assertEquals(page, org.robolectric.Shadows.shadowOf(webView).getLastLoadedUrl());
        cn.com.obdarix.shuxiaotong.support.jssupport.JSSupport bridge = (cn.com.obdarix.shuxiaotong.support.jssupport.JSSupport)
                org.robolectric.Shadows.shadowOf(webView).getJavascriptInterface("nativeFun");
        assertNotNull("the JS bridge is installed", bridge);

        // onEvent reaches the statistics without harm, the page stays.
        bridge.onEvent("browser_test", "浏览器测试");
        Host.idleUntil(() -> false, 300);
        assertFalse(browser.isFinishing());

        // A harmless bad message: close from a page that is not the app's is ignored.
        webView.loadUrl("http://foreign.test/page");
        bridge.close();
        Host.idleUntil(() -> false, 300);
        assertFalse("close from a foreign page is ignored", browser.isFinishing());

        webView.loadUrl(page);
        bridge.close();
        assertTrue("close from the app's page closes the browser", Host.idleUntil(browser::isFinishing, 3000));
    }
}
