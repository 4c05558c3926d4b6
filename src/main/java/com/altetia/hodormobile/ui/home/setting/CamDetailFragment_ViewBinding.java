/*
 * Binds CamDetailFragment's fields to views in an inflated layout and connects five clickable
 * views to the fragment's click handlers; unbind undoes both. The constructor finds each view by
 * resource id and fails if one is missing or has the wrong type. It also keeps a private reference
 * to each clicked view, so unbind can still detach that view's listener after the fragment's own
 * fields are nulled. This object holds the link to the fragment until unbind clears it, and a
 * second unbind call throws.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class CamDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private CamDetailFragment target;

  /**
   * These view references exist only so unbind can remove the listeners, because the fragment's
   * typed fields are nulled first and can no longer be used for that.
   */
  private View viewFlCamName;

  private View viewFlUpdate;

  private View viewBtnRestartCam;

  private View viewBtnUnbindCam;

  private View viewSwitchMonitor;

  @UiThread
  public CamDetailFragment_ViewBinding(final CamDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in source or the view is not of the given
    // class. The quoted description goes into that error message.
    target.tvCamName = Utils.findRequiredViewAsType(source, R.id.tv_cam_name, "field 'tvCamName'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // reused for the listener, so the field and the handler refer to the same view.
    view = Utils.findRequiredView(source, R.id.fl_cam_name, "field 'flCamName' and method 'clickCamName'");
    target.flCamName = Utils.castView(view, R.id.fl_cam_name, "field 'flCamName'", FrameLayout.class);
    viewFlCamName = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap runs clickCamName once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCamName();
      }
    });
    target.tvCamPower = Utils.findRequiredViewAsType(source, R.id.tv_cam_power, "field 'tvCamPower'", TextView.class);
    target.tvCamNetworkStatus = Utils.findRequiredViewAsType(source, R.id.tv_cam_network_status, "field 'tvCamNetworkStatus'", TextView.class);
    target.imHubNetworkStatus = Utils.findRequiredViewAsType(source, R.id.im_hub_network_status, "field 'imHubNetworkStatus'", ImageView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    // flWarning is looked up as a LinearLayout, so the layout must declare fl_warning on a
    // LinearLayout or this typed lookup throws.
    target.flWarning = Utils.findRequiredViewAsType(source, R.id.fl_warning, "field 'flWarning'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_update, "field 'flUpdate' and method 'clickUpdate'");
    target.flUpdate = Utils.castView(view, R.id.fl_update, "field 'flUpdate'", FrameLayout.class);
    viewFlUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_restart_cam, "field 'btnRestartCam' and method 'clickRestartCam'");
    target.btnRestartCam = Utils.castView(view, R.id.btn_restart_cam, "field 'btnRestartCam'", Button.class);
    viewBtnRestartCam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRestartCam();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unbind_cam, "field 'btnUnbindCam' and method 'clickUnbindCam'");
    target.btnUnbindCam = Utils.castView(view, R.id.btn_unbind_cam, "field 'btnUnbindCam'", Button.class);
    viewBtnUnbindCam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUnbindCam();
      }
    });
    // This listens for clicks, not checked changes. clickSwitch runs only on user taps, never when
    // code calls setChecked on the switch.
    view = Utils.findRequiredView(source, R.id.switch_monitor, "field 'switchMonitor' and method 'clickSwitch'");
    target.switchMonitor = Utils.castView(view, R.id.switch_monitor, "field 'switchMonitor'", Switch.class);
    viewSwitchMonitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSwitch();
      }
    });
    target.imHasNewVer = Utils.findRequiredViewAsType(source, R.id.im_hasNewVer, "field 'imHasNewVer'", ImageView.class);
    // This is the last lookup. If an earlier id is missing, the constructor throws partway through
    // and leaves the fields assigned before it already set on the fragment.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is cleared first, so a repeated unbind fails
    // at once with IllegalStateException and does not touch released views.
    CamDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the fragment no longer holds its old view hierarchy.
    target.tvCamName = null;
    target.flCamName = null;
    target.tvCamPower = null;
    target.tvCamNetworkStatus = null;
    target.imHubNetworkStatus = null;
    target.ll1 = null;
    target.flWarning = null;
    target.flUpdate = null;
    target.btnRestartCam = null;
    target.btnUnbindCam = null;
    target.switchMonitor = null;
    target.imHasNewVer = null;
    target.mSwipeRefreshLayout = null;

    // Removing each listener drops that view's reference to the fragment, which the anonymous
    // listener held through target.
    viewFlCamName.setOnClickListener(null);
    viewFlCamName = null;
    viewFlUpdate.setOnClickListener(null);
    viewFlUpdate = null;
    viewBtnRestartCam.setOnClickListener(null);
    viewBtnRestartCam = null;
    viewBtnUnbindCam.setOnClickListener(null);
    viewBtnUnbindCam = null;
    viewSwitchMonitor.setOnClickListener(null);
    viewSwitchMonitor = null;
  }
}
