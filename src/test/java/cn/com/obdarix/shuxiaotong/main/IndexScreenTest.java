/*
 * Drives the app's launch flow under Robolectric against the local backend server. Each test logs
 * in or stays a guest, builds SplashActivity, catches the IndexActivity intent it starts and
 * builds that, then checks dialogs, tabs and the screens started next. Started screens are picked
 * up through Host.waitForStartedActivity, one intent at a time in start order, so each click is
 * matched to its intent before the next click. open() turns such an intent into a live activity
 * and records its controller in opened, so closeScreens can tear every built screen down. The
 * stored login in StoreHelper is shared across tests, so loggedOut runs both before and after each
 * test, and server.backend() steers what the server answers.
 */
package cn.com.obdarix.shuxiaotong.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.databinding.GoodsDetailActivityBinding;
import cn.com.obdarix.shuxiaotong.databinding.HomeFragmentBinding;
import cn.com.obdarix.shuxiaotong.host.Backend;
import cn.com.obdarix.shuxiaotong.host.Host;
import cn.com.obdarix.shuxiaotong.main.ui.goods.UnifiedEditionDialogFragment;
import cn.com.obdarix.shuxiaotong.main.ui.home.HomeFragment;
import cn.com.obdarix.shuxiaotong.main.ui.home.HomeViewModel;
import cn.com.obdarix.shuxiaotong.main.ui.splash.SplashActivity;
import cn.com.obdarix.shuxiaotong.router.leaf.PathKt;
import cn.com.obdarix.shuxiaotong.social.ShareActivity;
import cn.com.obdarix.shuxiaotong.user.inject.Inject;
import cn.com.obdarix.shuxiaotong.user.data.model.LoginUserModel;
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper;
import stubs.backend.BackendServer;

/**
 * The app's start: the splash leads to the index (update dialog by the server's
 * versions, baby-info prompt, popup advert, back twice), its home tab on the backend stand-in's
 * goods, and the goods detail screen the home opens.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexScreenTest {
    /**
     * Phone of the account that most tests log into; login() asks the server for a code sent to it
     * and reads that code back through smsCode.
     */
    private static final String PHONE = "13800138000";
    /**
     * Starts the backend once and keeps a handle on it for setting versions, reading SMS codes and
     * checking the user info it stores.
     */
    private final BackendServer server = Backend.ensureStarted();
    /**
     * Controllers of every activity built through open(), in build order; tests read opened.get(0)
     * and the last entry, and closeScreens tears them all down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The app's singletons outlive a test (and a test class): each test starts logged out. */
    @Before
    public void loggedOut() {
        // Clears the stored login, so any earlier token is gone before the test starts.
        StoreHelper.logout();
        // A condition that never holds makes the call wait out its 100 ms timeout, which gives
        // work queued by the logout time to run.
        Host.idleUntil(() -> false, 100);
    }

    /** Screens are closed, their dialogs (and UpdateFragment's shared "resumed" flag) with them. */
    @After
    public void closeScreens() {
        // Only screens built through open() are closed here; the splash and intents that were
        // started but never built are not in the list.
        Host.closeScreens(opened);
        // Logs out again, so a login made during this test doesn't carry into the next one.
        loggedOut();
    }

    /**
     * Loads the activity class named by the intent's component and builds it with setup() using
     * that same intent, so its extras reach the screen as a real start would pass them; an unknown
     * class name becomes an AssertionError.
     */
    private FragmentActivity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            // The controller is recorded before any assertion can fail, so @After still closes the
            // screen.
            opened.add(controller);
            return (FragmentActivity) controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the app starts, which must be of the given class. */
    private static Intent started(String simpleName) {
        // Waits up to 15 s for the next intent the app starts; a null result means nothing was
        // started, and the assertion names the expected screen.
        Intent next = Host.waitForStartedActivity(15000);
        assertNotNull("nothing opened, expected " + simpleName, next);
        // Matches a dot plus the simple name at the end of the full class name, so "IndexActivity"
        // matches that class in any package but not a class named "MyIndexActivity".
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("." + simpleName));
        return next;
    }

    private FragmentActivity startIndex() {
        Host.allowMedia();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // The splash is built but not recorded in opened; only the index it starts is built and
        // recorded, through started() and open().
        Robolectric.buildActivity(SplashActivity.class).setup();
        return open(started("IndexActivity"));
    }

    /** Logs in by SMS code through the login screen's data source (a new phone gets a new account). */
    private void login(String phone) {
        PathKt.getUserService(); // the user service watches the token from its creation
        // A one-element array lets the lambda set the flag; an error leaves it false, and the
        // assertion fails after 10 s.
        boolean[] sent = new boolean[1];
        Inject.INSTANCE.getUserDataSource().sendPhoneCode(phone, "0").subscribe(() -> sent[0] = true, e -> { });
        assertTrue(Host.idleUntil(() -> sent[0], 10000));
        // Errors are ignored here; success is detected only when a login user appears in
        // StoreHelper.
        Inject.INSTANCE.getUserDataSource().login(phone, server.smsCode(phone)).subscribe(m -> { }, e -> { });
        assertTrue("logged in", Host.idleUntil(() -> StoreHelper.INSTANCE.getLoginUser() != null, 10000));
    }

    /**
     * Waits up to 5 s for a fragment with the tag whose view exists, so its widgets can be
     * clicked. If it never shows, the result is null; a non-dialog fragment under the tag fails
     * the cast.
     */
    private static DialogFragment dialog(FragmentActivity screen, String tag) {
        Fragment[] found = new Fragment[1];
        Host.idleUntil(() -> (found[0] = screen.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && found[0].getView() != null, 5000);
        return (DialogFragment) found[0];
    }


    /** The list row (the recycler's child) that shows the text, scrolled to. */
    private static View row(RecyclerView list, String text) {
        // Scrolls to each position in turn, giving each up to 100 ms to bind, until some view in
        // the list shows the text; the loop stops at the adapter's item count.
        View[] found = new View[1];
        for (int i = 0; found[0] == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.idleUntil(() -> (found[0] = Host.viewWithText(list, text)) != null, 100);
        }
        View v = found[0];
        assertNotNull("the list shows " + text, v);
        // Climbs from the matching text view up to the list's direct child, which is the whole
        // row, so a click reaches the row's own listener; a missing match has already failed the
        // assertion above.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Tabs are fragments tagged "0", "1" and "2", which are hidden or shown rather than replaced.
     * That is why home and Mine must still be found, and be hidden, after the bookshelf is chosen.
     */
    @Test
    public void splashLeadsToIndexWithoutAnUpdateDialogWhenTheAppIsCurrentThenTabsSwitchAndBackTwiceExits() {
        // the seed's prompt (1.9.0) and forced (1.0.0) versions are below the app's 2.0.0
        login(PHONE); // a guest's Mine tab asks for a login, whose follow-up would outlive this test
        FragmentActivity index = startIndex();
        // Gives the update check 2 s to answer before asserting that no "checkupdate" dialog was
        // added.
        Host.idleUntil(() -> false, 2000);
        assertNull(index.getSupportFragmentManager().findFragmentByTag("checkupdate"));
        // Mine is visited before the bookshelf, so both other tabs must end up hidden.
        index.findViewById(R.id.tab_mine).performClick();
        index.findViewById(R.id.tab_bookshelf).performClick();
        Host.idleUntil(() -> false, 500);
        Fragment home = index.getSupportFragmentManager().findFragmentByTag("0");
        Fragment shelf = index.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue("the tabs switch", home.isHidden() && shelf.isVisible() && index.getSupportFragmentManager().findFragmentByTag("2").isHidden());

        // The same ACTION_UP event is fed twice: the first only shows a toast and leaves the index
        // open, and the second, sent within 2 s, finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        index.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出书小童APP", ShadowToast.getTextOfLatestToast());
        assertFalse(index.isFinishing());
        index.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue("a second back within 2 s leaves the app", Host.idleUntil(index::isFinishing, 2000));
    }

    @Test
    public void aPromptUpdateShowsOnceADayAndTheServersTooOldAnswerBringsAForcedOne() {
        // The first two versions are raised above the app's own, which brings a closable prompt.
        // Later all four are set to 2.1.0, so the server refuses the app's version and the update
        // returns without a close button.
        server.backend().setVersions("2.1.0", "2.1.0", "1.0.0", "1.0.0");
        FragmentActivity index = startIndex();
        DialogFragment prompt = dialog(index, "checkupdate");
        assertNotNull("the prompt version is above the app's", prompt);
        // The dialog shows the version with a "V" prefix.
        assertEquals("V2.1.0", ((TextView) prompt.requireView().findViewById(R.id.tv_update_new_version)).getText().toString());
        prompt.requireView().findViewById(R.id.iv_update_close).performClick();
        assertTrue(Host.idleUntil(() -> !prompt.isAdded(), 2000));

        // A second index, built in the same test with the first still open, checks that a prompt
        // already shown today is not shown again.
        FragmentActivity again = open(new Intent(index, index.getClass()));
        Host.idleUntil(() -> false, 2000);
        assertNull("the same prompt is not shown twice within a day", again.getSupportFragmentManager().findFragmentByTag("checkupdate"));

        // the server now refuses this version (error 17 on a request carrying it): the app reopens the index
        server.backend().setVersions("2.1.0", "2.1.0", "2.1.0", "2.1.0");
        // The code request and the login only serve as requests that carry the app's version; the
        // test then waits for the index that the refusal starts, not for the login's result.
        boolean[] sent = new boolean[1];
        Inject.INSTANCE.getUserDataSource().sendPhoneCode(PHONE, "0").subscribe(() -> sent[0] = true, e -> { });
        assertTrue(Host.idleUntil(() -> sent[0], 10000));
        Inject.INSTANCE.getUserDataSource().login(PHONE, server.smsCode(PHONE)).subscribe(m -> { }, e -> { });
        Intent reopen = started("IndexActivity");
        // The reopen intent asks for currentIndex -1.
        assertEquals(-1, reopen.getIntExtra("currentIndex", 0));
        // Delivers the reopen intent to the last built screen, the second index (again), through
        // newIntent; that screen then shows the forced dialog.
        opened.get(opened.size() - 1).newIntent(reopen);
        DialogFragment forced = dialog(again, "checkupdate");
        assertNotNull("a forced update is shown again", forced);
        // A forced update hides the close icon that the earlier prompt offered.
        assertEquals(View.GONE, forced.requireView().findViewById(R.id.iv_update_close).getVisibility());
    }

    @Test
    public void aUserWithoutNicknameIsAskedForBabyInfoThenGetsThePopupAdvert() {
        login("13900139000"); // a new account has no nickname
        startIndex();
        // The index starts the baby-info screen itself; building it makes it the second entry in
        // opened, so opened.get(0) below is still the index.
        FragmentActivity babyInfo = open(started("BabyInfoFloatingSettingActivity"));
        FragmentActivity index = (FragmentActivity) opened.get(0).get();
        assertNull("no advert before the baby info is closed", index.getSupportFragmentManager().findFragmentByTag("ADFragment"));
        // Finishing the baby-info screen is what lets the advert dialog appear on the index.
        babyInfo.finish();
        DialogFragment ad = dialog(index, "ADFragment");
        assertNotNull("the server's popup advert shows once the prompt closes", ad);
        ad.requireView().findViewById(R.id.pop_exit).performClick(); // then the home's learn button flies in
        assertTrue(Host.idleUntil(() -> !ad.isAdded(), 2000));
    }

    /**
     * Waits for the home tab's binding to fill from the server, then clicks each entry and checks
     * the intent it starts. Because started() takes intents in order, each click is checked before
     * the next one.
     */
    @Test
    public void homeShowsTheServersGoodsBannersAndUnreadCountAndOpensItsEntries() {
        login(PHONE);
        FragmentActivity index = startIndex();
        HomeFragment home = (HomeFragment) index.getSupportFragmentManager().findFragmentByTag("0");
        // The home fragment's root view carries its data binding, which exposes the goods list,
        // the banner pager and the unread badge.
        HomeFragmentBinding binding = DataBindingUtil.getBinding(home.requireView());
        assertTrue("goods groups listed", Host.idleUntil(() -> Host.viewWithText(binding.recyclerView, "同步课本") != null, 10000));
        assertTrue("the expired banner is left out", Host.idleUntil(() -> binding.bannerViewPager.getAdapter() != null
                && binding.bannerViewPager.getAdapter().getCount() == 2, 5000));
        assertTrue(Host.idleUntil(() -> binding.statusText.getVisibility() == View.VISIBLE, 5000));
        assertEquals("the seed user's two unread messages", "2", binding.statusText.getText().toString());

        binding.actionText.performClick();
        started("GoodsSearchActivity");
        binding.firstActionIcon.performClick();
        // Only part of the first icon's url is checked.
        assertTrue(started("BrowserActivity").getStringExtra("url").contains("mineback"));
        binding.bannerViewPager.getChildAt(0).performClick();
        // A banner click passes the banner's link unchanged as the url extra.
        assertEquals("http://www.edu-app.example/act/1", started("BrowserActivity").getStringExtra("url"));

        // row() returns the whole item, so the click reaches the item's listener, which starts the
        // detail with the goods id and price type as int extras.
        row(binding.recyclerView, "拼音轻课").performClick();
        Intent detail = started("GoodsDetailActivity");
        assertEquals(2, detail.getIntExtra("goodsId", 0));
        assertEquals(2, detail.getIntExtra("priceType", 0));
        // On the group's title row, child 1 is the more entry.
        View title = row(binding.recyclerView, "同步课本");
        ((ViewGroup) title).getChildAt(1).performClick(); // the title's "more" entry, shown for a group with a trial
        // The trial selection gets goodsId as a String, unlike the int extra of the detail.
        Intent select = started("BookTryLearnSelectActivity");
        assertEquals("1", select.getStringExtra("goodsId"));

        // The view model is kept before the screens close, so its LiveData can still be read after
        // the fragment is gone.
        HomeViewModel closedHome = binding.getViewModel();
        Host.closeScreens(opened);
        // Cleared so that @After doesn't close the same screens a second time.
        opened.clear();
        LoginUserModel user = StoreHelper.loginUserLiveData.getValue();
        user.setPortrait("files/img/portrait/new.png");
        StoreHelper.loginUserLiveData.setValue(user);
        // A new portrait is posted on loginUserLiveData; because the closed view model's
        // portraitUrl keeps its old value, it no longer observes that LiveData.
        assertNotEquals("a closed home no longer follows the user", user.getPortrait(), closedHome.getPortraitUrl().getValue());
    }

    /**
     * Opens a detail through the router with the given ids, builds the started screen, and takes
     * the layout's binding from the first child of android.R.id.content. It then waits up to 10 s
     * for the package detail to arrive from the backend.
     */
    private GoodsDetailActivityBinding goodsDetail(int goodsId, int priceType) {
        PathKt.navigateToGoodsDetail(goodsId, priceType);
        FragmentActivity screen = open(started("GoodsDetailActivity"));
        GoodsDetailActivityBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue("the detail came from the backend",
                Host.idleUntil(() -> binding.getViewModel().getPackageDetailLiveData().getValue() != null, 10000));
        return binding;
    }

    @Test
    public void goodsDetailBuysAPickedEditionOrByQrPosterAndASingleBookTrialOpensTheGame() {
        login(PHONE);
        GoodsDetailActivityBinding buy = goodsDetail(1, 1);
        // opened.get(0) is this first detail; each later call to goodsDetail adds its screen after
        // it.
        FragmentActivity screen = (FragmentActivity) opened.get(0).get();
        assertEquals("小学语文同步精讲", buy.descriptionText.getText().toString());
        assertEquals("立即购买", buy.titleText.getText().toString());
        // imageTwo is the buy action on the detail.
        buy.imageTwo.performClick();
        UnifiedEditionDialogFragment editions = (UnifiedEditionDialogFragment) dialog(screen, "GoodsDetail");
        assertNotNull("the edition picker opened", editions);
        assertEquals("一年级上册·统编版", editions.binding.title1.getText().toString());
        // This click confirms the picked edition: the pay dialog opens and the picker closes.
        editions.binding.goods1Close.performClick();
        assertNotNull("the pay dialog opened for the picked edition", dialog(screen, "GoodsPayDialogFragment"));
        assertTrue(Host.idleUntil(() -> !editions.isAdded(), 2000));

        goodsDetail(4, 2).imageTwo.performClick(); // bought by adding the teacher: a QR poster is shared
        // The share screen gets IsShareImg set to true, while the poster itself is handed over
        // through ShareActivity's companion sharedBitmap.
        assertTrue(open(started("ShareActivity")).getIntent().getBooleanExtra("IsShareImg", false));
        assertNotNull(ShareActivity.Companion.getSharedBitmap());

        GoodsDetailActivityBinding trial = goodsDetail(2, 2);
        trial.imageFour.performClick();
        // The trial starts AppActivity with lastPage 2, and the server now records book 3 as the
        // user's book.
        assertEquals(2, started("AppActivity").getIntExtra("lastPage", 0));
        assertEquals("the trial book is the user's book on the server", 3,
                server.backend().userInfoOf(PHONE).get("book_id").getAsInt());
    }
}
