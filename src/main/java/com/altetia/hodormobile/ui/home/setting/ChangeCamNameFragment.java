/*
 * Lets the user rename a camera. It reads a CamInfo from the fragment arguments, fills the edit
 * field with the current name, and shows the camera's sn through a formatted string. On confirm it
 * sends the new name and the sn to the ChangeCamName interactor. When the interactor emits, it
 * posts an EventNameChanged with the new name and the getCamMac value on the default EventBus,
 * then goes back. Views are bound in onCreateView and released in onDestroyView.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.ChangeCamName;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.events.EventNameChanged;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ChangeCamNameFragment extends BaseFragment {
  /**
   * Set by ChangeCamNameFragment_MembersInjector and must be present before clickChangeName runs.
   */
  @Inject ChangeCamName changeCamName;

  Unbinder nameUnbinder;
  @BindView(R.id.edit_cam_name) EditText editCamName;
  @BindView(R.id.btn_confirm) Button btnConfirm;
  @BindView(R.id.edit_cam_name_x) ImageView editCamNameX;
  @BindView(R.id.tv_cam_num) TextView tvCamNum;

  /**
   * Read in onViewCreated and used later by clickChangeName, so the fragment must be created with
   * a "cam_info" argument.
   */
  private CamInfo camInfo;

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // If the arguments bundle is missing this call throws, and a value of another type under
    // "cam_info" fails the cast.
    camInfo = (CamInfo) getArguments().get("cam_info");
    assert camInfo != null;
    editCamName.setText(camInfo.getName());
    // Only one clear view is passed. The button starts hidden even though the field was just
    // filled, and appears once the field gains focus with text in it.
    bindClearButton(editCamName, editCamNameX);
    tvCamNum.setText(getContext().getString(R.string.tv_device_sn, camInfo.getSn()));
  }

  /**
   * Reached through the confirm-button listener in ChangeCamNameFragment_ViewBinding.
   */
  @OnClick public void clickChangeName() {
    String name = editCamName.getText().toString();
    // Only empty text is rejected; for example, a name of three spaces passes TextUtils.isEmpty
    // and is sent as is.
    if (TextUtils.isEmpty(name)) {
      Toast.makeText(getContext(), R.string.please_input_name, Toast.LENGTH_SHORT).show();
      return;
    }
    // The setters chain on the interactor. The Boolean that comes back is not inspected, so any
    // emission is treated as success.
    changeCamName.setName(name)
        .setCamId(camInfo.getSn())
        .subscribe(new Consumer<Boolean>() {
      @Override public void accept(Boolean aBoolean) throws Exception {
        // name was captured when the user clicked, so the event carries the submitted text even if
        // the field changes before the reply.
        EventBus.getDefault().post(new EventNameChanged(name, camInfo.getCamMac()));
        pressBack();
      }
    });
  }

  // The first view clears the text; any further views are shown only while the field has focus.
  public void bindClearButton(EditText editText, View... clearView) {
    String oldText = editText.getText().toString();
    for (View view : clearView) {
      view.setVisibility(View.GONE);
    }
    // clearView must hold at least one view, otherwise this index throws.
    clearView[0].setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Clearing fires afterTextChanged with length 0, which hides the clear button. Focus is
        // then put back on the field so the user can type again.
        editText.setText("");
        editText.requestFocusFromTouch();
      }
    });
    editText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable editable) {
        // The clear button needs both text and focus; for example, text set while the field is
        // unfocused keeps it hidden.
        if (editable.length() > 0 && editText.isFocused()) {
          clearView[0].setVisibility(View.VISIBLE);
        } else {
          clearView[0].setVisibility(View.GONE);
        }
      }
    });
    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
          String content = editText.getText().toString();
          if (clearView.length > 1) {
            for (int i = 1; i < clearView.length; i++) {
              clearView[i].setVisibility(View.VISIBLE);
            }
          }
          if (TextUtils.isEmpty(content)) {
            clearView[0].setVisibility(View.GONE);
          } else {
            clearView[0].setVisibility(View.VISIBLE);
          }
        } else {
          // Losing focus hides every view, the clear button included, whatever the field contains.
          for (View v : clearView) {
            v.setVisibility(View.GONE);
          }
        }
      }
    });
  }
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The Unbinder is kept so onDestroyView can release these bindings. The view returned by
    // super.onCreateView is the one that gets bound.
    nameUnbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    nameUnbinder.unbind();
  }

  @Override protected int getTitleRes() {
    return R.string.change_devices_name;
  }

  @Override protected int getContentLayoutRes() {
    return R.layout.fragment_change_name;
  }
}
