/*
 * Looks up AccountFragment's bound views by id under a root view, stores them in the fragment's
 * fields, and wires three of them to its click methods. The constructor has to run on the UI
 * thread. unbind nulls the fields and removes the listeners, and it works only once.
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

public class AccountFragment_ViewBinding implements Unbinder {
    private AccountFragment target;

    private View llEditPasswordView;
    private View llEditAreaView;
    private View btnLogOffView;

    @UiThread
    public AccountFragment_ViewBinding(final AccountFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredView helpers throw when the id is missing or the view has the
        // wrong type. The quoted text names the field, and sometimes the method, in that error.
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", TextView.class);
        View editPasswordRow;
        editPasswordRow = Utils.findRequiredView(source, R.id.ll_edit_password, "field 'llEditPassword' and method 'clickEditPassword'");
        target.llEditPassword = Utils.castView(editPasswordRow, R.id.ll_edit_password, "field 'llEditPassword'", LinearLayout.class);
        // The row is kept here as well, so that unbind can remove its click listener after the
        // fragment's fields have been cleared.
        llEditPasswordView = editPasswordRow;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap does not launch the editor twice.
        editPasswordRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEditPassword();
            }
        });
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvTimeArea = Utils.findRequiredViewAsType(source, R.id.tv_time_area, "field 'tvTimeArea'", TextView.class);
        View editAreaRow;
        // The description mentions both the field and the click method, because this one view
        // serves both.
        editAreaRow = Utils.findRequiredView(source, R.id.ll_edit_area, "field 'llEditArea' and method 'clickEditArea'");
        target.llEditArea = Utils.castView(editAreaRow, R.id.ll_edit_area, "field 'llEditArea'", LinearLayout.class);
        llEditAreaView = editAreaRow;
        editAreaRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEditArea();
            }
        });
        View logOffButton;
        logOffButton = Utils.findRequiredView(source, R.id.btn_log_off, "field 'btnLogOff' and method 'clickLogOff'");
        target.btnLogOff = Utils.castView(logOffButton, R.id.btn_log_off, "field 'btnLogOff'", Button.class);
        btnLogOffView = logOffButton;
        // clickLogOff opens a confirmation dialog, so the debounce also stops two dialogs from
        // stacking up.
        logOffButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLogOff();
            }
        });
        target.tvTimeAreaName = Utils.findRequiredViewAsType(source, R.id.tv_time_area_name, "field 'tvTimeAreaName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind has already run, so a second call throws instead of silently
        // doing nothing.
        AccountFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared before the fields are, so even a failure part-way through
            // cannot lead to clearing the same fragment twice.
            this.target = null;

            target.editPassword = null;
            target.llEditPassword = null;
            target.line = null;
            target.tvTimeArea = null;
            target.llEditArea = null;
            target.btnLogOff = null;
            target.tvTimeAreaName = null;

            // Removing the listeners drops the views' references to the fragment through the
            // anonymous listeners.
            llEditPasswordView.setOnClickListener(null);
            llEditPasswordView = null;
            llEditAreaView.setOnClickListener(null);
            llEditAreaView = null;
            btnLogOffView.setOnClickListener(null);
            btnLogOffView = null;
        }
    }
}
