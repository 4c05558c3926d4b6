/*
 * A RelativeLayout that inflates a fixed layout holding an error TextView and a
 * SwipeRefreshLayout, and hosts a caller-chosen content layout inside the refresh layout.
 * setContentLayout and setRefreshListener return this so calls can be chained. showContent needs
 * setContentLayout to have run first, because contentView stays null until then.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altetia.hodormobile.R;

public class PullToRefreshLayout extends RelativeLayout {
    private TextView errorView;
    private SwipeRefreshLayout refreshLayout;
    private View contentView;

    public PullToRefreshLayout(Context context) {
        // Routes through the attrs constructor so that initView runs for both entry points.
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // With attachToRoot set to true, the inflated children become direct children of this
        // layout, so findViewById below finds them.
        LayoutInflater.from(getContext())
                .inflate(R.layout.pull_to_refresh_layout, this, true);
        errorView = findViewById(R.id.error_view);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(ContextCompat
                .getColor(getContext(), R.color.main_color));
    }


    public PullToRefreshLayout setContentLayout(int layout) {
        // Inflated against refreshLayout without attaching, then added once with match-parent
        // width and wrap-content height. Each call adds another child and replaces the reference
        // kept in contentView.
        contentView = LayoutInflater.from(getContext())
                .inflate(layout, refreshLayout, false);
        refreshLayout.addView(contentView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void showContent() {
        refreshLayout.setVisibility(VISIBLE);
        contentView.setVisibility(VISIBLE);
        // Also ends the refresh spinner, so this is the call to make when a refresh finishes.
        refreshLayout.setRefreshing(false);
    }

    public PullToRefreshLayout setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
        return this;
    }

}
