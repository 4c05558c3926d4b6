/*
 * Shows the account settings screen: the current time-zone name, rows that open the password and
 * time-zone editors, and a logout button. When the view is created it loads the time-zone list and
 * shows the name of the entry whose id matches the account's stored timezone. Later
 * EventLocationChanged posts replace that label. Logout asks for confirmation first. Only a true
 * result from the logout use case clears the command cache, disconnects every HodorManager
 * session, opens SplashActivity and finishes the host activity.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.account.LoginOut;
import com.altetia.hodormobile.domain.interactor.user.GetTimeZone;
import com.altetia.hodormobile.domain.model.TimeZoneInfo;
import com.altetia.hodormobile.events.EventLocationChanged;
import com.altetia.hodormobile.p2p.CmdHelper;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.ui.SplashActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountFragment extends BaseFragment {

    @BindView(R.id.edit_password)
    TextView editPassword;
    @BindView(R.id.ll_edit_password)
    LinearLayout llEditPassword;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_time_area)
    TextView tvTimeArea;
    @BindView(R.id.ll_edit_area)
    LinearLayout llEditArea;
    @BindView(R.id.btn_log_off)
    Button btnLogOff;
    @BindView(R.id.tv_time_area_name)
    TextView tvTimeAreaName;
    @Inject LoginOut loginOut;
    @Inject CmdHelper cmdHelper;
    @Inject GetTimeZone getTimeZone;
    @Inject GetAccountInfo getAccountInfo;

    @Override protected int getContentLayoutRes() {
        return R.layout.fragment_setting_account;
    }

    @Override protected int getTitleRes() {
        return R.string.account_setting;
    }

    /**
     * The account's timezone id is read inside the callback, after the list has arrived. Every
     * entry whose id matches writes the label, so with duplicate ids the last match wins. If
     * nothing matches, the label keeps whatever text the layout gave it.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTimeZone.subscribe(new Consumer<List<TimeZoneInfo>>() {
            @Override public void accept(List<TimeZoneInfo> timeZoneInfos) throws Exception {
                int timezone = getAccountInfo.execute().getTimezone();
                for (TimeZoneInfo tz : timeZoneInfos) {
                    if (tz.getId() == timezone) {
                        tvTimeAreaName.setText(tz.getName());
                    }
                }
            }
        });
    }

    /**
     * The Intent names a fragment class, not an activity, so it only works through BaseFragment's
     * launch; it would not work with startActivity.
     */
    @OnClick void clickEditPassword() {
        launch(new Intent(getContext(), EditPasswordFragment.class));
    }

    @OnClick void clickEditArea() {
        launch(new Intent(getContext(), EditTimeZoneFragment.class));
    }

    /**
     * The listeners capture the dialog, which is why it is a local that is never reassigned.
     */
    @OnClick void clickLogOff() {
        MaterialDialog dialog = new MaterialDialog(getContext());
        dialog.setTitle(R.string.exit_confirm)
            .setMessage(R.string.exit_confirm_msg)
            .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dialog.dismiss();
                }
            })
            .setPositiveButton(getString(R.string.logout), new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The dialog is dismissed straight after subscribing, so it closes without
                    // waiting for the result. A false result leaves the user on this screen with
                    // no message.
                    loginOut.subscribe(new Consumer<Boolean>() {
                        @Override public void accept(Boolean aBoolean) throws Exception {
                            // The cache is cleared and all connections are dropped before
                            // SplashActivity starts. Finishing the current activity removes the
                            // logged-in screens from the back stack.
                            if (aBoolean) {
                                cmdHelper.clearCache();
                                HodorManager.getInstance().disconnectAll();
                                startActivity(new Intent(getContext(), SplashActivity.class));
                                getActivity().finish();
                            }
                        }
                    });
                    dialog.dismiss();
                }
            });
        dialog.show();
    }


    @Override protected boolean shouldRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it writes to a view. It is only delivered because
     * shouldRegisterEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationChanged(EventLocationChanged eventTimeZoneIdChanged) {
        tvTimeAreaName.setText(eventTimeZoneIdChanged.name);
    }
}
