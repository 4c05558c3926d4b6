package com.altetia.hodormobile.ui.home.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

/**
 * Binds the rename screen and routes confirm clicks to clickChangeName. unbind() may be called
 * only once.
 */
public class ChangeCamNameFragment_ViewBinding implements Unbinder {
  private ChangeCamNameFragment target;

  private View viewBtnConfirm;

  @UiThread
  public ChangeCamNameFragment_ViewBinding(final ChangeCamNameFragment target, View source) {
    this.target = target;

    View view;
    target.editCamName = Utils.findRequiredViewAsType(source, R.id.edit_cam_name, "field 'editCamName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'clickChangeName'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    // The debounced listener turns two taps within one frame into a single rename request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickChangeName();
      }
    });
    target.editCamNameX = Utils.findRequiredViewAsType(source, R.id.edit_cam_name_x, "field 'editCamNameX'", ImageView.class);
    target.tvCamNum = Utils.findRequiredViewAsType(source, R.id.tv_cam_num, "field 'tvCamNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCamNameFragment target = this.target;
    // A repeated unbind() throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCamName = null;
    target.btnConfirm = null;
    target.editCamNameX = null;
    target.tvCamNum = null;

    // The listener is removed through the saved view because btnConfirm was nulled above.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
