/*
 * Dialog fragment base that reports its start, cancel, dismiss and explicit results to a callback.
 * The callback is looked up on each event: first the target fragment if it implements
 * BaseDialogFragmentCallback, then the host activity, otherwise there is none. It also keeps an
 * integer dialog id across recreation under the key app:dialogId and gives every dialog the
 * DialogAnim window animation.
 */
package com.altetia.hodormobile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class BaseDialogFragment extends DialogFragment {
  /**
   * -1 means no id. It is then not saved, and onCreate keeps -1 when the bundle has no entry.
   */
  private int dialogId = -1;

  @Override public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (savedInstanceState != null) {
      dialogId = savedInstanceState.getInt("app:dialogId", dialogId);
    }
  }

  @Override @NonNull public Dialog onCreateDialog(final Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;
    return dialog;
  }

  @Override public void onStart() {
    super.onStart();
    final BaseDialogFragmentCallback callback = getCallback();
    if (callback != null) callback.onDialogStarted(this);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (dialogId != -1) outState.putInt("app:dialogId", dialogId);
  }

  /**
   * This override is final with an empty body, so calling it through this class stores no target
   * or request code.
   */
  @Override @Deprecated
  public final void setTargetFragment(final Fragment fragment, final int requestCode) {
  }

  @Override public void onCancel(final DialogInterface dialog) {
    super.onCancel(dialog);

    final BaseDialogFragmentCallback callback = getCallback();
    if (callback != null) callback.onDialogCancelled(this);
  }

  @Override public void onDismiss(final DialogInterface dialog) {
    super.onDismiss(dialog);

    final BaseDialogFragmentCallback callback = getCallback();
    if (callback != null) callback.onDialogDismissed(this);
  }

  protected void notifyResult(final int resultCode) {
    final BaseDialogFragmentCallback callback = getCallback();
    if (callback != null) callback.onDialogResult(this, resultCode);
  }

  /**
   * The target fragment wins over the activity. A target that does not implement the callback
   * falls through to the activity check.
   */
  private BaseDialogFragmentCallback getCallback() {
    final Fragment targetFragment = getTargetFragment();

    if (targetFragment != null && targetFragment instanceof BaseDialogFragmentCallback) {
      return (BaseDialogFragmentCallback) targetFragment;
    }
    final FragmentActivity activity = getActivity();
    if (activity instanceof BaseDialogFragmentCallback) {
      return (BaseDialogFragmentCallback) activity;
    }
    return null;
  }
}
