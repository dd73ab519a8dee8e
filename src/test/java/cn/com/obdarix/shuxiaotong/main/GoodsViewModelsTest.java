/*
 * Tests the goods view models directly against the backend started in the static initializer, with
 * no screen around them. Each test builds a view model, starts its load, then blocks in await or
 * detail until a LiveData holds a value. Those helpers observe the LiveData forever and let Host
 * drive the app's work for up to 10 s. Tests then assert on the goods rows or on the activity
 * intent the model starts.
 */
package cn.com.obdarix.shuxiaotong.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LiveData;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.obdarix.shuxiaotong.host.Backend;
import cn.com.obdarix.shuxiaotong.host.Host;
import cn.com.obdarix.shuxiaotong.main.data.model.Book;
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsModel;
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsPackageDetailModel;
import cn.com.obdarix.shuxiaotong.main.ui.goods.BookTryLearnSelectViewModel;
import cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsDetailViewModel;
import cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsSearchViewModel;

/** Goods search, trial and book selection through their view models, on the backend stand-in's seeded goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsViewModelsTest {
    static { Backend.ensureStarted(); }

    /** The manifest's init provider, as the system creates it at the app's start. */
    @Before
    public void startProviders() {
        Robolectric.setupContentProvider(cn.com.obdarix.shuxiaotong.netlib.InitContentProvider.class);
    }

    /**
     * Observing forever makes the LiveData active, so one that only updates while observed still
     * produces. On timeout the value is still null, and the caller's next use of it fails the
     * test.
     */
    private static <T> T await(LiveData<T> live) {
        live.observeForever(t -> { });
        Host.idleUntil(() -> live.getValue() != null, 10000);
        return live.getValue();
    }

    /**
     * The list mixes goods with rows of other types, so only GoodsModel entries are counted.
     */
    private static long goodsRows(List<Object> items) {
        return items.stream().filter(o -> o instanceof GoodsModel).count();
    }

    @Test
    public void searchFindsGoodsByWordAndNothingForAnEmptyWord() {
        GoodsSearchViewModel found = new GoodsSearchViewModel();
        found.search("拼音");
        List<Object> items = await(found.getItems());
        assertEquals(1, goodsRows(items));
        // Only one goods row was counted and index 1 holds it, so the entry at index 0 is a row of
        // another type.
        assertEquals("拼音轻课", ((GoodsModel) items.get(1)).getGoodsName());

        GoodsSearchViewModel empty = new GoodsSearchViewModel();
        empty.search("");
        assertEquals(0, goodsRows(await(empty.getItems())));
        assertTrue("an answer with no goods is a success, not a failure", await(empty.getLoading()));
        assertEquals(0, empty.getRetryCount());
    }

    @Test
    public void tryLearnSelectListsTheGoodsBooks() {
        BookTryLearnSelectViewModel vm = new BookTryLearnSelectViewModel();
        vm.setup("1", 1);
        List<Book> books = await(vm.getBookList());
        assertTrue(books.size() > 1);
    }

    /**
     * The items LiveData is observed so the detail pipeline runs, but the wait is on the package
     * detail, which tests read afterwards.
     */
    private GoodsDetailViewModel detail(int goodsId) {
        GoodsDetailViewModel vm = new GoodsDetailViewModel();
        vm.loadDetail(goodsId, 0);
        vm.getDetailItemsLiveData().observeForever(t -> { });
        Host.idleUntil(() -> vm.getPackageDetailLiveData().getValue() != null, 10000);
        return vm;
    }

    @Test
    public void trialOfAGoodsWithSeveralBooksOpensTheBookSelection() {
        GoodsDetailViewModel vm = detail(1);
        GoodsPackageDetailModel pkg = vm.getPackageDetailLiveData().getValue();
        assertTrue(pkg.getBookCount() > 1);
        // A bare View on the application context is enough as the click source; the resulting
        // intent is captured by Host rather than launched.
        vm.openTryLearnGoodsList(new View(RuntimeEnvironment.getApplication()));
        Intent started = Host.waitForStartedActivity(10000);
        assertEquals("cn.com.obdarix.shuxiaotong.main.ui.goods.BookTryLearnSelectActivity",
                started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("goodsId"));
    }
}
