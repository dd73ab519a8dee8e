/*
 * Drives paging from scroll events. A forward scroll reaches checkLoadMore, which, once the last
 * item is visible, marks loading, shows the loading footer and calls the listener; the caller then
 * reports the outcome with loadMoreSucceeded, loadMoreFailed or showNoMoreData. The loading and
 * noMoreData flags gate new requests. footerState alone decides whether LoadMoreAdapter shows one
 * extra row after the real items, and setFooterState keeps that row in step by sending an insert,
 * remove or change at the position just past the real items.
 */
package cn.com.obdarix.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obdarix.shuxiaotong.support.R;

/**
 * RecyclerView that asks for the next page when the list is scrolled to its end. The adapter set
 * on it is wrapped so that a footer row follows the items: it shows "loading", "load failed, tap
 * to retry" or "no more data". The original adapter stays reachable through getRealAdapter().
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * FOOTER_NONE means no footer row at all; each of the other three states shows the row with
     * its own text.
     */
    private static final int FOOTER_NONE = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_FAILED = 2;
    private static final int FOOTER_NO_MORE = 3;

    private LoadMoreListener loadMoreListener;
    private RecyclerView.Adapter realAdapter;
    private LoadMoreAdapter wrapperAdapter;

    private boolean loadMoreEnabled = true;
    private boolean loading = false;
    private boolean noMoreData = false;
    private int footerState = FOOTER_NONE;

    public LoadMoreRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The super constructor can already set a layout manager from XML attributes; a vertical
        // LinearLayoutManager is used only when none was given.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only forward scrolls count; the zero-distance onScrolled calls RecyclerView
                // makes after layout passes do not trigger a load.
                if (dy > 0 || dx > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        // Only a loading footer is removed here; failed and no-more footers stay, and the loading
        // flag keeps its value.
        if (!loadMoreEnabled && footerState == FOOTER_LOADING) {
            setFooterState(FOOTER_NONE);
        }
    }

    @Nullable
    public RecyclerView.Adapter getRealAdapter() {
        return realAdapter;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (wrapperAdapter != null) {
            // Unregisters the old wrapper from its real adapter, so that adapter's changes no
            // longer reach a wrapper that is gone.
            wrapperAdapter.release();
        }
        realAdapter = adapter;
        // The footer state carries over: a new wrapper counts the footer row if footerState is not
        // FOOTER_NONE.
        wrapperAdapter = adapter == null ? null : new LoadMoreAdapter(adapter);
        super.setAdapter(wrapperAdapter);
    }

    /**
     * A page is being loaded (also set when the end of the list is reached).
     */
    public void loadMoreStarted() {
        loading = true;
        setFooterState(FOOTER_LOADING);
    }

    public void loadMoreSucceeded() {
        loading = false;
        // If showNoMoreData was called before the page finished, the no-more footer replaces the
        // loading one.
        setFooterState(noMoreData ? FOOTER_NO_MORE : FOOTER_NONE);
    }

    public void loadMoreFailed() {
        loading = false;
        setFooterState(FOOTER_FAILED);
    }

    public void showNoMoreData() {
        // noMoreData blocks checkLoadMore until hideNoMoreData is called.
        noMoreData = true;
        loading = false;
        setFooterState(FOOTER_NO_MORE);
    }

    public void hideNoMoreData() {
        noMoreData = false;
        if (footerState == FOOTER_NO_MORE) {
            setFooterState(FOOTER_NONE);
        }
    }

    private void checkLoadMore() {
        // An empty list never triggers, so the first page must be loaded by the caller.
        if (!loadMoreEnabled || loading || noMoreData || loadMoreListener == null
                || realAdapter == null || realAdapter.getItemCount() == 0) {
            return;
        }
        // With 20 items, a last visible position of 19 requests the next page, and the footer at
        // 20 passes too. For other layout managers the position is NO_POSITION (-1), which never
        // reaches count - 1, so no load is requested.
        if (lastVisiblePosition() >= realAdapter.getItemCount() - 1) {
            requestLoadMore();
        }
    }

    private void requestLoadMore() {
        // loading is set before the listener runs, so further scroll events during the call are
        // ignored, and a listener that reports success at once leaves the flag cleared.
        loadMoreStarted();
        loadMoreListener.onLoadMore();
    }

    private int lastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return NO_POSITION;
    }

    /**
     * Three transitions: none to a footer inserts the row, a footer to none removes it, and one
     * footer to another changes it in place. The row sits just after the real items, so with 20
     * items it is position 20. Without a wrapper only the state is recorded, and the next wrapper
     * picks it up through getItemCount.
     */
    private void setFooterState(int state) {
        if (footerState == state) {
            return;
        }
        boolean hadFooter = footerState != FOOTER_NONE;
        footerState = state;
        if (wrapperAdapter == null) {
            return;
        }
        int footerPosition = realAdapter.getItemCount();
        if (hadFooter && state == FOOTER_NONE) {
            wrapperAdapter.notifyItemRemoved(footerPosition);
        } else if (!hadFooter) {
            wrapperAdapter.notifyItemInserted(footerPosition);
        } else {
            wrapperAdapter.notifyItemChanged(footerPosition);
        }
    }

    private String footerText() {
        switch (footerState) {
            case FOOTER_LOADING:
                return getContext().getString(R.string.support_load_more_loading);
            case FOOTER_FAILED:
                return getContext().getString(R.string.support_load_more_failed);
            case FOOTER_NO_MORE:
                return getContext().getString(R.string.support_load_more_no_more);
            default:
                return "";
        }
    }

    private static class FooterHolder extends ViewHolder {
        FooterHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Passes every item through to the real adapter and adds the footer row after them.
     */
    private class LoadMoreAdapter extends Adapter<ViewHolder> {
        /**
         * A view type far from those an adapter usually returns; the real adapter must never
         * return this value, or its rows would be built as footer views.
         */
        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 7;

        private final Adapter<ViewHolder> real;
        /**
         * Real items keep positions 0 to n-1 in the wrapper too, so ranges are forwarded unchanged
         * and the footer stays after them.
         */
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // The adapter has notifyItemMoved for one item only, so a range move falls back to
                // a full refresh.
                notifyDataSetChanged();
            }
        };

        @SuppressWarnings("unchecked")
        LoadMoreAdapter(Adapter real) {
            this.real = (Adapter<ViewHolder>) real;
            this.real.registerAdapterDataObserver(observer);
        }

        void release() {
            real.unregisterAdapterDataObserver(observer);
        }

        private boolean isFooter(int position) {
            return footerState != FOOTER_NONE && position == real.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : real.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                TextView footer = new TextView(parent.getContext());
                // 12 dp in pixels: at density 2.0 this is 24 px.
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                footer.setPadding(padding, padding, padding, padding);
                footer.setGravity(Gravity.CENTER);
                footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                footer.setOnClickListener(v -> {
                    // Tapping retries only in the failed state; taps on the loading or no-more row
                    // do nothing.
                    if (footerState == FOOTER_FAILED && loadMoreListener != null) {
                        requestLoadMore();
                    }
                });
                return new FooterHolder(footer);
            }
            return real.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (holder instanceof FooterHolder) {
                ((TextView) holder.itemView).setText(footerText());
                return;
            }
            real.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            // 20 items with a loading footer give 21 rows; with FOOTER_NONE, 20.
            return real.getItemCount() + (footerState != FOOTER_NONE ? 1 : 0);
        }

        @Override
        public long getItemId(int position) {
            return isFooter(position) ? NO_ID : real.getItemId(position);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            real.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            real.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // Footer holders were not created by the real adapter, so its holder callbacks never
            // see them.
            if (!(holder instanceof FooterHolder)) {
                real.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) {
                real.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) {
                real.onViewDetachedFromWindow(holder);
            }
        }
    }
}
