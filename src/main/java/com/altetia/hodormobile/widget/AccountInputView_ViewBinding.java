/*
 * Connects AccountInputView's annotated fields to the views in its layout and later removes those
 * links. The constructor looks up each id under source and assigns the result straight into the
 * target's package-visible fields. It also gives both eye buttons click listeners that call
 * target.setPasswordVisibility. unbind nulls those fields and detaches the two listeners; only the
 * first call succeeds.
 */
package com.altetia.hodormobile.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class AccountInputView_ViewBinding implements Unbinder {
  private AccountInputView target;

  private View confirmPasswordVisibilityView;

  private View passwordVisibilityView;

  @UiThread
  public AccountInputView_ViewBinding(final AccountInputView target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or has the wrong type, and the quoted text names the
    // field in that error.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    view = Utils.findRequiredView(source, R.id.confirm_password_visibility, "method 'setPasswordVisibility'");
    confirmPasswordVisibilityView = view;
    // The debouncing listener drops a click that follows right after another, so a double tap does
    // not flip the password straight back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPasswordVisibility(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_visibility, "method 'setPasswordVisibility'");
    passwordVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPasswordVisibility(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInputView target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
    target.confirmPassword = null;
    target.account = null;
    target.ll2 = null;
    target.line2 = null;
    target.ll3 = null;
    target.line3 = null;
    target.ll4 = null;
    target.line4 = null;

    // The listeners are removed because the anonymous classes capture target and would keep it
    // reachable from the views.
    confirmPasswordVisibilityView.setOnClickListener(null);
    confirmPasswordVisibilityView = null;
    passwordVisibilityView.setOnClickListener(null);
    passwordVisibilityView = null;
  }
}
