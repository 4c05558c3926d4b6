/*
 * Binds HubScanFragment's overlay, scan window and description views by id with Butter Knife,
 * throwing if any is missing or of another type, and routes debounced taps on the back image to
 * clickBack. unbind nulls those three fields, detaches the listener and throws if it is called
 * twice.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.widget.PointsOverlayView;

public class HubScanFragment_ViewBinding implements Unbinder {
  private HubScanFragment target;

  private View backView;

  @UiThread
  public HubScanFragment_ViewBinding(final HubScanFragment target, View source) {
    this.target = target;

    View view;
    target.viewPointsOverlay = Utils.findRequiredViewAsType(source, R.id.view_points_overlay, "field 'viewPointsOverlay'", PointsOverlayView.class);
    target.imScanWindow = Utils.findRequiredViewAsType(source, R.id.im_scan_window, "field 'imScanWindow'", ImageView.class);
    target.tvDisc = Utils.findRequiredViewAsType(source, R.id.tv_disc, "field 'tvDisc'", TextView.class);
    // im_back gets no field, only a click handler, so its view is kept just in backView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HubScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPointsOverlay = null;
    target.imScanWindow = null;
    target.tvDisc = null;

    // Clearing the listener keeps a late tap from reaching a fragment whose views are gone.
    backView.setOnClickListener(null);
    backView = null;
  }
}
