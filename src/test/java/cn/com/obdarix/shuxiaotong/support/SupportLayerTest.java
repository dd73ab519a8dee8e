/*
 * Robolectric tests for three things that sit under several screens: paging of the records list,
 * the retry that follows a time-related refusal from the server, and the binding adapters that
 * show a load or retry hint over a RecyclerView. Every test talks to one in-process backend, and
 * `Host` holds the login that tests share. The `@After` logout makes each test begin signed out,
 * and the failed-fetch test depends on that. The helpers wait with `Host.idleUntil`, which polls
 * until a condition holds or the time runs out, and each helper returns only after that wait.
 */
package cn.com.obdarix.shuxiaotong.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.com.obdarix.shuxiaotong.host.Backend;
import cn.com.obdarix.shuxiaotong.host.Host;
import cn.com.obdarix.shuxiaotong.main.inject.MainDataSourceInject;
import cn.com.obdarix.shuxiaotong.membership.ui.membership.MembershipRecordActivity;
import cn.com.obdarix.shuxiaotong.netlib.util.TimeUtils;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.book.BookKnowledgeActivity;
import cn.com.obdarix.shuxiaotong.pay.inject.PayDataSourceInject;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.LoadRetryState;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt;
import cn.com.obdarix.shuxiaotong.user.data.model.Grade;
import cn.com.obdarix.shuxiaotong.user.inject.Inject;
import stubs.backend.BackendServer;

/** The support layer's list paging and retry, the request layer's timestamp retry, the load/retry binding adapters. */
@RunWith(RobolectricTestRunner.class)
public class SupportLayerTest {
    static {
        // Runs once when the class loads, before any test instance exists. The `server` field
        // calls it again to keep a handle on the server.
        Backend.ensureStarted();
    }

    private static final String PHONE = "13800138000";

    private final Application app = RuntimeEnvironment.getApplication();
    private final BackendServer server = Backend.ensureStarted();

    @After
    public void logOut() {
        // Clears the token after every test. Without this, the next test could start logged in,
        // and the signed-out refusal in the failed-fetch test would not happen.
        Host.logOut();
    }

    private void login() {
        // The one-slot array lets the lambda store the token. A failed login throws inside the
        // error callback instead of leaving the wait to time out without a reason.
        String[] token = new String[1];
        Inject.INSTANCE.getUserDataSource().loginByPwd(PHONE, "abc123")
                .subscribe(m -> token[0] = m.getToken(), e -> { throw new AssertionError("login failed", e); });
        assertTrue("logged in", Host.idleUntil(() -> token[0] != null, 10000));
    }

    private static int size(MembershipRecordActivity screen) {
        // Counts the rows the view model holds, which excludes any footer row. It returns 0 while
        // the LiveData has no value yet.
        List<Object> list = screen.getViewModel().getResultLiveData().getValue();
        return list == null ? 0 : list.size();
    }

    /** The footer row LoadMoreRecyclerView shows after the records, or null when there is none. */
    private static TextView footer(RecyclerView list) {
        // Scrolls to the last adapter position so that a view holder exists for it. Without the
        // scroll, `findViewHolderForAdapterPosition` can return null for a row that is off screen.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The condition is never true, so this just runs the main loop for 200 ms and lets the
        // scroll lay out.
        Host.idleUntil(() -> false, 200);
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return last != null && last.itemView instanceof TextView ? (TextView) last.itemView : null;
    }

    private static int size(RecyclerView list) {
        // Counts adapter rows, which can include the footer. That is why the first-page check
        // accepts `>= 10` here but `== 10` from the view model.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void recordsListLoadsTheNextPageAtItsEndAndEndsWithNoMoreData() {
        login();
        for (int i = 0; i < 11; i++) { // 11 paid orders: two pages of the server's 10
            String trade = PayDataSourceInject.INSTANCE.getPayDataSource2().requestAlipayOrder("2", 1, 0, 0, "")
                    .blockingGet().getTradeNumber();
            server.markPaid(trade);
        }
        MembershipRecordActivity screen = Robolectric.buildActivity(MembershipRecordActivity.class,
                new Intent(app, MembershipRecordActivity.class)).setup().visible().get();
        RecyclerView list = screen.binding.recyclerView;
        // Both counts must be met: the view model holds the page and the adapter has been given
        // it.
        assertTrue("the first page", Host.idleUntil(() -> size(screen) == 10 && size(list) >= 10, 10000));

        // A scroll of 100000 px goes past any real content, so the list reaches its end and the
        // load-more listener fires.
        list.scrollBy(0, 100000); // to the end: the next page is asked for
        assertTrue("the second page is added", Host.idleUntil(() -> size(screen) == 11, 10000));

        list.scrollBy(0, 100000); // page 3 is empty: the server's no-data answer
        assertTrue("no more data", Host.idleUntil(() -> {
            TextView footer = footer(list);
            return footer != null && footer.getText().toString().equals(app.getString(R.string.support_load_more_no_more));
        }, 10000));
        // The no-data answer adds no rows. With 11 orders that is 10 on page one, 1 on page two
        // and nothing from page three.
        assertEquals(11, size(screen));
    }

    @Test
    public void aRequestSentWithAStaleClockIsAnsweredCode7AndRetriedOnTheServersTime() {
        TimeUtils.INSTANCE.setCurrentTime(System.currentTimeMillis() - 3_600_000); // the device clock is an hour behind
        AtomicReference<Object> out = new AtomicReference<>();

        // Success and error go into the same reference. An error is then a Throwable, so the
        // `List` cast below fails at once and the test does not hang.
        Inject.INSTANCE.getUserDataSource().getGrades().subscribe(out::set, out::set);

        assertTrue(Host.idleUntil(() -> out.get() != null, 10000));
        // Seven grades can only arrive if the refused first request was sent again and answered.
        assertEquals("the retried request's answer", 7, ((List<?>) out.get()).size());
        // The clock was set 3,600,000 ms behind. After the retry it must be within 60,000 ms of
        // real time, so the server's time replaced the stale offset.
        assertTrue("the app took the server's time", Math.abs(TimeUtils.INSTANCE.getCurrentTime() - System.currentTimeMillis()) < 60_000);
    }

    private static void tap(RecyclerView view) {
        // Both events share the same down time, and the up comes 50 ms later at the same point
        // (50, 50). The view sees this as one tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
    }

    @Test
    public void aFailedFetchShowsTheRetryHintAndATapOnItFetchesAgain() {
        // Signed out, the book's units are refused (no token); the list shows its hint.
        BookKnowledgeActivity screen = Robolectric.buildActivity(BookKnowledgeActivity.class,
                new Intent(app, BookKnowledgeActivity.class)).setup().visible().get();
        RecyclerView list = screen.databinding.recyclerView;
        // Waits for two things: the net state to carry a throwable, and the retry hint to be
        // showing on the list.
        assertTrue("the failure is shown", Host.idleUntil(() -> screen.viewModel.getNetState().getValue() != null
                && screen.viewModel.getNetState().getValue().getThrowable() != null && LoadRetryState.of(list).getShowing(), 10000));

        // Logging in and then choosing a book removes both reasons the units were refused, so the
        // retry can now succeed.
        login();
        boolean[] chosen = new boolean[1];
        MainDataSourceInject.INSTANCE.getMainDataSource().setLastBook("1").subscribe(() -> chosen[0] = true);
        assertTrue("a book was chosen", Host.idleUntil(() -> chosen[0], 10000));
        // The tap reaches the list while the hint is showing, which is what triggers its onRetry.
        tap(list);

        // The chosen book's answer holds two units. The hint must be gone once rows are listed.
        assertTrue("the units came on retry", Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10000));
        assertTrue(!LoadRetryState.of(list).getShowing());
    }

    @Test
    public void loadRetryAdaptersShowFailureBeforeEmptyAndRetryOnlyWhileShown() {
        RecyclerView list = new RecyclerView(app);
        List<String> retried = new ArrayList<>();
        // Registers the retry callback before any state is set. The callback only records that it
        // ran, so the count shows exactly how many taps retried.
        ViewBindingKt.setOnRetry(list, () -> retried.add("retry"));
        LoadRetryState state = LoadRetryState.of(list);

        ViewBindingKt.setData(list, true, false, 0); // first load still running: nothing shown
        assertTrue(!state.getShowing());
        // The hint is hidden, so this tap must not retry. The count of 0 on the next line checks
        // that.
        tap(list);
        assertEquals(0, retried.size());
        ViewBindingKt.setData(list, true, false, 1); // a failed load
        assertEquals(app.getString(R.string.support_load_failed_retry), state.getMessage());
        // The failure hint is showing now, so this tap runs the callback once.
        tap(list);
        assertEquals(1, retried.size());
        ViewBindingKt.setData(list, true, true, 1); // loaded and empty
        assertEquals(app.getString(R.string.support_load_empty), state.getMessage());
        // `setLoadState` with the screen's own empty text is called here while a failure is still
        // recorded. The failure message must stay in place.
        ViewBindingKt.setLoadState(list, true, true, R.string.support_load_more_no_more);
        assertEquals("failure wins over empty", app.getString(R.string.support_load_failed_retry), state.getMessage());
        ViewBindingKt.setLoadState(list, true, false, R.string.support_load_more_no_more);
        assertEquals("the screen's own empty text", app.getString(R.string.support_load_more_no_more), state.getMessage());
        ViewBindingKt.setRetryState(list, true, true, 0); // older data still listed
        assertTrue(!state.getShowing());
        ViewBindingKt.setEmptyState(list, true, false, 0); // the screen hides its empty hint
        assertTrue(!state.getShowing());
        ViewBindingKt.setEmptyState(list, true, true, 0);
        assertTrue(state.getShowing());
    }
}
