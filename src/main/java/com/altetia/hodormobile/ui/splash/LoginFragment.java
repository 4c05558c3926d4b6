/*
 * Runs the login screen. On view creation it prefills the last saved account, turns the screen
 * white, hides the keyboard when the empty content area is tapped, and keeps the login button
 * disabled until an account and a password longer than five characters are entered. clickLogin
 * sends the credentials to the LoginWithUsername interactor. On success it stores the username
 * under "account" in the "setting" preferences and opens home; on failure it shows an error toast.
 * The fragment subscribes to the event bus so that a finished registration refills the account
 * field from the same preference.
 */
package com.altetia.hodormobile.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.account.LoginWithUsername;
import com.altetia.hodormobile.events.EventRegisterSuccess;
import com.altetia.hodormobile.util.ActivityNavigator;
import com.altetia.hodormobile.widget.AccountInputView;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseFragment {

  @BindView(R.id.imageView)
  ImageView imageView;
  @BindView(R.id.view_account_input)
  AccountInputView viewAccountInput;
  @BindView(R.id.tv_forget_password)
  TextView tvForgetPassword;
  @BindView(R.id.btn_login)
  TextView btnLogin;
  @Inject
  LoginWithUsername loginWithUsername;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs before the input listener is installed; the button state is set separately just below.
    fillSavedAccount();

    // contentContainer comes from the base fragment. Its parent is whitened too and set to fit
    // system windows, so the white fills the area behind the system bars.
    ViewGroup viewGroup = (ViewGroup) contentContainer.getParent();
    viewGroup.setBackgroundResource(R.color.c_white);
    contentContainer.setBackgroundResource(R.color.c_white);
    viewGroup.setFitsSystemWindows(true);
    // A tap on the empty content area closes the keyboard, using the window token of the
    // fragment's root view.
    contentContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        InputMethodManager systemService = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService != null) {
          systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

      }
    });
    // The button starts disabled and is re-evaluated on each input change. For example, a
    // 5-character password keeps it disabled and a 6-character one enables it, provided the
    // account is not empty.
    btnLogin.setEnabled(false);
    viewAccountInput.setInputTextChangeListener(new AccountInputView.InputTextChangeListener() {

      @Override
      public void onInputChanged(String password, String confirmPassword, String account) {
        // The confirmation argument is ignored here; login needs only the account and the
        // password.
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(account)
                && password.length() > 5) {
          btnLogin.setEnabled(true);
        } else {
          btnLogin.setEnabled(false);
        }
      }
    });

  }

  /**
   * Delivered on the main thread, so it can update the account view directly. It is reached only
   * because shouldRegisterEventBus returns true.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRegisterSuccess(EventRegisterSuccess registerSuccess) {
    fillSavedAccount();
  }

  // Prefills the account field with the last account stored in the "setting" preferences
  public void fillSavedAccount() {
    // The empty-string default means that, with nothing saved yet, the account field is set to
    // empty.
    SharedPreferences setting = getContext().getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
    String account = setting.getString("account", "");
    viewAccountInput.setAccount(account);
  }

  @OnClick(R.id.tv_forget_password)
  public void clickForgetPassword() {
    openForgetPassword();
  }

  @OnClick(R.id.tv_register)
  public void clickRegister() {
    openRegister();
  }

  @OnClick({R.id.btn_login})
  void clickLogin() {
    // Progress is shown before the request. The success path and the error path each hide it.
    showProgress();
    loginWithUsername.setPassword(viewAccountInput.getPassword())
            .setUsername(viewAccountInput.getUsername())
            .subscribeWithError(new Consumer<Boolean>() {
              @Override
              public void accept(Boolean aBoolean) throws Exception {
                onSuccess(aBoolean);
              }

              // Writes the same "account" key that fillSavedAccount reads. apply saves in the
              // background, so the navigation below does not wait for the disk write.
              public void onSuccess(Boolean success) throws Exception {
                SharedPreferences setting = getContext().getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
                setting.edit().putString("account", viewAccountInput.getUsername()).apply();
                hideProgress();
                ActivityNavigator.navigateToHome(getActivity());
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                onError(throwable);
              }

              public void onError(Throwable throwable) throws Exception {

                // Every failure shows the same account-or-password message, whatever kind of error
                // it was.
                Toast.makeText(getContext(), R.string.account_or_password_error, Toast.LENGTH_SHORT).show();
                hideProgress();
              }
            });
  }

  /**
   * Returning true opts this fragment into event bus registration, which onRegisterSuccess depends
   * on.
   */
  @Override
  protected boolean shouldRegisterEventBus() {
    return true;
  }

  /**
   * Both screens are opened through the base launch with an Intent naming the target fragment
   * class.
   */
  private void openRegister() {
    launch(new Intent(getContext(), RegisterFragment.class));
  }

  private void openForgetPassword() {
    launch(new Intent(getContext(), InitPasswordFragment.class));
  }

  @Override
  protected int getTitleRes() {
    return R.string.account_registration;
  }

  @Override
  protected int getContentLayoutRes() {
    return R.layout.fragment_login;
  }

  /**
   * No title bar is shown, although a title resource is still supplied.
   */
  @Override
  protected boolean hasTitleBar() {
    return false;
  }
}
