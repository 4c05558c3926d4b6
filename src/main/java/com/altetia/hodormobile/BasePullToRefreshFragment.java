/*
 * Replaces BaseFragment's plain content area with a PullToRefreshLayout that holds the subclass
 * content layout. A pull calls refreshData, and the subclass calls finishRefresh once loading is
 * done, to show the content again.
 */
package com.altetia.hodormobile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.altetia.hodormobile.widget.PullToRefreshLayout;

public abstract class BasePullToRefreshFragment extends BaseFragment {

    private PullToRefreshLayout pullToRefreshLayout;

    @Override
    protected void inflateContent(View container, LayoutInflater inflater) {
        this.contentContainer = container.findViewById(R.id.content_container);
        pullToRefreshLayout = new PullToRefreshLayout(getContext());
        pullToRefreshLayout.setContentLayout(getContentLayoutRes());
        pullToRefreshLayout.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                BasePullToRefreshFragment.this.refreshData();
            }
        });
        contentContainer.addView(pullToRefreshLayout);
        // Binds against the whole container, so views inside the refresh layout resolve.
        unbinder = ButterKnife.bind(this, container);
    }

    public abstract void refreshData();

    public void finishRefresh() {
        // pullToRefreshLayout is set in inflateContent, so call this only after the view is
        // created.
        pullToRefreshLayout.showContent();


    }

}
