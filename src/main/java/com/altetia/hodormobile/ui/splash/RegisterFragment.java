/*
 * Runs the sign-up screen. On each input change, the register button is enabled only for a
 * non-empty account and a password of acceptable length and strength, and the fragment records
 * whether the confirmation matches. clickRegister sends the credentials to SignUpWithUsername only
 * when they match. On success it stores the account under the "setting" key the login screen
 * reads, posts EventRegisterSuccess so that screen refills itself, and goes back. Outside a
 * Chinese locale the policy text gets clickable links to the terms and privacy pages.
 */
package com.altetia.hodormobile.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.data.adapter.HttpException;
import com.altetia.hodormobile.data.internal.util.OSUtils;
import com.altetia.hodormobile.domain.interactor.account.SignUpWithUsername;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventRegisterSuccess;
import com.altetia.hodormobile.ui.home.setting.WebViewFragment;
import com.altetia.hodormobile.util.Utils;
import com.altetia.hodormobile.widget.AccountInputView;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class RegisterFragment extends BaseFragment {


    @BindView(R.id.view_account_input)
    AccountInputView viewAccountInput;
    @BindView(R.id.tv_privacy_policys)
    TextView tvPrivacyPolicys;
    @BindView(R.id.btn_register)
    Button btnRegister;

    @Inject
    SignUpWithUsername signUpWithUsername;
    /**
     * Starts false, so a tap before any input change shows the mismatch toast rather than sending
     * a request.
     */
    Boolean passwordMatched = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentContainer.setBackgroundResource(R.color.c_white);
        // A tap on the empty content area closes the keyboard, as on the login screen.
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager systemService = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (systemService != null) {
                    systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }
        });
        viewAccountInput.setInputTextChangeListener(new AccountInputView.InputTextChangeListener() {
            @Override
            public void onInputChanged(String password, String confirmPassword, String account) {
                // Registration needs a 6-18 character password with a strength above 1
                if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(account)
                        && password.length() > 5 && password.length()<19
                        && Utils.calcPasswordStrength(password) >1) {
                    // Examples: a 5-character password fails, 18 characters pass the length test,
                    // and 19 fails. A password inside that range must also score above 1 on
                    // strength.
                    btnRegister.setEnabled(true);
                } else {
                    btnRegister.setEnabled(false);
                }
                // This is computed apart from the enable check, so the button can be enabled while
                // the two passwords differ. The mismatch is caught only when the button is
                // clicked.
                passwordMatched = confirmPassword.equals(password);
            }
        });
        // The link spans are found by English phrases inside the policy string, so they are built
        // only outside a Chinese locale.
        if (!OSUtils.isChineseLocale()) {
            // A transparent highlight stops a colored background from being drawn over a link when
            // it is tapped.
            tvPrivacyPolicys.setHighlightColor(getResources().getColor(android.R.color.transparent));
            tvPrivacyPolicys.setText(buildTermsText(getString(R.string.privacy_policys)));
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
            tvPrivacyPolicys.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @OnClick({R.id.btn_register})
    void clickRegister() {
        // Matching is enforced at click time, not by disabling the button.
        if (passwordMatched) {
            signUpWithUsername.setPassword(viewAccountInput.getPassword())
                    .setUsername(viewAccountInput.getUsername())
                    .subscribeWithError(result -> {
                        SharedPreferences setting = getContext().getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
                        setting.edit().putString("account", viewAccountInput.getUsername()).apply();
                        // The event is posted before going back, so the login screen is already
                        // subscribed when the new account is saved and can refill its field.
                        EventBus.getDefault().post(new EventRegisterSuccess());
                        pressBack();
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onError(throwable);
                        }

                        public void onError(Throwable throwable) throws Exception {
                            // Only an HttpException whose error description equals "email has
                            // exists" shows a message; every other failure produces no feedback.
                            if (throwable instanceof HttpException && ((HttpException) throwable).getErrorBody().getError_description().equals("email has exists")) {
                                Toast.makeText(getContext(), R.string.account_exist, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            Toast.makeText(getContext(), R.string.password_not_confirm, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isBackButtonVisible() {
        return true;
    }
    /**
     * The keyboard is closed using the account input's window token before the base back handling
     * runs, so it does not stay open after the screen leaves.
     */
    @Override
    protected void pressBack() {
        InputMethodManager systemService = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService != null) {
            systemService.hideSoftInputFromWindow(viewAccountInput.getWindowToken(), 0);
        }
        super.pressBack();

    }

    // Makes the "Terms of Service" and "Privacy Policys" parts of the text open their pages
    private SpannableString buildTermsText(String text) {
        View.OnClickListener termsListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Trace.logDebug("Terms of Service");
                // The page is opened by launching WebViewFragment with the address in the "url"
                // extra; the privacy listener does the same.
                Intent intent = new Intent(getContext(), WebViewFragment.class);
                intent.putExtra("url", "http://www.vendor.example/TermsofuseEN.html?page=app");
                launch(intent);
                Toast.makeText(getContext(), "Terms of Service", Toast.LENGTH_SHORT).show();
            }
        };
        View.OnClickListener privacyListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Trace.logDebug("Privacy Policys");
                Intent intent = new Intent(getContext(), WebViewFragment.class);
                intent.putExtra("url", "http://www.vendor.example/PrivacyEN.html?page=app");
                launch(intent);            }
        };
        SpannableString string = new SpannableString(text);
        // The text must contain both exact phrases. indexOf returns -1 for a missing phrase, and
        // setSpan then rejects the negative start. For example, if "Terms of Service" begins at
        // 10, its 16 characters give a span from 10 to 26; "Privacy Policys" adds 15 to its start
        // in the same way.
        int termsStart = text.indexOf("Terms of Service");
        int termsEnd = termsStart + "Terms of Service".length();
        int privacyPolicysStart = text.indexOf("Privacy Policys");
        int privacyPolicysEnd = privacyPolicysStart + "Privacy Policys".length();
        // With exclusive-exclusive flags, text inserted right at either edge of a span is not
        // pulled into the link.
        string.setSpan(new Clickable(termsListener), termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new Clickable(privacyListener), privacyPolicysStart, privacyPolicysEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    @Override
    protected int getTitleRes() {
        return R.string.account_registration;
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_register;
    }


    /**
     * A span that forwards taps to the given listener. updateDrawState does not call the
     * superclass, so the link keeps the normal text color and only gets an underline.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener clickListener;

        public Clickable(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View v) {
            // A null listener is tolerated, and a tap on the span then does nothing.
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }
}
