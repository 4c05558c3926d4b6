package com.altetia.hodormobile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A dialog whose view is a single panel, content_panel, that subclasses fill (see
 * ProgressDialogFragment).
 */
public class AlertDialogFragment extends BaseDialogFragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FrameLayout panel = new FrameLayout(inflater.getContext());
    panel.setId(R.id.content_panel);
    return panel;
  }

  /**
   * Subclass builders create their own fragment type and hand it to applyTo.
   */
  public static class Builder {
    private final Bundle arguments = new Bundle();

    protected void applyTo(AlertDialogFragment fragment) {
      fragment.setArguments(arguments);
    }
  }
}
