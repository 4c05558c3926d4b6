/*
 * Extends the camera binding for UpdateHubFragment. super binds all shared views and listeners.
 * The update and confirm buttons then get new debounced listeners that replace those super
 * attached and still call clickUpdate and clickUpdateFinish. unbind clears these two listeners,
 * then lets super clear the fields, so it too can run only once.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class UpdateHubFragment_ViewBinding extends UpdateCamFragment_ViewBinding {
  private UpdateHubFragment target;

  private View viewUpdate;

  private View viewConfirm;

  @UiThread
  public UpdateHubFragment_ViewBinding(final UpdateHubFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'clickUpdate'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdate();
      }

    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'clickUpdateFinish'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdateFinish();
      }

    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    super.unbind();
  }
}
