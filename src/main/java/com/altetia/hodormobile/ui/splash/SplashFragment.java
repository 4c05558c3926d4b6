/*
 * Splash screen that decides where the app goes on start. Once the view exists it subscribes to
 * the TryGetAccountStatus use case: a successful result navigates to the home activity and
 * finishes the current one, while an error prints its stack trace and launches the login screen.
 * The screen shows no title bar and uses the fragment_splash layout.
 */
package com.altetia.hodormobile.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.account.TryGetAccountStatus;
import com.altetia.hodormobile.util.ActivityNavigator;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class SplashFragment extends BaseFragment {

    @Inject
    TryGetAccountStatus accountStatusUseCase;

    @Override
    protected boolean isTopLevel() {
        return super.isTopLevel();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both outcomes lead away from this screen; the Boolean delivered on success is not
        // examined, so any successful result goes home.
        accountStatusUseCase.subscribeWithError(
                new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean hasAccount) throws Exception {
                        handleAccountStatus(hasAccount);
                    }

                    public void handleAccountStatus(Boolean result) throws Exception {
                        ActivityNavigator.navigateToHome(getActivity());
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleAccountStatusError(throwable);
                    }

                    public void handleAccountStatusError(Throwable error) throws Exception {
                        error.printStackTrace();
                        openLogin();
                    }
                });
    }

    private void openLogin() {
        // setFlags replaces any flags already on the Intent rather than adding to them.
        launch(new Intent(getContext(), LoginFragment.class).setFlags(2));
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_splash;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
