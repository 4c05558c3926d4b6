/*
 * Shows a feedback form with a message body and a contact number, and sends both through the
 * SendFeedBack interactor when the send button is tapped. A progress indicator covers the request
 * and is hidden in both the success and the failure callback, each of which shows its own toast.
 * Leaving the screen first hides the soft keyboard.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.SendFeedBack;

import javax.inject.Inject;

public class FeedbackFragment extends BaseFragment {

  @Inject
  SendFeedBack sendFeedBack;
  @BindView(R.id.tv_feedback_title)
  TextView tvFeedbackTitle;
  @BindView(R.id.et_feedback_body)
  EditText etFeedbackBody;
  @BindView(R.id.tv_contact_number)
  TextView tvContactNumber;
  @BindView(R.id.et_contact_number)
  EditText etContactNumber;
  @BindView(R.id.btn_send_message)
  Button btnSendMessage;

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }


  @OnClick(R.id.btn_send_message)
  void clickSendMessage() {
    showProgress();
    // Both fields are read as they are at tap time, empty text included, and passed to the
    // interactor before subscribing.
    sendFeedBack
        .setContent(etFeedbackBody.getText().toString())
        .setContact(etContactNumber.getText().toString())
        .subscribeWithError(b -> {
      Toast.makeText(getContext(), R.string.feedback_success, Toast.LENGTH_SHORT)
          .show();
      hideProgress();
    }, e -> {
      Toast.makeText(getContext(), R.string.feedback_fail, Toast.LENGTH_SHORT)
          .show();
      hideProgress();
    });

  }

  @Override protected int getTitleRes() {
    return R.string.i_need_feedback;
  }

  @Override protected int getContentLayoutRes() {
    return R.layout.fragment_feedback;
  }

  @Override protected void pressBack() {
    // The window token of the body field belongs to the whole window, so the keyboard is hidden
    // whichever field has focus; a null service simply skips this step.
    InputMethodManager imm = (InputMethodManager) getActivity()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(etFeedbackBody.getWindowToken(), 0);
    }
    super.pressBack();
  }



}
