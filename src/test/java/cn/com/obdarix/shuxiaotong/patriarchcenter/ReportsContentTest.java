/*
 * Exercises the parents' centre screens against the backend server: the week report list, detail
 * and share, book knowledge units, the voice player and its list, and the WeChat account dialog.
 * Tests log in through the user data source and reach screens through PathKt's router. open()
 * takes the started intent, checks its class and builds the activity with Robolectric. Results are
 * read from bindings and view models, or from what the app hands out: the next started intent, the
 * latest toast, or ShareAction.SENT, where each share is recorded. Login state outlives a test, so
 * each test logs out afterwards, and drain() discards screens that a leftover callback starts.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.Supplier;

import cn.com.obdarix.shuxiaotong.databinding.PatriarchCenterItemLearnDetailBinding;
import cn.com.obdarix.shuxiaotong.databinding.WeChatAccountFragmentBinding;
import cn.com.obdarix.shuxiaotong.databinding.WeekReportListItemBinding;
import cn.com.obdarix.shuxiaotong.databinding.WeekReportTotalBinding;
import cn.com.obdarix.shuxiaotong.host.Backend;
import cn.com.obdarix.shuxiaotong.host.Host;
import cn.com.obdarix.shuxiaotong.main.data.model.HistogramDetail;
import cn.com.obdarix.shuxiaotong.main.inject.MainDataSourceInject;
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekData;
import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.PatriarchCenterDataSourceInject;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.book.BookKnowledgeActivity;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.VoiceListFragment;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.VoicePlayingActivity;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.ReportShareActivity;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.WeekReportDetailActivity;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.WeekReportDetailViewModel;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.WeekReportListActivity;
import cn.com.obdarix.shuxiaotong.patriarchcenter.view.ServiceLayout;
import cn.com.obdarix.shuxiaotong.router.leaf.PathKt;
import cn.com.obdarix.shuxiaotong.social.ShareActivity;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.LoadRetryState;
import cn.com.obdarix.shuxiaotong.user.inject.Inject;
import io.reactivex.Completable;
import io.reactivex.Single;

/** Week reports and their share, book knowledge, voice playing and its list, the WeChat account, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportsContentTest {
    static {
        // Runs once when the class loads, before any test; later ensureStarted calls return the
        // same server.
        Backend.ensureStarted();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // SENT is emptied before each test, so it holds only this test's shares.
        Host.allowMedia();
        ShareAction.SENT.clear();
    }

    @After
    public void logOut() {
        Host.logOut();
    }

    // ------------------------------------------------------------------ helpers

    private static <T> T await(Single<T> single) {
        // Holds either the emitted value or the error; a Single that never answers fails the
        // assertion after 10 s.
        Object[] out = new Object[1];
        single.subscribe(v -> out[0] = v, e -> out[0] = e);
        assertTrue("the server answered", Host.idleUntil(() -> out[0] != null, 10000));
        // A server error is rethrown as a test failure with the error as its cause.
        if (out[0] instanceof Throwable) throw new AssertionError((Throwable) out[0]);
        @SuppressWarnings("unchecked") T value = (T) out[0];
        return value;
    }

    private static void await(Completable completable) {
        // A completion is mapped to true, so the Single form can wait for it.
        await(completable.toSingleDefault(true));
    }

    /** Logs in as the seed user (or another phone by SMS code) and loads the user info, as the app does. */
    private void login(String phone) {
        // A null phone means a password login of the fixed account; any other phone goes through
        // an SMS code read back from the server.
        if (phone == null) {
            await(Inject.INSTANCE.getUserDataSource().loginByPwd("13800138000", "abc123"));
        } else {
            await(Inject.INSTANCE.getUserDataSource().sendPhoneCode(phone, "0"));
            await(Inject.INSTANCE.getUserDataSource().login(phone, Backend.ensureStarted().smsCode(phone)));
        }
        // User info is loaded after either kind of login, so the stored user is complete before
        // screens read it.
        await(Inject.INSTANCE.getUserDataSource().getUserInfo());
        drain();
    }

    /** Drops screens a previous test's pending re-login callback opens once this test logs in (singletons outlive a test). */
    private void drain() {
        // Lets pending callbacks run for 200 ms, then pops every started intent queued on the
        // application until none is left.
        Host.idleUntil(() -> false, 200);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // not this test's screen
        }
    }

    /** The activity the app has just started, created as Android would. */
    private static <T extends Activity> T open(Class<T> type) {
        // Unlike waitForStartedActivity's other callers, this requires the exact class name, and
        // it fails if nothing starts within 10 s.
        Intent next = Host.waitForStartedActivity(10000);
        assertNotNull("no screen was opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The built screen is not tracked for closing; Host.logOut after each test is the only
        // cleanup.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static <T> T waitFor(Supplier<T> value) {
        Object[] out = new Object[1];
        // Polls the supplier until it returns non-null, up to 10 s, and returns that value.
        assertTrue("it appeared", Host.idleUntil(() -> (out[0] = value.get()) != null, 10000));
        @SuppressWarnings("unchecked") T found = (T) out[0];
        return found;
    }

    private static View layout(View view) {
        // Measures at exactly 1080 wide and at most 1920 high, then lays the view out at its
        // measured height, so recycler rows get bound and placed without a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    private static View row(RecyclerView list, int position) {
        layout(list);
        // After that layout pass, only rows that fit in the 1920 height have holders, so a
        // position further down returns null and fails.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is shown", holder);
        return holder.itemView;
    }

    /** Every visible text under a view, joined by '|'. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A hidden view and everything under it add nothing. A TextView adds its own text and a
        // "|", and a group adds its children in order, so a row with visible texts "a" and "b"
        // gives "a|b|".
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static View find(View view, java.util.function.Predicate<View> wanted) {
        // Depth-first in child order, testing the view itself before its children, and returning
        // the first match or null.
        if (wanted.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // Matches the exact text with contentEquals, so a longer text that contains it does not
        // match.
        return find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static void tap(RecyclerView list, View row) {
        // Sends a DOWN and then an UP 50 ms later at the row's centre to the list, which reaches
        // touch listeners on the recycler as a performClick on the row would not; the main looper
        // is then idled so the tap is handled.
        long t = SystemClock.uptimeMillis();
        // The row's left and top are relative to the list, which is the frame the list's touch
        // events use.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shownFragment(FragmentActivity host, String tag) {
        // Returns only once the fragment with the tag has a view, waiting up to 10 s.
        return waitFor(() -> {
            Fragment f = host.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null ? f : null;
        });
    }

    /** The share screen's board: picks WeChat and returns what the share service was handed. */
    private static ShareAction shareToWeChat(Intent intent) {
        // The share board is a fragment tagged "Dialog" on the share screen; row 0 of its platform
        // list is the one checked below to be WEIXIN.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        RecyclerView platforms = shownFragment(share, "Dialog").getView().findViewById(R.id.recyclerView);
        row(platforms, 0).performClick();
        // Gives the screen up to 3 s to finish after the pick; finishing is not asserted, only the
        // recorded share.
        Host.idleUntil(share::isFinishing, 3000);
        // Exactly one share must be recorded, since setUp emptied the list.
        assertEquals(1, ShareAction.SENT.size());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.SENT.get(0).getPlatform());
        return ShareAction.SENT.get(0);
    }

    private WeekReportListActivity openWeekReports() {
        PathKt.navigateToWeekReportList(); // Mine's first entry
        WeekReportListActivity list = open(WeekReportListActivity.class);
        RecyclerView rows = list.getBinding().recyclerView;
        // Returns once either a result has arrived or the load/retry overlay shows, which is how
        // an empty list appears.
        Host.idleUntil(() -> list.getBinding().getViewModel().getResultLiveData().getValue() != null
                || LoadRetryState.of(rows).getShowing(), 10000);
        return list;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void p8WeekReportListOpensTheDetailWhoseShareHandsTheReportImageToTheShareService() {
        login(null);
        RecyclerView rows = openWeekReports().getBinding().recyclerView;
        // Row 0 is the total row, and rows 1 and 2 are the two weeks.
        assertEquals("the total row and the two weeks", 3, rows.getAdapter().getItemCount());
        WeekReportListItemBinding week = DataBindingUtil.getBinding(row(rows, 1));
        assertEquals("2024-03-11-2024-03-17", week.textViewTime.getText().toString());
        assertEquals("36", week.textViewLearningItems.getText().toString());

        week.textViewShare.performClick();
        WeekReportDetailActivity detail = open(WeekReportDetailActivity.class);
        // The detail shows the week's date range in parentheses.
        assertTrue(Host.idleUntil(() -> "(2024-03-11-2024-03-17)".contentEquals(detail.getBinding().daysText.getText()), 10000));

        detail.getBinding().wechatIdText.performClick(); // the detail's share
        ReportShareActivity share = open(ReportShareActivity.class);
        // texts() separates texts with "|", so a check such as "|36|" matches a text that is
        // exactly 36, not one that merely contains it.
        String shown = texts(share.getDataBinding().scrollView);
        assertTrue(shown, shown.contains("在乐学APP快乐学习5天|") && shown.contains("|36|") && shown.contains("|12|")
                && shown.contains("小明|"));

        // Storage permission is granted before the save, so the snapshot of the page can be
        // written.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        share.findViewById(R.id.tvRightText).performClick();
        Intent toShare = Host.waitForStartedActivity(5000);
        assertEquals(ShareActivity.class.getName(), toShare.getComponent().getClassName());
        // The snapshot reaches the share screen as a file path extra, and the file must not be
        // empty.
        File image = new File(toShare.getStringExtra("shareImgPath"));
        assertTrue("the page snapshot was written", image.length() > 0);
        ShareAction sent = shareToWeChat(toShare);
        // The share carries the same file as its image source, plus the invitation text.
        assertEquals(image, ((UMImage) sent.getMedia()).getSource());
        assertEquals("小明邀你一起来学汉字", sent.getText());
    }

    @Test
    public void p9BookKnowledgeLessonOpensTheLessonPageInTheBrowser() {
        login(null);
        await(MainDataSourceInject.INSTANCE.getMainDataSource().setLastBook("1")); // the bookshelf's chosen book
        // Submitting a code puts the account in service; a lesson without service only shows a
        // toast, as the rule test below shows.
        await(PatriarchCenterDataSourceInject.INSTANCE.getPatriarchCenterDataSource().submitCode("SXT2024A0001"));
        await(Inject.INSTANCE.getUserDataSource().getUserInfo()); // in service now
        drain();

        PathKt.navigateToBookList(); // Mine's third entry
        BookKnowledgeActivity books = open(BookKnowledgeActivity.class);
        RecyclerView units = books.getDatabinding().recyclerView;
        // Book 1 has two units.
        assertTrue(Host.idleUntil(() -> units.getAdapter() != null && units.getAdapter().getItemCount() == 2, 10000));
        View unit = row(units, 0);
        // Only the start of the unit's texts is checked: the unit's title, then its lessons in
        // order.
        assertTrue(texts(unit), texts(unit).startsWith("第一单元|天地人|金木水火土|"));
        assertEquals(View.GONE, books.getDatabinding().emptyText.getVisibility());
        assertEquals("the title bar names the book", "一年级上册语文", ((TextView) books.findViewById(R.id.tvTitle)).getText().toString());

        ((View) find(unit, "天地人").getParent()).performClick();
        // The click above lands on the lesson text's parent, and the browser is started with url
        // and cookies extras.
        Intent page = Host.waitForStartedActivity(5000);
        assertEquals("cn.com.obdarix.shuxiaotong.browser.ui.BrowserActivity", page.getComponent().getClassName());
        assertEquals("https://k12.learning.example/knowledge?id=", page.getStringExtra("url"));
        // cookies is a Kotlin Pair of a domain and a cookie value, compared with equals.
        assertEquals(new kotlin.Pair<>(".learning.example", "knowledgeId=p1"), page.getSerializableExtra("cookies"));
    }

    @Test
    public void p10LearningItemsVoicePlaysPausesAndTheServersVoiceListResumesIt() {
        login(null);
        // The first learning item of page 1 comes from the server and is bound by hand below, not
        // through the screen that lists it.
        HistogramDetail learned = await(PatriarchCenterDataSourceInject.INSTANCE.getPatriarchCenterDataSource().getHistogramDetails(1)).get(0);
        // A bare FragmentActivity only provides a context for inflating the item layout.
        FragmentActivity mine = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PatriarchCenterItemLearnDetailBinding item = DataBindingUtil.inflate(LayoutInflater.from(mine),
                R.layout.patriarch_center_item_learn_detail, null, false);
        item.setVariable(2, learned);
        // Pending bindings run now, so the texts and the click listener are in place before the
        // click.
        item.executePendingBindings();
        item.textVoice.performClick(); // the learning item's dubbing voice

        VoicePlayingActivity player = open(VoicePlayingActivity.class);
        // Waits up to 10 s for the view model to report the audio prepared before checking texts
        // and pressing play.
        assertTrue("prepared", Host.idleUntil(() -> player.getViewModel().getPrepared(), 10000));
        assertEquals("天|类型:  语音评测练习|相关课文:  天地人|", texts(player.getDataBinding().titleText)
                + texts(player.getDataBinding().typeLabel) + texts(player.getDataBinding().bookText));
        // Play toggles: the first click starts the player and switches the icon to pause, and the
        // second pauses it and switches the icon back to play.
        player.getDataBinding().playButton.performClick();
        assertTrue(player.getViewModel().getMediaPlayer().isPlaying());
        assertEquals(R.drawable.pause, (int) player.getViewModel().getPlayIconRes().getValue());
        player.getDataBinding().playButton.performClick();
        assertFalse(player.getViewModel().getMediaPlayer().isPlaying());
        assertEquals(R.drawable.play, (int) player.getViewModel().getPlayIconRes().getValue());

        player.getDataBinding().refreshButton.performClick(); // the voice list
        VoiceListFragment list = (VoiceListFragment) shownFragment(player, "VoiceListFragment");
        RecyclerView voices = list.getDataBinding().recyclerView;
        // The server lists one voice.
        assertTrue(Host.idleUntil(() -> voices.getAdapter() != null && voices.getAdapter().getItemCount() == 1, 10000));
        View voice = row(voices, 0);
        assertEquals("语音评测|—   天地人|", texts(voice));
        // Tapping the voice that is loaded and paused resumes it, and its item's status in the
        // list becomes 1.
        tap(voices, voice); // the shown (paused) voice resumes
        assertTrue(player.getViewModel().getMediaPlayer().isPlaying());
        assertEquals(1, ((cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.VoiceItem)
                list.getViewModel().getPageLiveData().getValue().get(0)).getStatus());
    }

    @Test
    public void p12WeChatAccountFromTheServiceEntrySavesTheQrImage() {
        // ServiceLayout is set directly as the content of a bare activity, with no layout file
        // around it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceLayout service = new ServiceLayout(host);
        host.setContentView(service);
        service.performClick(); // expands
        // After the click that expands it, a click on root opens the account dialog, tagged
        // "wechataccountFragment".
        service.findViewById(R.id.root).performClick();
        Fragment dialog = shownFragment(host, "wechataccountFragment");
        WeChatAccountFragmentBinding binding = DataBindingUtil.getBinding(dialog.getView());
        assertTrue("the service advert from the server", Host.idleUntil(() -> "服务号".contentEquals(binding.titleText.getText()), 10000));

        assertTrue("the QR picture from the server", Host.idleUntil(() -> binding.qrCodeImage.getDrawable() != null, 10000));
        // Reads the served file's bytes straight from the backend, for a pixel comparison with the
        // shown image.
        byte[] served = Backend.ensureStarted().backend().file("files/img/ad/wx_qr.png").bytes();
        assertEquals("the shown picture is the served one", BitmapFactory.decodeByteArray(served, 0, served.length).getPixel(0, 0),
                ((BitmapDrawable) binding.qrCodeImage.getDrawable()).getBitmap().getPixel(1, 1));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Lays out the dialog's view before the save click.
        layout(dialog.getView());
        binding.saveButton.performClick();
        assertEquals(app.getString(R.string.wechat_account_save_success), ShadowToast.getTextOfLatestToast());
        // The saved picture is written to DCIM/wechat.jpg under external storage, and it must not
        // be empty.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/wechat.jpg").length() > 0);
        binding.firstImage.performClick();
        // Clicking firstImage closes the dialog; idling the main looper lets the removal run
        // before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void aUserWithoutWeekReportsSeesTheEmptyText() {
        login("13900139000"); // a new user, no reports yet
        RecyclerView rows = openWeekReports().getBinding().recyclerView;
        // With no reports, the list shows the load/retry overlay carrying the empty-list message.
        assertTrue(LoadRetryState.of(rows).getShowing());
        assertEquals(app.getString(R.string.week_report_list_empty), LoadRetryState.of(rows).getMessage());
    }

    @Test
    public void reportHistogramAndShareDataFollowTheReport() {
        login(null);
        RecyclerView rows = openWeekReports().getBinding().recyclerView;
        // Row 0 binds the total layout; its share shows the all-time figures rather than one
        // week's.
        WeekReportTotalBinding total = DataBindingUtil.getBinding(row(rows, 0));
        total.textViewShare.performClick(); // the total row's share
        String shown = texts(open(ReportShareActivity.class).getDataBinding().scrollView);
        assertTrue(shown, shown.contains("快乐学习8天|") && shown.contains("|9|") && shown.contains("|56|") && shown.contains("|19|"));

        // The detail is opened by week id: w2 has daily figures and w1 has none.
        PathKt.navigateToWeekReportDetail("w2");
        // The view model comes from the built activity's own ViewModelProvider, so it is the
        // instance the screen filled.
        WeekReportDetailViewModel w2 = new ViewModelProvider(open(WeekReportDetailActivity.class)).get(WeekReportDetailViewModel.class);
        WeekData words = waitFor(() -> w2.getWordsData().getValue());
        // Each WeekData field is a list and prints in bracket form, e.g. "[6]".
        assertEquals("[6] [8] [03-11]", words.getLearned() + " " + words.getLearning() + " " + words.getDate());
        assertEquals("[3]", w2.getGameData().getValue().getLearned().toString());

        PathKt.navigateToWeekReportDetail("w1"); // a week without daily figures draws no bars
        WeekReportDetailViewModel w1 = new ViewModelProvider(open(WeekReportDetailActivity.class)).get(WeekReportDetailViewModel.class);
        // Waiting for w1's data first makes the nulls below mean no bars were made, not that the
        // data was still loading.
        assertTrue(Host.idleUntil(() -> w1.getData().getValue() != null, 10000));
        assertNull(w1.getWordsData().getValue());
        assertNull(w1.getGameData().getValue());
    }

    @Test
    public void aDeniedCameraForTheReportPhotoSaysSoAndOpensNothing() {
        login(null);
        WeekReportTotalBinding total = DataBindingUtil.getBinding(row(openWeekReports().getBinding().recyclerView, 0));
        total.textViewShare.performClick();
        ReportShareActivity share = open(ReportShareActivity.class);
        // The application is denied the camera, so the screen must ask for it.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // Item 0 of the photo-source list is the choice that asks for the camera.
        pickPhotoSource(share, 0);
        ShadowActivity.PermissionsRequest asked = shadowOf(share).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Answers the request as Android would when the user refuses.
        share.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.sharefailed), ShadowToast.getTextOfLatestToast());
        assertEquals("the latest start is the permission request, no camera", "android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(share).getNextStartedActivityForResult().intent.getAction());
    }

    /**
     * Clicks the upload icon, finds the list in the latest dialog, and clicks the item with index
     * as both its position and its id.
     */
    private static void pickPhotoSource(ReportShareActivity share, int index) {
        share.getDataBinding().ivUpload.performClick();
        ListView[] items = new ListView[1];
        // The predicate stores each ListView it tests and returns true, so the search stops at the
        // first ListView and keeps it.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView && (items[0] = (ListView) v) != null);
        items[0].performItemClick(null, index, index);
    }

    @Test
    public void bookKnowledgeWithoutABookIsEmptyAndALessonOutOfServiceOnlyTellsSo() {
        login(null);
        PathKt.navigateToBookList();
        BookKnowledgeActivity books = open(BookKnowledgeActivity.class);
        TextView empty = books.getDatabinding().emptyText;
        // Without a chosen book, the empty text appears.
        assertTrue(Host.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 10000));
        assertEquals(app.getString(R.string.empty_list_message), empty.getText().toString());

        await(MainDataSourceInject.INSTANCE.getMainDataSource().setLastBook("1"));
        // The refresh action is called directly to reload once a book is set.
        books.getViewModel().getRefreshAction().invoke();
        RecyclerView units = books.getDatabinding().recyclerView;
        assertTrue(Host.idleUntil(() -> units.getAdapter() != null && units.getAdapter().getItemCount() == 2, 10000));
        assertEquals(View.GONE, empty.getVisibility());
        ((View) find(row(units, 1), "口耳目").getParent()).performClick();
        // This account has no code submitted, so the lesson click only shows the end-of-service
        // toast.
        assertEquals(app.getString(R.string.server_end), ShadowToast.getTextOfLatestToast());
        // Waits half a second and expects no screen to start.
        assertNull("no page without service", Host.waitForStartedActivity(500));
    }

    @Test
    public void voicePlayingWithoutAnAudioIdClosesAtOnce() {
        // The audio id is empty.
        PathKt.navigateToVoicePlaying("", "1", "1");
        Intent intent = Host.waitForStartedActivity(5000);
        org.robolectric.android.controller.ActivityController<VoicePlayingActivity> player =
                Robolectric.buildActivity(VoicePlayingActivity.class, intent).create();
        // The player finishes already during create.
        assertTrue(player.get().isFinishing());
        player.destroy(); // Android goes straight to onDestroy
    }
}
