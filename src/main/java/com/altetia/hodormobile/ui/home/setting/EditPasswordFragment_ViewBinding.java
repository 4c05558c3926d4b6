/*
 * Binds EditPasswordFragment's six view fields by resource id and sends clicks on the reset button
 * to clickReset. unbind nulls the fields, removes that listener, and throws if called a second
 * time.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class EditPasswordFragment_ViewBinding implements Unbinder {
  private EditPasswordFragment target;

  private View viewBtnGetResetUrl;

  @UiThread
  public EditPasswordFragment_ViewBinding(final EditPasswordFragment target, View source) {
    this.target = target;

    View view;
    // edit_email is bound as a TextView, so the layout can use any TextView subclass for it, such
    // as an EditText.
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_reset_url, "field 'btnGetResetUrl' and method 'clickReset'");
    target.btnGetResetUrl = Utils.castView(view, R.id.btn_get_reset_url, "field 'btnGetResetUrl'", Button.class);
    // Kept so unbind can detach the listener after the fragment's btnGetResetUrl has been nulled.
    viewBtnGetResetUrl = view;
    // A debounced listener that calls the package-private clickReset; this class can reach it
    // because it shares the fragment's package.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReset();
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.llP = Utils.findRequiredViewAsType(source, R.id.ll_p, "field 'llP'", LinearLayout.class);
    target.successEmail = Utils.findRequiredViewAsType(source, R.id.success_email, "field 'successEmail'", TextView.class);
    target.success = Utils.findRequiredViewAsType(source, R.id.success, "field 'success'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPasswordFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editEmail = null;
    target.btnGetResetUrl = null;
    target.tv1 = null;
    target.llP = null;
    target.successEmail = null;
    target.success = null;

    viewBtnGetResetUrl.setOnClickListener(null);
    viewBtnGetResetUrl = null;
  }
}
