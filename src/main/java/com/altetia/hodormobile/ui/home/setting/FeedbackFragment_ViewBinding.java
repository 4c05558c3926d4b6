/*
 * Connects FeedbackFragment to its inflated layout with Butter Knife. The constructor looks up the
 * two labels, the two input fields and the send button by id, throwing if any is missing or of
 * another type, and routes button taps to clickSendMessage. unbind reverses this by nulling every
 * field and detaching the listener, and it may run only once per binding.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * Kept so unbind can remove the click listener from the same button it was set on.
   */
  private View sendMessageView;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.tvFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.tv_feedback_title, "field 'tvFeedbackTitle'", TextView.class);
    target.etFeedbackBody = Utils.findRequiredViewAsType(source, R.id.et_feedback_body, "field 'etFeedbackBody'", EditText.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'tvContactNumber'", TextView.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.et_contact_number, "field 'etContactNumber'", EditText.class);
    // One lookup serves both the btnSendMessage field and the click handler; castView then checks
    // that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_send_message, "field 'btnSendMessage' and method 'clickSendMessage'");
    target.btnSendMessage = Utils.castView(view, R.id.btn_send_message, "field 'btnSendMessage'", Button.class);
    sendMessageView = view;
    // The debouncing listener drops rapid repeat taps instead of calling clickSendMessage for each
    // of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedbackTitle = null;
    target.etFeedbackBody = null;
    target.tvContactNumber = null;
    target.etContactNumber = null;
    target.btnSendMessage = null;

    // Detaching the listener stops a late tap from reaching a fragment whose fields are already
    // null.
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
  }
}
