/*
 * Connects UpdateCamFragment to its inflated layout. The constructor looks up each annotated view
 * by id, casts it and stores it in the fragment's field. It also attaches click listeners that
 * call clickUpdateFinish on the confirm button and clickUpdate on the update button. unbind
 * reverses this, clearing the fields and listeners so the fragment holds no views; it may run only
 * once. UpdateHubFragment_ViewBinding builds on both steps.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class UpdateCamFragment_ViewBinding implements Unbinder {
  private UpdateCamFragment target;

  /**
   * Kept so unbind can detach the listener from the same view after the fragment's field has been
   * cleared.
   */
  private View viewConfirm;

  private View viewUpdate;

  @UiThread
  public UpdateCamFragment_ViewBinding(final UpdateCamFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class, so the
    // layout must hold every id below with the matching type. tv_desc is bound as a LinearLayout.
    target.tvVersion1 = Utils.findRequiredViewAsType(source, R.id.tv_version_1, "field 'tvVersion1'", TextView.class);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    target.tvVersion2 = Utils.findRequiredViewAsType(source, R.id.tv_version_2, "field 'tvVersion2'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", LinearLayout.class);
    target.llOld = Utils.findRequiredViewAsType(source, R.id.ll_old, "field 'llOld'", LinearLayout.class);
    target.llStep1 = Utils.findRequiredViewAsType(source, R.id.ll_step_1, "field 'llStep1'", LinearLayout.class);
    target.imLoading = Utils.findRequiredViewAsType(source, R.id.im_loading, "field 'imLoading'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.rlStep2 = Utils.findRequiredViewAsType(source, R.id.rl_step_2, "field 'rlStep2'", RelativeLayout.class);
    target.tvStep3Title = Utils.findRequiredViewAsType(source, R.id.tv_step3_title, "field 'tvStep3Title'", TextView.class);
    target.tvStep3SubTitle = Utils.findRequiredViewAsType(source, R.id.tv_step3_sub_title, "field 'tvStep3SubTitle'", TextView.class);
    // The button is found once and then cast, so the same view serves as both the field and the
    // listener host.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'clickUpdateFinish'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    // DebouncingOnClickListener drops taps that arrive before the current one has been handled, so
    // a quick double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Called on target, so an UpdateHubFragment gets its own override.
        target.clickUpdateFinish();
      }

    });
    target.rlStep3 = Utils.findRequiredViewAsType(source, R.id.rl_step_3, "field 'rlStep3'", ConstraintLayout.class);
    target.imBg = Utils.findRequiredViewAsType(source, R.id.im_bg, "field 'imBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'clickUpdate'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdate();
      }

    });
    target.tvDescWaring = Utils.findRequiredViewAsType(source, R.id.tv_desc_waring, "field 'tvDescWaring'", TextView.class);
    target.rl11 = Utils.findRequiredViewAsType(source, R.id.rl11, "field 'rl11'", LinearLayout.class);
    target.tvVersionTitle = Utils.findRequiredViewAsType(source, R.id.tv_version_title, "field 'tvVersionTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateCamFragment target = this.target;
    // A second unbind throws instead of clearing twice; target is nulled first so this check
    // catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion1 = null;
    target.llNew = null;
    target.tvVersion2 = null;
    target.tvDesc = null;
    target.llOld = null;
    target.llStep1 = null;
    target.imLoading = null;
    target.tv1 = null;
    target.rlStep2 = null;
    target.tvStep3Title = null;
    target.tvStep3SubTitle = null;
    target.btnConfirm = null;
    target.rlStep3 = null;
    target.imBg = null;
    target.btnUpdate = null;
    target.tvDescWaring = null;
    target.rl11 = null;
    target.tvVersionTitle = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
  }
}
