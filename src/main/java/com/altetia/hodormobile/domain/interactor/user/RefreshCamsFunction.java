package com.altetia.hodormobile.domain.interactor.user;

import io.reactivex.functions.Function;

import java.util.List;

final class RefreshCamsFunction implements Function {
    private UserManager userManager;

    @Override
    public Object apply(Object o) throws Exception {
        return userManager.refreshCams((List) o);
    }
}
