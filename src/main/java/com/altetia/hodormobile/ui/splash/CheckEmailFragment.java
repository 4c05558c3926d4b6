/*
 * Gives the base fragment the password-recovery title and the check-email layout, and adds no
 * behaviour of its own.
 */
package com.altetia.hodormobile.ui.splash;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;

public class CheckEmailFragment extends BaseFragment {

  @Override
  protected int getTitleRes() {
    return R.string.get_back_password;
  }

  @Override
  protected int getContentLayoutRes() {
    return R.layout.fragment_check_email;
  }
}
