package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library.adapter.base),
 * which is not served here. Written from the app's adapters: a RecyclerView adapter over a list
 * that it shares with its owner. Each row is inflated from the item layout, wrapped by
 * createBaseViewHolder and bound through convert. Child views registered with
 * BaseViewHolder.addOnClickListener report clicks with the row's position. An empty list shows the
 * empty view, if one is set. With a load-more listener, a footer row follows the list; when it is
 * bound, the listener is asked for more, and asked again after each loadMoreComplete, until
 * loadMoreEnd. After loadMoreFail a tap on the footer asks again.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int ITEM_VIEW = 0;
    private static final int EMPTY_VIEW = 1;
    private static final int LOAD_MORE_VIEW = 2;

    /** Ready: the listener is asked when the footer is bound. */
    private static final int LOAD_MORE_READY = 0;
    private static final int LOAD_MORE_LOADING = 1;
    private static final int LOAD_MORE_FAILED = 2;
    private static final int LOAD_MORE_END = 3;

    private final int layoutResId;
    private final List<T> data;
    private View emptyView;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreRecyclerView;
    private int loadMoreState = LOAD_MORE_READY;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    /**
     * The listener is called through the RecyclerView's message queue, never while it is laying
     * out rows.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.loadMoreRecyclerView = recyclerView;
        this.loadMoreState = LOAD_MORE_READY;
        notifyDataSetChanged();
    }

    /** The requested items are in: the end of the list may ask again. */
    public void loadMoreComplete() {
        setLoadMoreState(LOAD_MORE_READY);
    }

    /** There is nothing more to load: the end of the list stops asking. */
    public void loadMoreEnd() {
        setLoadMoreState(LOAD_MORE_END);
    }

    public void loadMoreFail() {
        setLoadMoreState(LOAD_MORE_FAILED);
    }

    private void setLoadMoreState(int state) {
        loadMoreState = state;
        if (hasLoadMoreFooter()) {
            notifyItemChanged(data.size());
        }
    }

    private boolean hasLoadMoreFooter() {
        return loadMoreListener != null && !data.isEmpty();
    }

    void onChildClick(View view, int position) {
        if (position != RecyclerView.NO_POSITION && onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    @Override
    public int getItemCount() {
        if (data.isEmpty()) {
            return emptyView != null ? 1 : 0;
        }
        return data.size() + (hasLoadMoreFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (data.isEmpty()) {
            return EMPTY_VIEW;
        }
        return position == data.size() ? LOAD_MORE_VIEW : ITEM_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == EMPTY_VIEW) {
            // The one empty view moves into the newest row that shows it.
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(emptyView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view = container;
        } else if (viewType == LOAD_MORE_VIEW) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreState == LOAD_MORE_FAILED) {
                        setLoadMoreState(LOAD_MORE_READY);
                    }
                }
            });
            view = footer;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        K holder = createBaseViewHolder(view);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == ITEM_VIEW) {
            convert(holder, data.get(position));
        } else if (viewType == LOAD_MORE_VIEW) {
            if (loadMoreState == LOAD_MORE_READY) {
                loadMoreState = LOAD_MORE_LOADING;
                loadMoreRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadMoreState == LOAD_MORE_LOADING) {
                            loadMoreListener.onLoadMoreRequested();
                        }
                    }
                });
            }
            ((TextView) holder.itemView).setText(loadMoreText());
        }
    }

    private String loadMoreText() {
        switch (loadMoreState) {
            case LOAD_MORE_LOADING:
                return "Loading...";
            case LOAD_MORE_FAILED:
                return "Loading failed, tap to try again";
            case LOAD_MORE_END:
                return "No more";
            default:
                return "";
        }
    }
}
