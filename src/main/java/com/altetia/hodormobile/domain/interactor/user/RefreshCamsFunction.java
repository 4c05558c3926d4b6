/*
 * RxJava Function that passes its input, cast to a List, to UserManager.refreshCams and returns
 * the manager's cam list.
 */
package com.altetia.hodormobile.domain.interactor.user;

import io.reactivex.functions.Function;

import java.util.List;

final class RefreshCamsFunction implements Function {
    private final UserManager userManager;

    RefreshCamsFunction(UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public Object apply(Object o) throws Exception {
        // An input that is not a List fails here with ClassCastException.
        return userManager.refreshCams((List) o);
    }
}
