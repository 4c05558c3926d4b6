/*
 * Builds a compound account and password form from a layout and gives each field its own helper
 * behavior. The constructor inflates and binds the child views and reads the registerMode
 * attribute to decide whether the confirm-password row is shown. It then passes each EditText to
 * setupInputField, which hides that field's helper views and attaches a clear button, focus-driven
 * visibility, a text watcher and, for the password fields, a character filter. Every text change
 * ends in notifyInputChanged, which hands all three current strings to the single listener.
 * Eye-button clicks go through setPasswordVisibility to switch a field between masked and plain
 * text.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altetia.hodormobile.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountInputView extends ConstraintLayout {

    boolean registerMode;
    public AccountInputView(Context context) {
        this(context, null);
    }

    public AccountInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.view_account_input, this);
        // Binding must follow inflate, because the bound fields are found among the inflated
        // children. It must also come before setupInputField, which reads account, password and
        // confirmPassword.
        ButterKnife.bind(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AccountInputView);

        // When the attribute is absent, the view runs in login mode.
        registerMode = a.getBoolean(R.styleable.AccountInputView_registerMode, false);


        findViewById(R.id.ll4).setVisibility(registerMode ? VISIBLE : GONE);
        findViewById(R.id.line4).setVisibility(registerMode ? VISIBLE : GONE);
        // setupInputField below hides every view passed to it, so both eye buttons end up GONE
        // here regardless of mode, until their field gains focus.
        findViewById(R.id.password_visibility).setVisibility(registerMode ? GONE : VISIBLE);
        findViewById(R.id.confirm_password_visibility).setVisibility(!registerMode ? VISIBLE : GONE);
        // The account field gets only a clear button and no filtering; the two password fields get
        // filtering, a clear button and an eye button.
        setupInputField(account, false, findViewById(R.id.account_x));
        bindInputField(password,
                findViewById(R.id.password_x),
                findViewById(R.id.password_visibility));
        bindInputField(confirmPassword,
                findViewById(R.id.confirm_password_x),
                findViewById(R.id.confirm_password_visibility));

        if (registerMode) {
            password.setHint(R.string.password_register_hint);
            confirmPassword.setHint(R.string.password_register_confirm_hint);
        } else {
            password.setHint(R.string.password_login_hint);
        }
        account.setHint(R.string.accunt_hint);

        a.recycle();
    }


    public void setInputTextChangeListener(InputTextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Only one listener is kept: a new one replaces the old, and null turns notification off.
     */
    InputTextChangeListener listener;

    public interface InputTextChangeListener{
        void onInputChanged(String password, String confirmPassword, String account);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    @Nullable
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();

    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }


    @BindView(R.id.password)
    public EditText password;
    @BindView(R.id.confirm_password)
    EditText confirmPassword;
    @BindView(R.id.account)
    public EditText account;

    @BindView(R.id.ll2)
    LinearLayout ll2;

    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.line4)
    View line4;

    public String getUsername() {
        return account.getText().toString();
    }

    public String getPassword() {
        return password.getText().toString();
    }


    /**
     * With no ids given, this handler is attached to both eye buttons by the binding class. Any id
     * other than confirm_password_visibility toggles the main password field.
     */
    @OnClick
    void setPasswordVisibility(View view) {
        EditText editText;
        if (view.getId() == R.id.confirm_password_visibility) {
            editText = confirmPassword;
        } else {
            editText = password;
        }
        // The selected state doubles as the visibility flag. The first click selects the button
        // and shows the text; the next click clears it and masks the text again.
        view.setSelected(!view.isSelected());
        setPasswordVisible(editText, view.isSelected());
    }

    public void setAccount(String account) {
        this.account.setText(account);
    }

    private void setPasswordVisible(EditText editText, boolean visible) {
        // The selection is captured before swapping the transformation and restored after it, so
        // the cursor or highlighted range stays where it was.
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        if (visible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(selectionStart, selectionEnd);
    }


    /**
     * Arguments go in the order password, confirmPassword, account; with no listener set, the
     * change is dropped.
     */
    public void notifyInputChanged() {
        if (listener != null)
            listener.onInputChanged(password.getText().toString()
                    , confirmPassword.getText().toString()
                    , account.getText().toString());
    }


    /**
     * Same as setupInputField with filtering on. views[0] must be the clear button; later entries
     * are shown on focus only in login mode.
     */
    public void bindInputField(final EditText editText, final View... views) {
        setupInputField(editText, true, views);
    }

    /**
     * 设置行需要特殊显示的视图
     *
     * @param editText 编辑
     * @param views    视图列表
     */
    public void setupInputField(final EditText editText, final boolean filterInput, final View... views) {
        final String content = editText.getText().toString();

        // Every helper starts hidden. At least one view is required, since views[0] is read
        // unconditionally and an empty array throws ArrayIndexOutOfBoundsException.
        for (View view : views) {
            view.setVisibility(GONE);
        }
        // views[0] acts as the clear button: it empties the field and puts focus back into it.
        views[0].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
                editText.requestFocusFromTouch();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (filterInput) {
                    String content = editText.getText().toString();
                    // Characters outside ASCII letters, digits and the listed ASCII and full-width
                    // punctuation are removed, then the ends are trimmed. For example, "ab 中1"
                    // becomes "ab1", because neither the space nor the Chinese character is in the
                    // class.
                    String regEx = "[^a-zA-Z0-9`~!@#$^&*()=\\-_|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“。，、？]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(content);
                    String trim = m.replaceAll("").trim();
                    // The text is written back only when it changed. Writing it fires this watcher
                    // again, and on that pass the text already matches, so the recursion stops.
                    if (content.equals(trim)) {

                    } else {
                        editText.setText(trim);
                        // start is where the edit began in the old text. For example, a space
                        // typed after "abc" gives start 3, which leaves the cursor after "c".
                        editText.setSelection(start);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button shows only for a non-empty, focused field, so text set through
                // setAccount on an unfocused field leaves it hidden.
                if (editable.length() > 0 && editText.isFocused()) {
                    views[0].setVisibility(VISIBLE);
                } else {
                    views[0].setVisibility(GONE);
                }
                // This fires on every change, including programmatic setText calls and the
                // filter's own rewrite.
                notifyInputChanged();
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    String text = editText.getText().toString();
                    if (views.length > 1) {

                        // In register mode the extra views are never shown, so the eye button
                        // stays hidden and the password stays masked.
                        if (!registerMode) {
                            for (int i = 1; i < views.length; i++) {
                                views[i].setVisibility(VISIBLE);
                            }
                        }

                    }
                    if (TextUtils.isEmpty(text)) {
                        views[0].setVisibility(GONE);
                    } else {
                        views[0].setVisibility(VISIBLE);
                    }
                } else {
                    // Losing focus hides every helper, including the clear button.
                    for (View view1 : views) {
                        view1.setVisibility(GONE);
                    }
                }
            }
        });
    }


}
