/*
 * A dialog built on AlertDialogFragment whose content panel is replaced by an indeterminate
 * progress bar tinted with main_color. Builder.build creates it and applies the builder's settings
 * through applyTo.
 */
package com.altetia.hodormobile;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class ProgressDialogFragment extends AlertDialogFragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ViewGroup panel = view.findViewById(R.id.content_panel);
    // Clears whatever the base dialog put in content_panel before the progress layout goes in.
    panel.removeAllViews();
    inflater.inflate(R.layout.alert_dialog_progress, panel);
    ProgressBar progressBar = panel.findViewById(R.id.progress);
    // MULTIPLY blends main_color with the drawable's own colors.
    progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.main_color), PorterDuff.Mode.MULTIPLY);
    return view;
  }

  public static final class Builder extends AlertDialogFragment.Builder {
    public ProgressDialogFragment build() {
      ProgressDialogFragment fragment = new ProgressDialogFragment();
      applyTo(fragment);
      return fragment;
    }
  }
}
