package com.altetia.hodormobile;

/**
 * Receives a BaseDialogFragment's lifecycle and result: the dialog's target fragment or, without
 * one, its activity.
 */
public interface BaseDialogFragmentCallback {
  void onDialogStarted(BaseDialogFragment dialog);

  void onDialogCancelled(BaseDialogFragment dialog);

  void onDialogDismissed(BaseDialogFragment dialog);

  void onDialogResult(BaseDialogFragment dialog, int resultCode);
}
