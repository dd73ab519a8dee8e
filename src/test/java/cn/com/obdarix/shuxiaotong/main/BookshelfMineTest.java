/*
 * Drives the index screen's bookshelf and Mine tabs end to end against the stub backend. A typical
 * test logs a user in through Host and often redeems a code to give that user goods. It then opens
 * IndexActivity from the intent the router starts and waits with Host.idleUntil for the async
 * loads before tapping views. Host.waitForStartedActivity returns the next started intent, or null
 * when none comes in time, so a test can assert a navigation or that none happened. Every
 * IndexActivity built is kept in opened, and the After step closes them all and logs out so no
 * screen or session carries into the next test.
 */
package cn.com.obdarix.shuxiaotong.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.host.Backend;
import cn.com.obdarix.shuxiaotong.host.Host;
import cn.com.obdarix.shuxiaotong.main.ui.bookshelf.BookshelfFragment;
import cn.com.obdarix.shuxiaotong.main.inject.MainDataSourceInject;
import cn.com.obdarix.shuxiaotong.main.ui.index.IndexActivity;
import cn.com.obdarix.shuxiaotong.main.ui.mine.EvaluationReportListActivity;
import cn.com.obdarix.shuxiaotong.main.ui.mine.MineFragment;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.OrderGroupFloatFragment;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.SpeechEvaluationFragment;
import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.PatriarchCenterDataSourceInject;
import cn.com.obdarix.shuxiaotong.pay.inject.PayDataSourceInject;
import cn.com.obdarix.shuxiaotong.router.leaf.PathKt;
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper;
import stubs.backend.BackendServer;

/** The bookshelf, Mine, evaluation reports and the parents' centre dialogs Mine opens. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfMineTest {
    /**
     * The same account is used for every login and for reading the user's record back from the
     * server.
     */
    private static final String PHONE = "13800138000";
    /**
     * Holds the running stub server so tests can read what the backend stored and mark orders
     * paid.
     */
    private final BackendServer server = Backend.ensureStarted();
    /**
     * Controllers are kept instead of bare activities so Host.closeScreens can drive each screen
     * through the end of its lifecycle.
     */
    private final ArrayList<ActivityController<IndexActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Host.allowMedia();
        StoreHelper.INSTANCE.setAgreementConfirmed();
        // The returned service is discarded, so the call is made only to get the user service set
        // up before any test uses it.
        PathKt.getUserService();
    }

    @After
    public void logOut() {
        // Screens are closed before logging out, so none of them is still live when the session is
        // cleared.
        Host.closeScreens(opened);
        Host.logOut();
    }

    private void redeem(String code) {
        // A one-element array gives the completion callback something it can change, since a
        // lambda can capture only effectively final locals.
        boolean[] done = new boolean[1];
        // Errors are swallowed, so a failed redemption shows up only as the timeout assertion
        // below.
        PatriarchCenterDataSourceInject.INSTANCE.getPatriarchCenterDataSource().submitCode(code).subscribe(() -> done[0] = true, e -> { });
        assertTrue("code " + code + " redeemed", Host.idleUntil(() -> done[0], 10000));
    }

    /** The index screen as the router opens it, on the given tab. */
    private IndexActivity openIndex(int tab, int subIndex) {
        // The router starts the screen itself. The test takes the intent it started and builds the
        // activity from that intent, so the extras are the router's own.
        PathKt.navigateToIndex(tab, subIndex);
        Intent intent = Host.waitForStartedActivity(10000);
        assertEquals(IndexActivity.class.getName(), intent.getComponent().getClassName());
        opened.add(Robolectric.buildActivity(IndexActivity.class, intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    private static Fragment tab(FragmentActivity index, int tab) {
        // Tab fragments are looked up by their index as a string, so tab 2 is the fragment tagged
        // "2".
        return index.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
    }

    private static void layOut(View view, int height) {
        // Measures the view at exactly 1080 wide by the given height and lays it out. Without this
        // no rows are bound, and findViewHolderForAdapterPosition returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** Lays the list out and returns the row view at the adapter position. */
    private static View row(RecyclerView list, int position) {
        layOut(list, 1920);
        // A holder exists only for positions that fit in the laid-out height, which is why the
        // list is laid out 1920 tall first.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " shown", holder);
        return holder.itemView;
    }

    private static int count(RecyclerView list) {
        // Gives 0 while the adapter is still unset, so polls can start before the list has loaded.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void tap(View view, float x, float y) {
        // Sends a down and then an up 50 ms later at the same point through dispatchTouchEvent.
        // This reaches code that reads raw touch events, which performClick would skip.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The shown view with this text under root. */
    private static View withText(View root, int text) {
        ArrayList<View> found = new ArrayList<>();
        // The resource string is resolved first, and FIND_VIEWS_WITH_TEXT then matches any view
        // whose text contains it, ignoring case.
        root.findViewsWithText(found, root.getResources().getString(text), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so a repeated label fails the test instead of an
        // arbitrary view being picked.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static String started(long ms) {
        Intent intent = Host.waitForStartedActivity(ms);
        assertNotNull("a screen was started", intent);
        return intent.getComponent().getClassName();
    }

    private static boolean emptyPanelShown(BookshelfFragment shelf) {
        // isShown is false when the view or any of its ancestors is hidden.
        return shelf.getView().findViewById(R.id.bookshelf_empty_text).isShown();
    }

    private MineFragment openMine() {
        Host.logIn(PHONE, "abc123");
        IndexActivity index = openIndex(2, -1);
        MineFragment mine = (MineFragment) tab(index, 2);
        // Polls until the list has an adapter and the learning-dynamic row has been bound.
        assertTrue("Mine's list loaded", Host.idleUntil(() -> mine.binding.loadMoreList.getAdapter() != null
                && detailRow(mine) != null, 10000));
        return mine;
    }

    /** The learning-dynamic row (the seed's one HistogramDetail) of Mine's list. */
    private static View detailRow(MineFragment mine) {
        RecyclerView list = mine.binding.loadMoreList;
        // The list is laid out 6000 tall so the detail row is bound even when it sits far down the
        // list.
        layOut(list, 6000);
        View text = list.findViewById(R.id.learn_text_latest_score);
        // Two levels up from the score text is the row itself. Null means the row has not been
        // bound yet.
        return text == null ? null : (View) text.getParent().getParent();
    }

    @Test
    public void bookshelfListsTheOwnedBookReloadsAfterASharedBookAndATapMakesItTheLastBook() {
        Host.logIn(PHONE, "abc123");
        redeem("SXT2024A0001"); // goods 101: 一年级上册 on the unified-edition tab
        IndexActivity index = openIndex(1, 0);
        BookshelfFragment shelf = (BookshelfFragment) tab(index, 1);
        RecyclerView list = shelf.dataBinding.recyclerView;
        // The shelf shows only the tab for goods 101's edition, so exactly one row is expected.
        assertTrue("the shelf shows the book", Host.idleUntil(() -> count(list) == 1, 10000));

        redeem("SXT2024B0001"); // goods 2: 拼音入门 on the light-lesson tab, not shown yet
        boolean[] shared = new boolean[1];
        // Sharing goods 2 is what triggers the reload checked below.
        MainDataSourceInject.INSTANCE.getMainDataSource().shareBook(2).subscribe(() -> shared[0] = true);
        assertTrue(Host.idleUntil(() -> shared[0], 10000));
        withText(shelf.getView(), R.string.bookshelf_tab_light).performClick();
        // Seeing one row on the light-lesson tab proves the reload fetched the newly redeemed
        // goods 2.
        assertTrue("a shared book reloads the shelf", Host.idleUntil(() -> count(list) == 1, 10000));
        withText(shelf.getView(), R.string.bookshelf_tab_unified).performClick();
        // Runs the main looper's pending tasks so the list rebinds to the unified tab before the
        // row is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        row(list, 0).performClick();
        Intent game = Host.waitForStartedActivity(10000);
        assertEquals("cn.com.obdarix.shuxiaotong.main.ui.cocos2dx.AppActivity", game.getComponent().getClassName());
        // The tap opens the game screen at page 1 of the book.
        assertEquals(1, game.getIntExtra("lastPage", 0));
        // The tap also stores the book as the user's last book on the server, read back here as
        // book_id 1.
        assertEquals(1, server.backend().userInfoOf(PHONE).get("book_id").getAsInt());
    }

    @Test
    public void bookshelfEmptyForAGuestFilledOnceTheOwnerLogsInAndPerTab() {
        Host.logIn(PHONE, "abc123");
        redeem("SXT2024A0001");
        StoreHelper.logout(); // the book stays the user's on the server
        // Lets the main looper handle the logout before the screen opens, so the shelf starts out
        // as a guest's.
        shadowOf(Looper.getMainLooper()).idle();
        IndexActivity index = openIndex(1, 0);
        BookshelfFragment shelf = (BookshelfFragment) tab(index, 1);
        assertTrue("a guest's shelf shows the empty panel", Host.idleUntil(() -> emptyPanelShown(shelf), 10000));
        // The condition never holds, so this runs the full second, giving any delayed login
        // redirect time to start.
        Host.idleUntil(() -> false, 1000);
        assertNull("and sends the guest to no login screen", Host.waitForStartedActivity(100));

        // Logging in while the shelf is still open is what must trigger its reload.
        Host.logIn(PHONE, "abc123");
        RecyclerView list = shelf.dataBinding.recyclerView;
        assertTrue("the login reloads the shelf with the user's book", Host.idleUntil(() -> count(list) == 1, 10000));
        assertFalse("a filled tab hides the empty panel", emptyPanelShown(shelf));
        assertTrue(list.isShown());

        withText(shelf.getView(), R.string.bookshelf_tab_light).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The user owns nothing on the light-lesson tab, so the list is empty and the empty panel
        // takes its place.
        assertEquals(0, count(list));
        assertTrue("an empty tab shows the empty panel", emptyPanelShown(shelf));

        shelf.getView().findViewById(R.id.bookshelf_go_choose).performClick();
        Intent home = Host.waitForStartedActivity(10000);
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        // The index is reopened on tab 0, read from the currentIndex extra.
        assertEquals("go choose opens the home tab", 0, home.getIntExtra("currentIndex", -1));
    }

    @Test
    public void homeLearnButtonOfAPayingUserWithoutABookOpensTheBookshelf() {
        Host.logIn(PHONE, "abc123");
        redeem("SXT2024A0001");
        boolean[] reloaded = new boolean[1];
        // The user info is refreshed so the stored login user reflects the redeemed goods before
        // isPayUser is checked.
        PathKt.getUserService().getUserInfo().subscribe(() -> reloaded[0] = true, e -> { });
        assertTrue("the user now owns goods", Host.idleUntil(() -> reloaded[0] && StoreHelper.INSTANCE.getLoginUser().isPayUser(), 10000));
        IndexActivity index = openIndex(0, -1);
        android.widget.TextView learn = tab(index, 0).requireView().findViewById(R.id.tv_floating);
        // The floating button's two-line label appears only once the home tab has worked out the
        // user's state.
        assertTrue(Host.idleUntil(() -> "立即\n学习".contentEquals(learn.getText()), 5000));

        learn.performClick();
        Intent shelf = Host.waitForStartedActivity(5000);
        assertEquals(IndexActivity.class.getName(), shelf.getComponent().getClassName());
        // A paying user who has no current book is sent to tab 1, the bookshelf.
        assertEquals("the bookshelf tab", 1, shelf.getIntExtra("currentIndex", 0));
    }

    @Test
    public void aShelfThatFailedToLoadLoadsOnATapOnTheRetryText() {
        Host.logIn(PHONE, "abc123");
        redeem("SXT2024A0001");
        BookshelfFragment shelf;
        synchronized (server.backend()) { // the server answers nothing: the request times out
            shelf = (BookshelfFragment) tab(openIndex(1, 0), 1);
            // Up to 20 seconds are allowed because the failure comes only after the request times
            // out. The shelf must be opened inside the block, while the server is held and cannot
            // answer.
            assertTrue(Host.idleUntil(() -> Boolean.TRUE.equals(shelf.dataBinding.getViewModel().getLoadFail().getValue()), 20000));
        }
        RecyclerView list = shelf.dataBinding.recyclerView;
        assertEquals(0, count(list));
        // A failed load shows neither rows nor the empty panel.
        assertFalse(emptyPanelShown(shelf));
        layOut(list, 1920);
        // Taps the middle of the laid-out list, where the retry text sits, through touch dispatch.
        // By now the block has ended, so the server answers again.
        tap(list, 540, 960);
        assertTrue("the retry loads the shelf", Host.idleUntil(() -> count(list) == 1, 10000));
    }

    @Test
    public void mineHeaderAdvertAndEntriesOpenTheirScreens() {
        MineFragment mine = openMine();
        View root = mine.getView();
        // The advert image is shown only after its data has loaded.
        assertTrue("the parents' centre advert shows", Host.idleUntil(() -> mine.binding.vipImage.isShown(), 10000));
        mine.binding.vipImage.performClick();
        Intent browser = Host.waitForStartedActivity(10000);
        assertEquals("http://www.edu-app.example/parent", browser.getStringExtra("url"));

        mine.binding.headerImage.performClick();
        // Each started() call takes the next started intent, so every tap must come right after
        // the previous screen has been taken.
        assertEquals("cn.com.obdarix.shuxiaotong.user.ui.setting.BabyInfoSettingActivity", started(10000));
        mine.binding.settingsImage.performClick();
        assertEquals("cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.SettingActivity", started(10000));
        withText(root, R.string.mine_entry_week_report).performClick();
        assertEquals("cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.WeekReportListActivity", started(10000));
        withText(root, R.string.mine_entry_report).performClick();
        assertEquals(EvaluationReportListActivity.class.getName(), started(10000));
        withText(root, R.string.mine_entry_book).performClick();
        assertEquals("cn.com.obdarix.shuxiaotong.patriarchcenter.ui.book.BookKnowledgeActivity", started(10000));
        withText(root, R.string.mine_entry_record).performClick();
        assertEquals("cn.com.obdarix.shuxiaotong.membership.ui.membership.MembershipRecordActivity", started(10000));
    }

    @Test
    public void learningItemOpensVoicePlayingAndParentKnowledgeOnlyInService() {
        MineFragment mine = openMine();
        detailRow(mine).findViewById(R.id.learn_text_voice).performClick();
        Intent voice = Host.waitForStartedActivity(10000);
        assertEquals("cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.VoicePlayingActivity", voice.getComponent().getClassName());
        // The audio id and type come from the seeded learning item.
        assertEquals("a1", voice.getStringExtra("audioId"));
        assertEquals("0", voice.getStringExtra("type"));

        detailRow(mine).findViewById(R.id.learn_text_knowledge).performClick();
        // Without a service the knowledge link shows the service-ended toast and opens nothing.
        assertEquals("no service: no page", mine.getString(R.string.server_end), ShadowToast.getTextOfLatestToast());
        assertNull(Host.waitForStartedActivity(1000));

        redeem("SXT2024A0001");
        boolean[] fetched = new boolean[1];
        // The user info is refreshed after redeeming, so the item sees the new service state on
        // the next tap.
        PathKt.getUserService().getUserInfo().subscribe(() -> fetched[0] = true, e -> { });
        assertTrue(Host.idleUntil(() -> fetched[0], 10000));
        detailRow(mine).findViewById(R.id.learn_text_knowledge).performClick();
        Intent page = Host.waitForStartedActivity(10000);
        assertEquals("cn.com.obdarix.shuxiaotong.browser.ui.BrowserActivity", page.getComponent().getClassName());
        // The page receives a cookie as a pair of domain and knowledge id.
        assertEquals(new kotlin.Pair<>(".edu-app.example", "knowledgeId=pp1"), page.getSerializableExtra("cookies"));
    }

    @Test
    public void loadMoreEndsWhenTheNextPageHasNoDataWithoutAToast() {
        MineFragment mine = openMine();
        RecyclerView list = mine.binding.loadMoreList;
        // The row count is recorded first, to show that the load-more step removes nothing.
        int rows = list.getAdapter().getItemCount();
        // Clears earlier toasts so only one raised by the load more would count.
        ShadowToast.reset();
        // A 300-high layout makes the 20000 scroll run past the end of the list and trigger a load
        // more.
        layOut(list, 300);
        list.scrollBy(0, 20000);
        assertTrue("no more pages: load more stops", Host.idleUntil(() -> !mine.binding.loadMoreList.isLoadMoreEnabled(), 10000));
        // Waits a further 500 ms so a late toast would still be caught.
        Host.idleUntil(() -> false, 500);
        assertNull("the no-data answer is no message", ShadowToast.getTextOfLatestToast());
        assertNotNull("the learning item stays", detailRow(mine));
        assertTrue(list.getAdapter().getItemCount() >= rows);
    }

    @Test
    public void speechScoreDialogFromTheLearningItemShowsDecimalScoresAsStars() {
        MineFragment mine = openMine();
        detailRow(mine).findViewById(R.id.learn_text_latest_score).performClick();
        SpeechEvaluationFragment[] dialog = new SpeechEvaluationFragment[1];
        // Waits until the dialog tagged showSpeech is added and its score has loaded, because the
        // ratings are bound from that score.
        assertTrue(Host.idleUntil(() -> (dialog[0] = (SpeechEvaluationFragment) mine.requireActivity()
                .getSupportFragmentManager().findFragmentByTag("showSpeech")) != null
                && dialog[0].getViewModel().getScore().getValue() != null, 10000));
        // the seed's score s1: 85.5, 60.0, 79.9, 100.0 -> stars per 20 points, rounded up
        assertEquals(5f, stars(dialog[0], R.id.one_ratingbar), 0f);
        // 60.0 divides evenly to 3, so rounding up adds nothing. 79.9 gives 3.995, which rounds up
        // to 4, and 85.5 gives 4.275, which becomes 5.
        assertEquals(3f, stars(dialog[0], R.id.two_ratingbar), 0f);
        assertEquals(4f, stars(dialog[0], R.id.three_ratingbar), 0f);
        assertEquals(5f, stars(dialog[0], R.id.four_ratingbar), 0f);
    }

    private static float stars(SpeechEvaluationFragment dialog, int id) {
        return ((RatingBar) dialog.getView().findViewById(id)).getRating();
    }

    @Test
    public void orderGroupFloatOnMineOpensTheOrderRecordDetail() {
        Host.logIn(PHONE, "abc123");
        String[] trade = new String[1];
        // Creates an order through the pay data source and keeps its trade number for the checks
        // at the end.
        PayDataSourceInject.INSTANCE.getPayDataSource2().requestAlipayOrder("1", 1, 1, 0, "")
                .subscribe(o -> trade[0] = o.getTradeNumber(), e -> { });
        assertTrue("a new group-buy order", Host.idleUntil(() -> trade[0] != null, 10000));
        // Marking the order paid on the server is what makes it show up as an open group on Mine.
        server.markPaid(trade[0]);

        IndexActivity index = openIndex(2, -1);
        MineFragment mine = (MineFragment) tab(index, 2);
        View float_ = mine.binding.orderFloatView;
        assertTrue("the open group floats on Mine", Host.idleUntil(() -> float_.isShown()
                && mine.binding.orderFloatView.getChildCount() == 1, 10000));
        float_.performClick();
        OrderGroupFloatFragment[] groups = new OrderGroupFloatFragment[1];
        // Waits until the group list fragment is added and has a view before its rows are read.
        assertTrue(Host.idleUntil(() -> (groups[0] = (OrderGroupFloatFragment) index.getSupportFragmentManager()
                .findFragmentByTag("OrderGroupFragment")) != null && groups[0].getView() != null, 10000));
        RecyclerView rows = groups[0].getView().findViewById(R.id.order_group_list);
        layOut(rows, 1920);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        // Taps 10 px inside the first row's top-left corner, using coordinates of the laid-out
        // list, through touch dispatch.
        tap(rows, first.getLeft() + 10, first.getTop() + 10);

        Intent detail = Host.waitForStartedActivity(10000);
        assertEquals("cn.com.obdarix.shuxiaotong.membership.ui.membership.RecordDetailActivity", detail.getComponent().getClassName());
        assertEquals(trade[0], detail.getStringExtra("tradeNumber"));
        // The tap opens the record detail and also removes the group list.
        assertTrue("the list closes", Host.idleUntil(() -> !groups[0].isAdded(), 5000));
    }

    @Test
    public void evaluationReportListOpensTheReportPage() {
        Host.logIn(PHONE, "abc123");
        // The router starts the report list, and the test builds the activity from that intent.
        PathKt.navigateToReportList();
        Intent intent = Host.waitForStartedActivity(10000);
        EvaluationReportListActivity reports = Robolectric.buildActivity(EvaluationReportListActivity.class, intent).setup().get();
        RecyclerView list = reports.binding.recyclerView;
        assertTrue(Host.idleUntil(() -> count(list) > 0, 10000));
        row(list, 0).performClick();
        Intent page = Host.waitForStartedActivity(10000);
        assertEquals("http://www.edu-app.example/report/tp1", page.getStringExtra("url"));
        // The report page gets a custom title extra as well as its URL.
        assertEquals("测评报告", page.getStringExtra("customTitle"));
    }
}
