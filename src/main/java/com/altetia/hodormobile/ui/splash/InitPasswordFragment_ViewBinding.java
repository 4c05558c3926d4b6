/*
 * Binds the four views of the reset-password layout into the fragment and sends clicks on the
 * reset button to clickGetResetUrl through a debouncing listener. unbind reverses both steps and
 * may run only once per binding; a second call throws.
 */
package com.altetia.hodormobile.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class InitPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private InitPasswordFragment target;

  /**
   * Kept so unbind can still remove the button's listener after the fragment's own field has been
   * cleared.
   */
  private View btnGetResetUrlView;

  @UiThread
  public InitPasswordFragment_ViewBinding(final InitPasswordFragment target, View source) {
    this.target = target;

    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    View view;
    // The view is found once and then serves twice: it is cast into the fragment's Button field
    // and it receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_get_reset_url, "field 'btnGetResetUrl' and method 'clickGetResetUrl'");
    target.btnGetResetUrl = Utils.castView(view, R.id.btn_get_reset_url, "field 'btnGetResetUrl'", Button.class);
    btnGetResetUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetResetUrl();
      }
    });
    target.successEmail = Utils.findRequiredViewAsType(source, R.id.success_email, "field 'successEmail'", TextView.class);
    target.success = Utils.findRequiredViewAsType(source, R.id.success, "field 'success'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InitPasswordFragment target = this.target;
    // Clearing the target before anything else makes a second call throw rather than silently
    // repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editEmail = null;
    target.btnGetResetUrl = null;
    target.successEmail = null;
    target.success = null;

    // Removing the listener drops the anonymous class that captures the fragment, so the button no
    // longer reaches it.
    btnGetResetUrlView.setOnClickListener(null);
    btnGetResetUrlView = null;
  }
}
