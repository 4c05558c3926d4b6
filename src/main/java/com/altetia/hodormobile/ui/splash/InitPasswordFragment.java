/*
 * Lets the user ask for a password-reset link for an email address. Tapping the button sends the
 * typed address to the injected ResetPassword interactor and shows progress while it runs. On
 * success the form is replaced by a confirmation; on error only the progress is hidden. The view
 * fields and the interactor must be filled by binding and injection before the button can be
 * tapped.
 */
package com.altetia.hodormobile.ui.splash;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.account.ResetPassword;

import javax.inject.Inject;

public class InitPasswordFragment extends BaseFragment {
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.btn_get_reset_url)
    Button btnGetResetUrl;
    @BindView(R.id.success_email)
    TextView successEmail;
    @BindView(R.id.success)
    LinearLayout success;
    @Inject
    ResetPassword resetPassword;

    @OnClick(R.id.btn_get_reset_url)
    void clickGetResetUrl() {
        // Progress is shown first, and both callbacks hide it, so it is never left on screen after
        // the request ends.
        showProgress();
        resetPassword.setEmail(editEmail.getText().toString())
                .subscribeWithError(result -> {
                    hideProgress();
                    showSuccess();
                }, throwable -> {
                    hideProgress();
                });
    }
    // Replaces the input form with the confirmation for the entered address
    private void showSuccess() {
        editEmail.setVisibility(View.GONE);
        btnGetResetUrl.setVisibility(View.GONE);
        // Text is still read from the input after it is hidden, because GONE only hides the view
        // and keeps its text.
        successEmail.setText(editEmail.getText().toString());
        success.setVisibility(View.VISIBLE);
    }
    @Override
    protected int getTitleRes() {
        return R.string.get_back_password;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_init_password;
    }

}
