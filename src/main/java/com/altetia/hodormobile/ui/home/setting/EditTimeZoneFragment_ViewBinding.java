/*
 * Binds the RecyclerView with id rv_time_zone from the given root view into an
 * EditTimeZoneFragment through Butter Knife, and clears that reference again on unbind; the
 * constructor expects the layout to be inflated already.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class EditTimeZoneFragment_ViewBinding implements Unbinder {
  private EditTimeZoneFragment target;

  @UiThread
  public EditTimeZoneFragment_ViewBinding(EditTimeZoneFragment target, View source) {
    this.target = target;

    target.rvTimeZone = Utils.findRequiredViewAsType(source, R.id.rv_time_zone, "field 'rvTimeZone'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTimeZoneFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTimeZone = null;
  }
}
