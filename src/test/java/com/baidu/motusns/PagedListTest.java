/*
 * Drives a RecommendDataSource whose two request methods are overridden to return finished tasks
 * instead of using the network. The first page holds "one" and "two" and is marked as having more;
 * each later page holds whatever nextPage holds and is marked as the last. The tests wait for
 * tasks and adapter updates by pumping the main looper. They check that loadMore needs a refresh
 * first, how RecommendAdapter numbers and sizes header, item and footer rows, and that changes
 * wait until the adapter is attached to a view.
 */
package com.baidu.motusns;

import static com.norroro.material.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baidu.motusns.data.PagedList;
import com.baidu.motusns.list.DefaultItemTag;
import com.baidu.motusns.list.DefaultViewTag;
import com.baidu.motusns.list.ListMode;
import com.baidu.motusns.widget.RecyclerGridView;
import com.norroro.material.netrequest.data.RecommendMaterial;
import com.norroro.material.pot.R;
import com.norroro.material.recommend.RecommendAdapter;
import com.norroro.material.recommend.RecommendDataSource;
import com.norroro.material.recommend.RecommendItem;
import com.norroro.material.util.GsonHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bolts.Task;

/**
 * The paged list model and its header/footer adapter, fed with pages made here.
 */
@RunWith(RobolectricTestRunner.class)
public class PagedListTest {

    /** The page that follows the first; an empty page unless a test sets one. */
    private List<RecommendMaterial> nextPage = new ArrayList<>();
    /**
     * Counts requestPage calls, so a test can tell whether loadMore reached a request at all.
     */
    private int pagesRequested;

    /**
     * JUnit builds a new test instance for each test method, so every test starts with a fresh
     * source, counter and nextPage.
     */
    private final RecommendDataSource source = new RecommendDataSource(new DefaultViewTag(), new DefaultItemTag(), 12, ListMode.IndexBased) {
        @Override
        protected Task<PagedList<RecommendMaterial>> requestFirstPage() {
            return Task.forResult(new PagedList<>(true, "2", Arrays.asList(app("one"), app("two"))));
        }

        @Override
        protected Task<PagedList<RecommendMaterial>> requestPage(PagedList<RecommendMaterial> lastPage) {
            pagesRequested++;
            // nextPage is read when the request is made, so a test that replaces it before calling
            // loadMore changes what this page holds.
            return Task.forResult(new PagedList<>(false, "3", nextPage));
        }
    };

    private static RecommendMaterial app(String name) {
        // Builds the item from JSON so Gson fills the private fields; the package is not
        // installed, so isValid accepts the item once init has set the context.
        return GsonHolder.getGson().fromJson("{\"name\":\"" + name + "\",\"package_name\":\"com.example." + name + "\"}",
                RecommendMaterial.class);
    }

    private static <T> T await(Task<T> task) throws InterruptedException {
        // idleUntil pumps the main looper, so continuations posted there run before the result is
        // read.
        idleUntil(task::isCompleted);
        return task.getResult();
    }

    @Before
    public void initMaterials() {
        // isValid looks up packages through the context that init stores, so init must run before
        // any page is loaded.
        RecommendMaterial.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loadMoreNeedsARefreshFirstAndAnEmptyPageChangesNothing() throws Exception {
        // Before any refresh there is no last page to continue from, so loadMore answers false and
        // requests nothing.
        assertFalse(await(source.loadMore()));
        assertEquals(0, pagesRequested);

        assertTrue(await(source.refresh()));
        assertEquals(2, source.size());
        // The next page is empty, so loadMore reports false even though one request was made.
        assertFalse(await(source.loadMore()));
        assertEquals(1, pagesRequested);
        assertEquals(2, source.size());
        assertTrue("the empty page is not kept, so the last real page still decides", source.hasMore());
    }

    @Test
    public void adapterPlacesHeaderItemsAndFooter() throws Exception {
        RecommendAdapter adapter = new RecommendAdapter(source, R.layout.decoration_header, null);
        RecyclerGridView grid = new RecyclerGridView(RuntimeEnvironment.getApplication());
        grid.setAdapter(adapter);
        await(source.refresh());
        // The adapter applies the change on the main looper, so the count reaches 4 (header, two
        // items, footer) only after idling.
        idleUntil(() -> adapter.getItemCount() == 4);

        // Header, item and footer rows use the view types -1, -2 and -3, in that order.
        assertEquals(-1, adapter.getItemViewType(0));
        assertEquals(-2, adapter.getItemViewType(1));
        assertEquals(-2, adapter.getItemViewType(2));
        assertEquals(-3, adapter.getItemViewType(3));
        assertNull(adapter.getItem(0));
        assertEquals("one", ((RecommendItem) adapter.getItem(1)).getName());
        assertEquals("two", ((RecommendItem) adapter.getItem(2)).getName());
        assertNull(adapter.getItem(3));
        assertEquals("an item's position counts the header, not the footer", 1, adapter.indexOfItem(adapter.getItem(1)));
        assertEquals(2, adapter.indexOfItem(adapter.getItem(2)));
        // With layout id 0 there is no header row, so the same item sits at position 0.
        assertEquals("without a header the footer adds nothing", 0, new RecommendAdapter(source, 0, null).indexOfItem(adapter.getItem(1)));

        adapter.onCreateViewHolder(grid, -1);
        adapter.onCreateViewHolder(grid, -3);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        // Header and footer each take the full two spans, while an item takes one.
        assertEquals(2, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        assertEquals(2, spans.getSpanSize(3));
    }

    @Test
    public void aSecondRefreshRemovesTheOldRowsFirst() throws Exception {
        RecommendAdapter adapter = new RecommendAdapter(source, R.layout.decoration_header, null);
        new RecyclerGridView(RuntimeEnvironment.getApplication()).setAdapter(adapter);
        await(source.refresh());
        // Idling here applies the first refresh before the observer is registered, so the observer
        // records only the second refresh.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> removed = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart + "+" + itemCount);
            }
        });

        await(source.refresh());
        shadowOf(Looper.getMainLooper()).idle();
        // "1+2" means two rows were removed starting at position 1, just after the header; once
        // the new rows are inserted, the count is back to 4.
        assertEquals(Arrays.asList("1+2"), removed);
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void changesWaitUntilTheAdapterIsAttached() throws Exception {
        RecommendAdapter adapter = new RecommendAdapter(source, R.layout.decoration_header, null);
        await(source.refresh());
        nextPage = Arrays.asList(app("three"));
        await(source.loadMore());
        shadowOf(Looper.getMainLooper()).idle();
        // Without a RecyclerView the adapter still reports only header and footer, 2 rows,
        // although the source already holds three items.
        assertEquals(2, adapter.getItemCount());

        new RecyclerGridView(RuntimeEnvironment.getApplication()).setAdapter(adapter);
        // Attaching applies the pending changes at once, with no idling: header, three items and
        // footer give 5.
        assertEquals(5, adapter.getItemCount());
        assertEquals("three", ((RecommendItem) adapter.getItem(3)).getName());
    }
}
