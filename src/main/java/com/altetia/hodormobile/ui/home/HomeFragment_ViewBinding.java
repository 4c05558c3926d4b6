/*
 * Connects ten HomeFragment fields to the views with matching ids inside source, and sends clicks
 * on ll_download to clickMultDownLoad through a debouncing listener. The constructor runs on the
 * UI thread before the fragment uses those fields. unbind nulls every field and detaches the click
 * listener, and it works only once: a second call throws IllegalStateException.
 */
package com.altetia.hodormobile.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.CustomToolBar;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.widget.NoScrollViewPager;
import com.altetia.hodormobile.widget.TextOrImageView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Kept here so unbind can still remove the click listener after the field llDownload has been
     * nulled.
     */
    private View llDownloadView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", CustomToolBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bnv, "field 'mBottomNavigationView'", BottomNavigationView.class);
        target.iconTitleLeft = Utils.findRequiredViewAsType(source, R.id.icon_title_left, "field 'iconTitleLeft'", ImageView.class);
        target.iconTitleRight = Utils.findRequiredViewAsType(source, R.id.icon_title_right, "field 'iconTitleRight'", TextOrImageView.class);
        target.viewTitleCenter = Utils.findRequiredViewAsType(source, R.id.view_title_center, "field 'viewTitleCenter'", TextOrImageView.class);
        View view;
        // ll_download is fetched untyped first so the same view can be cast into the field and
        // also take the click listener; the description names both uses for the error raised if
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'clickMultDownLoad'");
        target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
        llDownloadView = view;
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread, so a rapid double tap calls clickMultDownLoad once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMultDownLoad();
            }
        });
        target.iconTitleLeft2 = Utils.findRequiredViewAsType(source, R.id.icon_title_left_2, "field 'iconTitleLeft2'", ImageView.class);
        target.imMultDownload = Utils.findRequiredViewAsType(source, R.id.im_mult_download, "field 'imMultDownload'", ImageView.class);
        target.tvMultDownload = Utils.findRequiredViewAsType(source, R.id.tv_mult_download, "field 'tvMultDownload'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a later unbind sees null and throws.
        this.target = null;

        target.titleContainer = null;
        target.viewPager = null;
        target.mBottomNavigationView = null;
        target.iconTitleLeft = null;
        target.iconTitleRight = null;
        target.viewTitleCenter = null;
        target.llDownload = null;
        target.iconTitleLeft2 = null;
        target.imMultDownload = null;
        target.tvMultDownload = null;

        // The anonymous listener holds the fragment through the final target parameter, so
        // removing it drops the view's hold on the fragment.
        llDownloadView.setOnClickListener(null);
        llDownloadView = null;
    }
}
