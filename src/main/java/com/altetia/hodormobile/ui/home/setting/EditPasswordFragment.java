/*
 * Loads the account through GetAccountInfo when the view is created and puts its email in the
 * field. The reset button then asks ResetPassword to act on whatever text that field holds. When
 * the reset call emits, the input block and the button are hidden, and a success panel shows the
 * email the request used.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.account.ResetPassword;
import com.altetia.hodormobile.domain.model.Account;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * Shows the account's email and requests a password reset link for it.
 */
public class EditPasswordFragment extends BaseFragment {
  @Inject GetAccountInfo accountInfo;
  @Inject ResetPassword resetPassword;
  @BindView(R.id.edit_email) TextView editEmail;
  @BindView(R.id.btn_get_reset_url) Button btnGetResetUrl;
  @BindView(R.id.tv_1) TextView tv1;
  @BindView(R.id.ll_p) LinearLayout llP;
  @BindView(R.id.success_email) TextView successEmail;
  @BindView(R.id.success) LinearLayout success;

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The email field stays empty until this emits, so tapping reset before then sends an empty
    // string.
    accountInfo.subscribe(new Consumer<Account>() {
      @Override public void accept(Account account) throws Exception {
        editEmail.setText(account.getEmail());
      }
    });
  }

  /**
   * Package-private so the binding class in the same package can call it.
   */
  @OnClick void clickReset() {
    resetPassword.setEmail(editEmail.getText().toString())
        .subscribe(new Consumer<Boolean>() {
          @Override public void accept(Boolean aBoolean) throws Exception {
            // Hiding the input block and the button means the request cannot be sent again from
            // this screen. The success text is copied from the field at reply time.
            success.setVisibility(View.VISIBLE);
            llP.setVisibility(View.GONE);
            btnGetResetUrl.setVisibility(View.GONE);
            successEmail.setText(editEmail.getText().toString());
          }
        });
  }

  @Override protected int getTitleRes() {
    return R.string.edit_password;
  }

  @Override protected int getContentLayoutRes() {
    return R.layout.fragment_edit_password;
  }

}
