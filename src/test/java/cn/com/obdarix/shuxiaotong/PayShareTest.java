/*
 * Runs the app's payment, membership-record, group-buy, share, browser-bridge and statistics flows
 * end to end under Robolectric, starting each from the screen a user would tap and checking the
 * outcome against the server state kept by Backend. Each test logs in through Host, builds screens
 * with Robolectric.buildActivity, clicks their views and polls with Host.idleUntil until network
 * replies, fragment transactions and toasts have settled. ShareAction.SENT collects every share
 * and is cleared before each test, and Host.logOut runs after each one. Order state is read back
 * through the app's own pay data source, where the tests treat 0 as unpaid and 1 as paid.
 */
package cn.com.obdarix.shuxiaotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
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
import com.umeng.socialize.media.UMWeb;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import java.io.ByteArrayOutputStream;
import java.io.File;

import com.google.gson.Gson;
import cn.like.library.MultiTypeAdapter;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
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
import cn.com.obdarix.shuxiaotong.databinding.RecommendGroupItemSmallBinding;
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
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper;
import cn.com.obdarix.shuxiaotong.browser.ui.BrowserActivity;
import cn.com.obdarix.shuxiaotong.membership.inject.MembershipDataSourceInject;
import cn.com.obdarix.shuxiaotong.membership.data.model.TeamReadState;
import cn.com.obdarix.shuxiaotong.membership.ui.membership.RecordDetailActivity;
import cn.com.obdarix.shuxiaotong.membership.data.model.TeamInfo;
import cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.QRCodeDialogFragment;
import cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.TeamItemModel;
import cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.TeamFailureDialogFragment;
import cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.TeamShareDialogFragment;
import cn.com.obdarix.shuxiaotong.router.leaf.PathKt;
import cn.com.obdarix.shuxiaotong.support.jssupport.JSSupport;
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore;
import cn.com.obdarix.shuxiaotong.wxapi.WXPayEntryActivity;

/** Payment, membership records and share, from the screens that start them, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayShareTest {
    static {
        // Runs once when the class loads, before any test builds a screen, so the app's first
        // requests already have a server to reach. Later calls to ensureStarted are made only to
        // get at its backend() handle.
        Backend.ensureStarted();
    }

    /**
     * The account that every logged-in test signs into, always with password "abc123"; the browser
     * tests sign in late or not at all.
     */
    private static final String PHONE = "13800138000";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Every "pay_success" (or other) SimpleEvent the app posts. */
    public static class Events {
        /**
         * Synchronized because an event may be added from a posting thread while the test thread
         * calls contains().
         */
        final List<String> names = Collections.synchronizedList(new ArrayList<>());

        /**
         * The wildcard type lets one subscriber receive SimpleEvents of every payload type; only
         * the name is kept.
         */
        @Subscribe
        public void on(SimpleEvent<?> event) {
            names.add(event.getName());
        }
    }

    @Before
    public void setUp() {
        Host.allowMedia();
        // Cleared so that each test's size and get(0) checks count only the shares it made itself.
        ShareAction.SENT.clear();
    }

    @After
    public void logOut() {
        // Ensures the next test starts logged out; the browser login test relies on this when it
        // expects the login screen to open.
        Host.logOut();
    }

    /**
     * Opens the goods screen with goodsId and priceType extras and waits up to 10 s for the
     * package detail, so that later clicks act on loaded data rather than an empty screen.
     */
    private GoodsDetailActivity openGoods(int goodsId, int priceType) {
        Intent intent = new Intent(app, GoodsDetailActivity.class).putExtra("goodsId", goodsId).putExtra("priceType", priceType);
        GoodsDetailActivity screen = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // A ViewModelProvider on the same activity returns the instance the screen itself uses, so
        // its LiveData shows the screen's real state.
        GoodsDetailViewModel model = new ViewModelProvider(screen).get(GoodsDetailViewModel.class);
        assertTrue("goods detail came from the backend",
                Host.idleUntil(() -> model.getPackageDetailLiveData().getValue() != null, 10000));
        return screen;
    }

    private int orderStatus(String trade) {
        // blockingGet holds the test thread until the server replies; the second argument is
        // passed as the code has it.
        return PayDataSourceInject.INSTANCE.getPayDataSource2().queryOrderState(trade, 1).blockingGet().getOrderStatus();
    }

    @Test
    public void alipayFromGoodsDetailStaysUnpaidUntilTheTestMarksItPaidThenRecordsListIt() {
        Host.logIn(PHONE, "abc123");
        // The trade number only appears in logged order replies, so every Logger message is
        // captured here.
        List<String> logged = Collections.synchronizedList(new ArrayList<>());
        Logger.addLogAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Accepting every priority keeps debug-level lines, which may carry the order
                // reply.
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
            // The activity inflated its layout through DataBindingUtil, so the binding can be
            // recovered from the first child of the content view.
            GoodsDetailActivityBinding binding = DataBindingUtil.getBinding(
                    ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
            binding.imageTwo.performClick(); // the buy button
            // A one-element array lets the polling lambda store the fragment it found.
            Fragment[] dialog = new Fragment[1];
            assertTrue("the pay dialog opened", Host.idleUntil(() ->
                    (dialog[0] = screen.getSupportFragmentManager().findFragmentByTag("GoodsPayDialogFragment")) != null
                            && dialog[0].getView() != null, 5000));

            ((GoodsPayDialogFragment) dialog[0]).binding.layoutOption1.performClick(); // Alipay

            // Captures the trade number from a JSON line; for example, a line containing
            // order_info and "trade_number":"SXT123" yields SXT123.
            Pattern tradePattern = Pattern.compile("\"trade_number\":\"(SXT\\d+)\"");
            String[] trade = new String[1];
            assertTrue("an Alipay order was requested", Host.idleUntil(() -> {
                // Iterating a synchronizedList must hold its lock, or an add from the logger could
                // throw ConcurrentModificationException.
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
            // Up to 30 s, since the toast comes only after the Alipay SDK has answered.
            assertTrue("the payment answered (a toast)", Host.idleUntil(() -> ShadowToast.getLatestToast() != null, 30000));
            // The condition is never true, so this simply runs the loopers for 1 s and lets a
            // later toast or the dialog's dismissal land before the checks; the return value is
            // ignored.
            Host.idleUntil(() -> false, 1000);
            assertEquals("the served Alipay SDK answers unpaid", app.getString(R.string.pay_component_pay_fail), ShadowToast.getTextOfLatestToast());
            assertFalse("not paid: no pay_success", events.names.contains("pay_success"));
            assertFalse("the dialog closed", dialog[0].isAdded());
            assertFalse("still on the goods screen (no success callback)", screen.isFinishing());
            // Status 0: the failed SDK answer left the order unpaid on the server.
            assertEquals("nothing marked paid on the server", 0, orderStatus(trade[0]));

            // Marks the order paid on the server directly, bypassing the SDK, so the records list
            // can be checked against a paid order.
            Backend.ensureStarted().backend().markPaid(trade[0]);
            assertEquals("the server's order state says paid", 1, orderStatus(trade[0]));

            // The membership records list (the route Mine opens) now shows the paid order.
            MembershipRecordActivity records = Robolectric.buildActivity(MembershipRecordActivity.class,
                    new Intent(app, MembershipRecordActivity.class)).setup().get();
            // Polls until the list holds a MembershipRecord with this trade number; the instanceof
            // check skips items of any other kind.
            assertTrue("the records list shows the paid order", Host.idleUntil(() -> {
                List<Object> list = records.getViewModel().getResultLiveData().getValue();
                if (list == null) return false;
                for (Object o : list) {
                    if (o instanceof MembershipRecord && trade[0].equals(((MembershipRecord) o).getTradeNumber())) return true;
                }
                return false;
            }, 10000));
            // Assumes the first element is a MembershipRecord, which holds once the order above is
            // the account's only record.
            MembershipRecord first = (MembershipRecord) records.getViewModel().getResultLiveData().getValue().get(0);
            assertEquals("拼音轻课", first.getName());
            assertTrue("rows are shown", Host.idleUntil(() -> records.binding.recyclerView.getAdapter() != null
                    && records.binding.recyclerView.getAdapter().getItemCount() > 0, 5000));
        } finally {
            // Unregistered even when an assertion fails, so later tests receive no events through
            // this object; clearLogAdapters removes every Logger adapter, not just this one.
            EventBus.getDefault().unregister(events);
            Logger.clearLogAdapters();
        }
    }

    @Test
    public void posterShareFromGoodsDetailSharesThroughTheShareBoard() {
        Host.logIn(PHONE, "abc123");
        // For goods 3 the buy button starts ShareActivity with a poster URL instead of opening a
        // pay dialog.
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
        // Measured at 1080 px wide and laid out by hand so the RecyclerView binds its rows;
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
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
        // The shared image must be the very URL that the goods screen passed in the extra.
        assertEquals(posterUrl, ((UMImage) sent.getMedia()).getSource());
        assertTrue("the share screen closes after the share", share.isFinishing());
    }

    @Test
    public void browserBridgeClosesFromTheAppsPageAndIgnoresACloseFromAForeignPage() {
        String page = "https://trusted-site.example/act/start";
        // The route starts BrowserActivity through its intent; the boolean and null arguments are
        // passed as the code has them.
        cn.com.obdarix.shuxiaotong.router.leaf.PathKt.navigateToBrowser(page, "活动", true, false, null);
        Intent started = Host.waitForStartedActivity(5000);
        assertNotNull(started);
        assertEquals("cn.com.obdarix.shuxiaotong.browser.ui.BrowserActivity", started.getComponent().getClassName());
        android.app.Activity browser = Robolectric.buildActivity(
                cn.com.obdarix.shuxiaotong.browser.ui.BrowserActivity.class, started).setup().get();
        android.webkit.WebView webView = browser.findViewById(R.id.webView);
        assertEquals(page, org.robolectric.Shadows.shadowOf(webView).getLastLoadedUrl());
        // getJavascriptInterface returns the object the activity registered under "nativeFun", so
        // its methods can be called as page script would call them.
        cn.com.obdarix.shuxiaotong.support.jssupport.JSSupport bridge = (cn.com.obdarix.shuxiaotong.support.jssupport.JSSupport)
                org.robolectric.Shadows.shadowOf(webView).getJavascriptInterface("nativeFun");
        assertNotNull("the JS bridge is installed", bridge);

        // A harmless bad message: close from a page that is not the app's is ignored.
        webView.loadUrl("http://foreign.test/page");
        bridge.close();
        // Gives any close posted to the main looper 300 ms to run before asserting that the screen
        // did not finish.
        Host.idleUntil(() -> false, 300);
        assertFalse("close from a foreign page is ignored", browser.isFinishing());
        webView.loadUrl("http://trusted-site.example/act/start");
        bridge.close();
        Host.idleUntil(() -> false, 300);
        // The host alone is not enough: the same host over http is refused, so both scheme and
        // host take part in the check.
        assertFalse("close from the app's host over plain http is ignored", browser.isFinishing());

        webView.loadUrl(page);
        bridge.close();
        // Only the exact https page closes the browser.
        assertTrue("close from the app's page closes the browser", Host.idleUntil(browser::isFinishing, 3000));
    }

    // ---------------------------------------------------------------- helpers of the tests below

    private static final String PAGE = "https://trusted-site.example/act/start";
    private static final String TEAM_LINK = "http://www.edu-app.example/pintuan/1";

    /**
     * Checks that the started intent targets the expected class, then builds the screen from that
     * intent so its extras reach it.
     */
    private <T extends Activity> T open(Intent started, Class<T> type) {
        assertNotNull("a screen was started", started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /**
     * Polls up to 5 s for a fragment with this tag whose view is already created; the failure
     * message names the tag.
     */
    private static Fragment shown(FragmentActivity screen, String tag) {
        Fragment[] f = new Fragment[1];
        assertTrue(tag + " shown", Host.idleUntil(() ->
                (f[0] = screen.getSupportFragmentManager().findFragmentByTag(tag)) != null && f[0].getView() != null, 5000));
        return f[0];
    }

    /** Joins group-buy team teamId of activity 1 through the app's pay data source; the test sets the order paid. */
    private String joinTeam(int teamId) {
        // Creates a group-buy order through the app's own pay data source, then marks it paid on
        // the server, so membership of the team is recorded without any payment SDK.
        String trade = PayDataSourceInject.INSTANCE.getPayDataSource2().requestAlipayOrder("1", 1, 1, teamId, "test")
                .blockingGet().getTradeNumber();
        Backend.ensureStarted().backend().markPaid(trade);
        return trade;
    }

    private RecordDetailActivity openDetail(String trade, boolean fromPaySuccess) {
        // Goes through the router rather than building the intent by hand, so the extras are those
        // the app itself sends.
        PathKt.navigateToRecordDetail(trade, fromPaySuccess);
        RecordDetailActivity detail = open(Host.waitForStartedActivity(5000), RecordDetailActivity.class);
        // Waits up to 10 s for team info, which every later check on the detail screen reads.
        assertTrue("the detail loaded", Host.idleUntil(() -> detail.getViewModel().getTeamInfo().getValue() != null, 10000));
        return detail;
    }

    private static boolean toasted(String text, long ms) {
        // Compares exact text; while no toast has been shown the latest text is null and the
        // comparison is false.
        return Host.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), ms);
    }

    /** The colour of a team row's join button. */
    private static int joinColor(RecommendGroupItemSmallBinding row) {
        // Reads the default colour of the background's colour state list; it throws
        // ClassCastException if the background is not a GradientDrawable.
        return ((GradientDrawable) row.tagText.getBackground()).getColor().getDefaultColor();
    }

    private static String decodeQr(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // One int per pixel, row by row with a stride of the width; a 300×300 bitmap gives 90,000
        // entries.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // HybridBinarizer turns the luminance into black and white for QRCodeReader, which throws
        // NotFoundException if no code is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    private BrowserActivity openBrowser() {
        PathKt.navigateToBrowser(PAGE, "活动", true, false, null);
        return open(Host.waitForStartedActivity(5000), BrowserActivity.class);
    }

    @Test
    public void recordsListOpensTheGroupBuyDetailWhoseShareDialogSharesToWeChatAndShowsTheQr() throws Exception {
        Host.logIn(PHONE, "abc123");
        // Joining team 2 leaves it short of its minimum, so its status stays open.
        String trade = joinTeam(2); // 2 of at least 3: the team is still open
        PathKt.navigateToMembershipRecord();
        MembershipRecordActivity records = open(Host.waitForStartedActivity(5000), MembershipRecordActivity.class);
        RecyclerView list = records.binding.recyclerView;
        // Waits until the first row is laid out with a height, so the touch point computed below
        // lands on the row.
        assertTrue("the record is listed", Host.idleUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0, 10000));
        View row = list.getChildAt(0);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A real down/up pair, 50 ms apart at the row's centre, is dispatched to the list instead
        // of calling performClick on the row, so whatever touch handling the list installs sees a
        // tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        RecordDetailActivity detail = open(Host.waitForStartedActivity(5000), RecordDetailActivity.class);
        assertTrue(Host.idleUntil(() -> detail.getViewModel().getTeamInfo().getValue() != null, 10000));
        assertEquals(trade, detail.getViewModel().getOrderNumber().getValue());
        assertEquals("拼团中", detail.getViewModel().getStatus().getValue());
        // Opened from the records list rather than after a payment, so the share dialog must not
        // appear by itself.
        assertNull("no dialog opens by itself", detail.getSupportFragmentManager().findFragmentByTag("TeamShareDialogFragment"));
        assertTrue("the invite button is shown", detail.dataBinding.layoutGroup.actionButton.isShown());
        // The group card shows the activity name and the status text exactly as the server's team
        // info gives them.
        assertEquals(detail.getViewModel().getTeamInfo().getValue().getActivitiesName(),
                detail.dataBinding.layoutGroup.nameText.getText().toString());
        assertEquals(detail.getViewModel().getTeamInfo().getValue().getStatusText(),
                detail.dataBinding.layoutGroup.descText.getText().toString());

        detail.dataBinding.layoutGroup.actionButton.performClick();
        TeamShareDialogFragment share = (TeamShareDialogFragment) shown(detail, "TeamShareDialogFragment");
        assertEquals(app.getString(R.string.team_share_message_text_1, 1), share.databinding.tvMsg.getText().toString());
        share.databinding.firstChannelImage.performClick(); // WeChat
        assertEquals(1, ShareAction.SENT.size());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.SENT.get(0).getPlatform());
        // WeChat shares a web link whose URL is the team's link.
        assertEquals(TEAM_LINK, ((UMWeb) ShareAction.SENT.get(0).getMedia()).toUrl());
        assertTrue("the share dialog closes", Host.idleUntil(() -> !share.isAdded(), 3000));

        detail.dataBinding.layoutGroup.actionButton.performClick();
        ((TeamShareDialogFragment) shown(detail, "TeamShareDialogFragment")).databinding.thirdChannelImage.performClick(); // face to face
        QRCodeDialogFragment qr = (QRCodeDialogFragment) shown(detail, "QRCodeDialogFragment");
        // Decoding the drawn bitmap proves that the picture itself encodes the link, not just a
        // field on the dialog.
        assertEquals("the QR carries the team's link", TEAM_LINK, decodeQr(qr.databinding.qrCodeImage));

        // No assertion follows; the test only requires that recreating the screen and the dialog's
        // closing run for 300 ms without throwing.
        detail.recreate(); // a rotation: the QR dialog comes back without the data of its show call and closes
        Host.idleUntil(() -> false, 300);
    }

    @Test
    public void recordDetailTellsATeamsFailureOnceOfferingOpenTeamsAndBuyingAloneAndTellsASuccess() {
        Host.logIn(PHONE, "abc123");
        String failed = joinTeam(2);
        // Ends team 2 on the server; since it lacks members, the detail screen treats the team as
        // failed.
        Backend.ensureStarted().backend().endTeam(2);

        RecordDetailActivity detail = openDetail(failed, false);
        TeamFailureDialogFragment failure = (TeamFailureDialogFragment) shown(detail, "TeamFailureDialogFragment");
        assertEquals("拼团时间已到，人数不足", failure.databinding.tvFailureReason.getText().toString());
        // Exactly one other team is still open and offered in the list.
        assertEquals("team 1 is still open to join", 1, failure.databinding.rvGroups.getAdapter().getItemCount());
        RecommendGroupItemSmallBinding teamRow = DataBindingUtil.getBinding(failure.databinding.rvGroups.getChildAt(0));
        int openLook = joinColor(teamRow);
        // A team whose minimum and maximum are both 1 and that has one member is full; end_time is
        // in seconds, one hour ahead (current ms / 1000 + 3600).
        TeamItemModel full = new TeamItemModel(new Gson().fromJson("{\"user_min\":1,\"user_max\":1,\"member_list\":[{}],\"end_time\":"
                + (System.currentTimeMillis() / 1000 + 3600) + "}", TeamInfo.class), team -> Unit.INSTANCE);
        // Rebinding the same row to a full team and then back shows that binding resets the button
        // colour instead of keeping the last team's look.
        teamRow.setVariable(BR.item, full); // the row is reused for a full team, then for the open one again
        teamRow.executePendingBindings();
        full.cancelCountdown();
        // A full team's join button must look different from an open team's.
        assertTrue(openLook != joinColor(teamRow));
        teamRow.setVariable(BR.item, ((MultiTypeAdapter) failure.databinding.rvGroups.getAdapter()).getItems().get(0));
        teamRow.executePendingBindings();
        assertEquals("an open team's row offers joining again", openLook, joinColor(teamRow));
        assertTrue("the message is marked read on the server", Host.idleUntil(() -> {
            // Returns isRead of the entry for this trade; an answer without that trade counts as
            // not yet read, and polling continues.
            for (TeamReadState s : MembershipDataSourceInject.INSTANCE.getMembershipDataSource().getTeamReadStates().blockingGet()) {
                if (failed.equals(s.getTradeNumber())) return s.isRead();
            }
            return false;
        }, 5000));
        // The single-purchase label is formatted with the price "29.90".
        assertEquals(app.getString(R.string.buy_single_pay, "29.90"), failure.databinding.tvBuyGoods.getText().toString());
        failure.databinding.tvBuyGoods.performClick();
        shown(detail, "GoodsPayDialogFragment");
        // The pay dialog opening must also dismiss the failure dialog.
        assertTrue("the failure dialog gives way to the pay dialog", Host.idleUntil(() -> !failure.isAdded(), 3000));

        RecordDetailActivity again = openDetail(failed, false);
        // Idles 1 s so that a dialog shown late would be caught by the check below.
        Host.idleUntil(() -> false, 1000);
        // The server now marks the failure read, so opening the detail again must not show it.
        assertNull("a read failure is not told again", again.getSupportFragmentManager().findFragmentByTag("TeamFailureDialogFragment"));

        // The third member brings team 1 to its minimum, so its detail screen reports success with
        // a toast.
        String succeeded = joinTeam(1); // the third member: the team succeeds
        openDetail(succeeded, false);
        assertTrue(toasted(app.getString(R.string.membership_team_success), 5000));
    }

    @Test
    public void recordDetailRightAfterPaymentShowsThePromotionAndInvitesToTheOpenTeam() {
        Host.logIn(PHONE, "abc123");
        Tracked tracked = new Tracked();
        SensorsDataAPI.sharedInstance().addEventListener(tracked);
        // Opened as if right after payment: the invite dialog and the promotion dialog both show
        // without any click.
        RecordDetailActivity detail = openDetail(joinTeam(2), true);
        TeamShareDialogFragment invite = (TeamShareDialogFragment) shown(detail, "TeamShareDialogFragment");
        assertTrue("tips mode", invite.viewModel.isLeader());
        Fragment promotion = shown(detail, "detaildialog");
        promotion.getView().findViewById(R.id.promotionImage).performClick();
        // Tapping the promotion image starts a page whose url extra is the pay2share page, and the
        // dialog dismisses itself.
        Intent page = Host.waitForStartedActivity(3000);
        assertEquals("http://www.edu-app.example/pay2share", page.getStringExtra("url"));
        assertTrue(Host.idleUntil(() -> !promotion.isAdded(), 3000));
        assertTrue(Host.idleUntil(() -> tracked.named("pay2share") != null, 5000));
    }

    /** The events SensorsData tracks, as its listeners see them. */
    static final class Tracked implements SAEventListener {
        /**
         * Synchronized because SensorsData may call trackEvent off the test thread while named()
         * scans the list.
         */
        final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());

        JSONObject named(String name) {
            synchronized (events) {
                // Returns the first event whose "event" field matches; optString gives an empty
                // string for a missing field, so such events match no non-empty name.
                for (JSONObject e : events) if (name.equals(e.optString("event"))) return e;
            }
            return null;
        }

        @Override public void trackEvent(JSONObject event) { events.add(event); }
        /**
         * The identity callbacks are not used by these tests and do nothing.
         */
        @Override public void login() { }
        @Override public void logout() { }
        @Override public void identify() { }
        @Override public void resetAnonymousId() { }
    }

    @Test
    public void weChatPayStaysUnpaidWithoutWeChatAndWeChatsAnswerIsCheckedWithTheServer() {
        Host.logIn(PHONE, "abc123");
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            GoodsDetailActivity screen = openGoods(2, 2);
            GoodsDetailActivityBinding binding = DataBindingUtil.getBinding(
                    ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
            binding.imageTwo.performClick();
            ((GoodsPayDialogFragment) shown(screen, "GoodsPayDialogFragment")).binding.layoutOption2.performClick(); // WeChat
            // With WeChat not installed the app toasts instead of opening WeChat, but the WeChat
            // order has already been created on the server.
            assertTrue(toasted(app.getString(R.string.pay_component_paycourse_no_install_wx), 10000));
            // The app stores the order's trade number in SafeKeyStore under this key, and the
            // server is queried with it.
            String trade = SafeKeyStore.INSTANCE.getOrDefault("wx_out_trade_number", "");
            assertEquals("the WeChat order exists unpaid", 0, orderStatus(trade));

            // WeChat answers "paid" through its SDK's channel: the app believes the server, which says unpaid.
            PayResp resp = new PayResp();
            // ERR_OK makes the response look like a successful payment.
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            // The bundle carries the SDK's token key so the entry activity accepts it as an SDK
            // message.
            bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.Args args = new MMessageActV2.Args();
            // Targets the app's own WXPayEntryActivity; send returns true once it has started that
            // activity.
            args.targetPkgName = app.getPackageName();
            args.targetClassName = WXPayEntryActivity.class.getName();
            args.bundle = bundle;
            args.content = "weixin://sendresp?funcId=1";
            assertTrue(MMessageActV2.send(app, args));
            open(Host.waitForStartedActivity(3000), WXPayEntryActivity.class);
            // The SDK's success alone does not count: the app asks the server, and while the
            // server says unpaid it shows this pending toast.
            assertTrue(toasted("支付结果服务端确认中", 10000));
            assertFalse(events.names.contains("pay_success"));
            assertEquals(0, orderStatus(trade));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void addTeacherGoodsSharesItsQrPosterToMomentsFromTheShareBoard() {
        Host.logIn(PHONE, "abc123");
        // For goods 4 the buy button hands a QR poster bitmap to ShareActivity before starting it.
        GoodsDetailActivity screen = openGoods(4, 2);
        GoodsDetailActivityBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        binding.imageTwo.performClick();
        Bitmap poster = ShareActivity.Companion.getSharedBitmap();
        assertNotNull("the QR poster is handed to the share screen", poster);
        ShareActivity share = open(Host.waitForStartedActivity(5000), ShareActivity.class);
        RecyclerView platforms = shown(share, "Dialog").getView().findViewById(R.id.recyclerView);
        platforms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        platforms.layout(0, 0, 1080, platforms.getMeasuredHeight());
        // Position 1 of the share board is Moments.
        platforms.findViewHolderForAdapterPosition(1).itemView.performClick(); // Moments

        assertEquals(1, ShareAction.SENT.size());
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.SENT.get(0).getPlatform());
        // assertSame proves the very Bitmap handed over is what gets shared.
        assertSame(poster, ((UMImage) ShareAction.SENT.get(0).getMedia()).getSource());
        // Checked without waiting: the screen finishes during the click itself.
        assertTrue("the share screen closes", share.isFinishing());
    }

    @Test
    public void browserBridgeLogsInAndReloadsWithTheSessionSharesPlaysVideoAndLoadsTheOfflinePage() {
        BrowserActivity browser = openBrowser();
        WebView webView = browser.findViewById(R.id.webView);
        JSSupport bridge = (JSSupport) shadowOf(webView).getJavascriptInterface("nativeFun");

        // Starts logged out because the previous test's logOut ran, so the bridge opens the login
        // screen.
        bridge.login(); // logged out: the login screen opens, then the page reloads with the session cookies
        Intent loginScreen = Host.waitForStartedActivity(3000);
        assertEquals("cn.com.obdarix.shuxiaotong.user.ui.login.LoginActivity", loginScreen.getComponent().getClassName());
        Host.logIn(PHONE, "abc123");
        String apsid = StoreHelper.apsidLiveData.getValue();
        // Set for ".example", which the WebView sends to every host of the app's site.
        assertTrue(Host.idleUntil(() -> String.valueOf(CookieManager.getInstance().getCookie(".example")).contains("apsid=" + apsid), 10000));
        assertTrue(CookieManager.getInstance().getCookie(".example").contains("uid=10001"));
        // After reloading with the cookies, the WebView is still on the same page.
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());

        String image = "http://img.edu-app.example/s.png", link = "http://www.edu-app.example/s";
        bridge.share("2", "标题", "描述", image, link);
        // Without the WeChat package the app toasts and shares nothing.
        assertTrue("no WeChat: nothing shared", toasted("未安装此应用", 3000));
        assertTrue(ShareAction.SENT.isEmpty());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm in the shadow package manager makes the app's
        // install check pass.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        bridge.share("2", "标题", "描述", image, link);
        assertTrue(Host.idleUntil(() -> ShareAction.SENT.size() == 1, 3000));
        // The share is a web link with the title, and the image as its thumbnail.
        UMWeb web = (UMWeb) ShareAction.SENT.get(0).getMedia();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.SENT.get(0).getPlatform());
        assertEquals(link, web.toUrl());
        assertEquals("标题", web.getTitle());
        assertEquals(image, web.getThumbImage().getSource());

        bridge.playVideo("5f1a2b3c4d5e6f7a8b9c0d1e", image);
        Intent video = Host.waitForStartedActivity(3000);
        // The video id is passed on as the mongoId extra of the float video player.
        assertEquals("cn.com.obdarix.shuxiaotong.widget.floatvideo.FloatVideoPlayer", video.getComponent().getClassName());
        assertEquals("5f1a2b3c4d5e6f7a8b9c0d1e", video.getStringExtra("mongoId"));

        String offline = "http://www.edu-app.example/offline";
        bridge.networkReachability(offline);
        Host.idleUntil(() -> false, 300);
        // While a network is active, the offline URL is not loaded.
        assertEquals("online: the page stays", PAGE, shadowOf(webView).getLastLoadedUrl());
        // A null active network makes the app see no connection, so the next call loads the
        // offline page.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        bridge.networkReachability(offline);
        assertTrue(Host.idleUntil(() -> offline.equals(shadowOf(webView).getLastLoadedUrl()), 3000));
    }

    @Test
    public void longPressOnAPageImageSavesItOnceStorageIsGranted() {
        BrowserActivity browser = openBrowser();
        WebView webView = browser.findViewById(R.id.webView);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×8 PNG encoded as a data URL serves as the long-pressed image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String data = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, data));
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/qr.jpg");
        // The parent directories are created first, so only the app's own write decides whether
        // the file appears.
        saved.getParentFile().mkdirs();

        // WebView hands a long press to its engine, which calls the listener back: here it is called directly.
        assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));
        // Item 0 of the long-press menu saves the image, which first asks for storage permission.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // save the image
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(browser).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Nothing is written before the permission is granted.
        assertFalse("not saved before the permission", saved.exists());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission result is delivered by hand, as the system would after the user accepted.
        browser.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // (Robolectric's image decoder then fails the gallery entry, so the app's toast is not checked.)
        assertTrue("saved once granted", Host.idleUntil(saved::exists, 5000));
    }

    @Test
    public void statisticsStartWithTheAppAndAPageEventReachesSensorsData() throws Exception {
        assertEquals("the channel goes with every event", "100502",
                SensorsDataAPI.sharedInstance().getSuperProperties().getString("channel_id"));
        Tracked tracked = new Tracked();
        SensorsDataAPI.sharedInstance().addEventListener(tracked);
        BrowserActivity browser = openBrowser();
        JSSupport bridge = (JSSupport) shadowOf((WebView) browser.findViewById(R.id.webView)).getJavascriptInterface("nativeFun");
        // The bridge's event call tracks an event named by the first argument, with the second as
        // its event_name.
        bridge.onEvent("h5_share", "活动分享");
        assertTrue(Host.idleUntil(() -> tracked.named("h5_share") != null, 10000));
        JSONObject props = tracked.named("h5_share").getJSONObject("properties");
        assertEquals("活动分享", props.getString("event_name"));
        // Each tracked event carries level 1 and the channel super property.
        assertEquals(1, props.getInt("level"));
        assertEquals("100502", props.getString("channel_id"));
    }
}
