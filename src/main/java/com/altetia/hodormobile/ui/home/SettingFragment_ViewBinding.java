/*
 * Connects a SettingFragment to its inflated view. The constructor looks up six views by id,
 * assigns them to the fragment's fields, and wires the account row to clickAccount. unbind
 * reverses this and may run only once, because it nulls target first and a second call then throws
 * IllegalStateException.
 */
package com.altetia.hodormobile.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View viewLlAccount;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view is of another type.
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.rvNetGates = Utils.findRequiredViewAsType(source, R.id.rv_net_gates, "field 'rvNetGates'", RecyclerView.class);
    target.rvCams = Utils.findRequiredViewAsType(source, R.id.rv_cams, "field 'rvCams'", RecyclerView.class);
    target.tvNetGateTitle = Utils.findRequiredViewAsType(source, R.id.tv_net_gate_title, "field 'tvNetGateTitle'", TextView.class);
    target.tvCamTitle = Utils.findRequiredViewAsType(source, R.id.tv_cam_title, "field 'tvCamTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'clickAccount'");
    // Kept so unbind can remove the listener again.
    viewLlAccount = view;
    // The debouncing listener drops rapid repeated taps, so one double tap does not call
    // clickAccount twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountName = null;
    target.rvNetGates = null;
    target.rvCams = null;
    target.tvNetGateTitle = null;
    target.tvCamTitle = null;
    target.tvVersion = null;

    viewLlAccount.setOnClickListener(null);
    viewLlAccount = null;
  }
}
