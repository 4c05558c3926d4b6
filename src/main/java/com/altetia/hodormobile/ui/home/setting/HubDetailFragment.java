/*
 * Shows one hub's serial number, MAC address and online state, taken from the HubInfo in the
 * fragment arguments, and offers unbinding and a firmware update screen. On each resume it asks
 * the hub for its firmware version through CmdHelper, looks up the latest online hub version with
 * GetVersionOnline and shows a badge if the online one is higher. Unbinding asks for confirmation,
 * deletes the hub by serial number through DeleteHub, then posts EventHubsChanged and leaves the
 * screen. The update screen receives the same HubInfo.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.DeleteHub;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.model.HubVersionData;
import com.altetia.hodormobile.domain.model.VersionData;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventHubsChanged;
import com.altetia.hodormobile.p2p.CmdHelper;
import com.altetia.hodormobile.p2p.p2pmodol.DeviceVer;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

public class HubDetailFragment extends BaseFragment {

  @BindView(R.id.hub_id)
  TextView hubId;
  @BindView(R.id.hub_mac)
  TextView hubMac;
  @BindView(R.id.hub_network_status)
  TextView hubNetworkStatus;

  @BindView(R.id.im_hub_network_status)
  ImageView imHubNetworkStatus;
  @BindView(R.id.ll1)
  LinearLayout ll1;
  @BindView(R.id.fl_update)
  FrameLayout flUpdate;
  @BindView(R.id.btn_unbind_hub)
  Button btnUnbindHub;
  @BindView(R.id.im_hasNewVer)
  ImageView imHasNewVer;
  @Inject
  DeleteHub deleteHub;
  @Inject
  GetVersionOnline getVersionOnline;
  @Inject
  CmdHelper cmdHelper;
  /**
   * Set in onViewCreated and read by the version check and by the unbind and update handlers.
   */
  HubInfo hubInfo;

  @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Expects the HubInfo under "hub_info", the same key clickUpdate passes on.
    hubInfo = (HubInfo) getArguments().get("hub_info");
    // Falls back to the generic hub title when no HubInfo was passed.
    setTitle(hubInfo != null ? hubInfo.getName() : getContext().getString(R.string.hub));

    hubId.setText(hubInfo.getSn());
    hubMac.setText(hubInfo.getHubMac());
    // Status 0 shows offline; any other value shows a good network.
    if (hubInfo.getStatus() == 0) {
      hubNetworkStatus.setText(R.string.offline);
    } else {
      hubNetworkStatus.setText(R.string.net_good);
    }
  }


  // Shows the new-version badge when the online hub version is higher than the device's.
  private void checkNewVersion() {
    cmdHelper.getHubVersion(hubInfo.getHubMac(), hubInfo.getTutkUid())
        .flatMap(new Function() {
          @Override
          public Object apply(Object o) throws Exception {
            return versionCheck((DeviceVer) o);
          }

          public ObservableSource<Boolean> versionCheck(final DeviceVer device)
              throws Exception {
            return getVersionOnline.copy()
                .setMode(GetVersionOnline.MODE_HUB)
                .setVersionId(device.getName())
                .observeWithLogging()
                .subscribeOn(Schedulers.io()).map(new Function() {
                  @Override public Object apply(Object o) throws Exception {
                    return isNewerVersion((VersionData) o);
                  }

                  public Boolean isNewerVersion(VersionData data) throws Exception {
                    // Both versions are parsed as decimal integers; for example online "105"
                    // against device "104" gives true, while equal versions give false.
                    return Integer.valueOf(((HubVersionData) data).getHubver()) > Integer.valueOf(device.getVersion());
                  }
                });
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer() {
          @Override public void accept(Object o) throws Exception {
            showNewVersionBadge((Boolean) o);
          }

          public void showNewVersionBadge(Boolean hasNewVersion) throws Exception {
            // A false result leaves the badge and hasNewVer untouched rather than clearing them.
            if (hasNewVersion) {
              hubInfo.setHasNewVer(true);
              // hasNewVer was just set to true, so this picks icon_new; the flag is also carried
              // in hubInfo to the update screen.
              imHasNewVer.setImageResource(hubInfo.isHasNewVer() ? R.drawable.icon_new : 0);
            }
          }
        }, new Consumer<Throwable>() {
          // An unreachable hub or a version that is no number leaves the badge as it was.
          @Override public void accept(Throwable throwable) throws Exception {
            Trace.logError(throwable);
          }
        });

  }

  @Override
  public void onResumeView() {
    super.onResumeView();
    // Runs on every resume, so coming back to this screen checks the version again.
    checkNewVersion();
  }

  @OnClick(R.id.btn_unbind_hub)
  void clickUnbindHub() {
    final MaterialDialog dialog = new MaterialDialog(getContext());
    dialog.setTitle(R.string.unbind)
        .setMessage(R.string.unbind_hub_desc)
        .setPositiveButton(R.string.confirm_1, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
            showProgress();
            // Runs only after the user confirms; the hub is identified by its serial number.
            deleteHub.setHubId(hubInfo.getSn())
                .subscribeWithError(new Consumer() {
                  @Override
                  public void accept(Object o) throws Exception {
                    onUnbound((Boolean) o);
                  }

                  public void onUnbound(Boolean bool) throws Exception {
                    hideProgress();
                    // Posted before pressBack, so subscribers hear of the removal as this screen
                    // closes.
                    EventBus.getDefault().post(new EventHubsChanged());
                    pressBack();
                  }
                }, new Consumer() {
                  @Override
                  public void accept(Object o) throws Exception {
                    onUnbindError((Throwable) o);
                  }

                  public void onUnbindError(Throwable throwable) throws Exception {
                    // On failure only the progress is hidden; the screen stays open and no message
                    // is shown.
                    hideProgress();
                  }
                });
          }
        }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    }).show();
  }

  @OnClick(R.id.fl_update)
  void clickUpdate() {
    Intent intent = new Intent(getContext(), UpdateHubFragment.class);
    intent.putExtra("hub_info", hubInfo);
    launch(intent);
  }

  @Override protected int getTitleRes() {
    // 0 here because the title is set from the hub name in onViewCreated instead.
    return 0;
  }

  @Override protected int getContentLayoutRes() {
    return R.layout.fragment_hub_detail;
  }

}
