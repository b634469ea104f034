package com.torvozo.myhealthchart.superrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.scroll.OnLoadMoreListener;
import app.scroll.SuperAdapterObserver;
import app.scroll.SuperScrollListener;

/**
 * A RecyclerView inside a pull-to-refresh layout, with a centre progress view for a full load and
 * a bottom progress view while the next page loads. When the list is scrolled near its end,
 * SuperScrollListener calls onMoreListener (null: no more pages); SuperAdapterObserver hides the
 * progress views again when the adapter's data changes.
 */
public class SuperRecyclerView extends FrameLayout {

    /** Items left below the last visible one when the next page is requested. */
    public static final int ITEM_LEFT_TO_LOAD_MORE = 10;

    public RecyclerView recycler;
    public SwipeRefreshLayout refreshLayout;
    public View progressView;
    public View moreProgressView;
    public View emptyView;
    /** Layout id of the empty view; 0 = no empty view. */
    public int emptyId;

    public OnLoadMoreListener onMoreListener;
    public boolean isLoadingMore;
    public int numberBeforeMore = ITEM_LEFT_TO_LOAD_MORE;
    /** 0 = not resolved yet, 1 = linear, 2 = grid, 3 = staggered grid (see SuperScrollListener). */
    public int layoutManagerType;
    public int[] lastScrollPositions;
    public RecyclerView.OnScrollListener externalScrollListener;
    public RecyclerView.OnScrollListener additionalScrollListener;

    public SuperAdapterObserver adapterObserver;

    public SuperRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        refreshLayout = new SwipeRefreshLayout(context);
        // Pull-to-refresh stays off until a refresh listener is set.
        refreshLayout.setEnabled(false);
        recycler = new RecyclerView(context);
        recycler.setClipToPadding(false);
        refreshLayout.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressView = new ProgressBar(context);
        progressView.setVisibility(View.GONE);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        moreProgressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        moreProgressView.setVisibility(View.GONE);
        addView(moreProgressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        adapterObserver = new SuperAdapterObserver(this);
        recycler.addOnScrollListener(new SuperScrollListener(this));
    }

    public RecyclerView getRecyclerView() {
        return recycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public RecyclerView.Adapter getAdapter() {
        return recycler.getAdapter();
    }

    /** Sets the adapter, hides the progress view and follows the adapter's data changes. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recycler.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(adapterObserver);
        }
        recycler.setAdapter(adapter);
        progressView.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void setOnMoreListener(OnLoadMoreListener listener) {
        onMoreListener = listener;
    }

    /** Shows the list as its data stands: hides the progress views, shows the empty view if it is empty. */
    public void refresh() {
        recycler.setVisibility(View.VISIBLE);
        adapterObserver.updateVisibility();
    }

    /** Shows the centre progress view (a full load is starting). */
    public void showProgress() {
        if (emptyView != null) {
            emptyView.setVisibility(View.INVISIBLE);
        }
        progressView.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }
}
