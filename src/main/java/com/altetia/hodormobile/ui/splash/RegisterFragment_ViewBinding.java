/*
 * Binds RegisterFragment's views from an inflated layout and wires its register button, then
 * undoes that on unbind. The constructor looks each view up by id in source and casts it to the
 * expected type, failing when an id is absent, so the layout must contain all three ids. unbind
 * may run only once per binding.
 */
package com.altetia.hodormobile.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.widget.AccountInputView;

public class RegisterFragment_ViewBinding implements Unbinder {

    private RegisterFragment target;

    private View btnRegisterView;

    @UiThread
    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        View view;
        target.viewAccountInput = Utils.findRequiredViewAsType(source, R.id.view_account_input, "field 'viewAccountInput'", AccountInputView.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'clickRegister'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        // The raw view is kept so unbind can still detach the click listener after the fragment's
        // field has been cleared.
        btnRegisterView = view;
        // Repeated taps in quick succession reach clickRegister only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRegister();
            }
        });
        target.tvPrivacyPolicys = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policys, "field 'tvPrivacyPolicys'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterFragment target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewAccountInput = null;
        target.btnRegister = null;
        target.tvPrivacyPolicys = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;

    }
}
