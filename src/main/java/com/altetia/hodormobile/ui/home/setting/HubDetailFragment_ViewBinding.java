/*
 * Wires HubDetailFragment to its inflated layout with Butter Knife. The constructor finds each
 * annotated view by id, throwing if a view is missing or has another type. It attaches debounced
 * click listeners that call clickUpdate for the update row and clickUnbindHub for the unbind
 * button. unbind nulls all eight fields, detaches both listeners and throws if called a second
 * time.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class HubDetailFragment_ViewBinding implements Unbinder {
  private HubDetailFragment target;

  /**
   * The update and unbind views are kept here so unbind can clear their listeners.
   */
  private View flUpdateView;

  private View btnUnbindHubView;

  @UiThread
  public HubDetailFragment_ViewBinding(final HubDetailFragment target, View source) {
    this.target = target;

    View view;
    target.hubId = Utils.findRequiredViewAsType(source, R.id.hub_id, "field 'hubId'", TextView.class);
    target.hubMac = Utils.findRequiredViewAsType(source, R.id.hub_mac, "field 'hubMac'", TextView.class);
    target.hubNetworkStatus = Utils.findRequiredViewAsType(source, R.id.hub_network_status, "field 'hubNetworkStatus'", TextView.class);
    target.imHubNetworkStatus = Utils.findRequiredViewAsType(source, R.id.im_hub_network_status, "field 'imHubNetworkStatus'", ImageView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    // One lookup serves both the flUpdate field and the click handler; castView then checks that
    // the view is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.fl_update, "field 'flUpdate' and method 'clickUpdate'");
    target.flUpdate = Utils.castView(view, R.id.fl_update, "field 'flUpdate'", FrameLayout.class);
    flUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unbind_hub, "field 'btnUnbindHub' and method 'clickUnbindHub'");
    target.btnUnbindHub = Utils.castView(view, R.id.btn_unbind_hub, "field 'btnUnbindHub'", Button.class);
    btnUnbindHubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUnbindHub();
      }
    });
    // This is the badge image that the version check sets to icon_new.
    target.imHasNewVer = Utils.findRequiredViewAsType(source, R.id.im_hasNewVer, "field 'imHasNewVer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HubDetailFragment target = this.target;
    // target is nulled first, so a repeated unbind fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hubId = null;
    target.hubMac = null;
    target.hubNetworkStatus = null;
    target.imHubNetworkStatus = null;
    target.ll1 = null;
    target.flUpdate = null;
    target.btnUnbindHub = null;
    target.imHasNewVer = null;

    // Detaching the listeners stops a late click from calling into the fragment after its fields
    // are null.
    flUpdateView.setOnClickListener(null);
    flUpdateView = null;
    btnUnbindHubView.setOnClickListener(null);
    btnUnbindHubView = null;
  }
}
