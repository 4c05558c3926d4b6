/*
 * A ViewPager whose swiping can be turned off with setScroll. When off, it neither intercepts nor
 * handles touches, so child views still receive them but pages do not move. While enabled, each
 * touch event it handles also notifies scrollListener.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    private boolean scrollEnabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
             return super.onInterceptTouchEvent(event);

        }
        // Not intercepting leaves gestures to the children while scrolling is disabled.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            // Runs for every touch event handled here, not only for finished swipes.
            if (scrollListener != null) scrollListener.onScroll();
            return super.onTouchEvent(event);
        }
        // Returning true consumes the event, so it does not pass on to the parent while scrolling
        // is off.
        return true;
    }

    public void setScroll(boolean enabled) {
        scrollEnabled = enabled;
    }

    public interface OnScrollEvent {
        void onScroll();
    }

    OnScrollEvent scrollListener;

    public void setOnScrollEvent(OnScrollEvent listener) {
        scrollListener = listener;
    }
}
