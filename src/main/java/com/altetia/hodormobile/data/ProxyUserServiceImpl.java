/*
 * Works as the InvocationHandler for a dynamic proxy around UserService. Each call made on the
 * proxy first waits for accountService.isLoggedIn, and the real UserService method runs only once
 * that emits. The constructor also hands the real UserService to the AccountService so that logout
 * can clear its caches.
 */
package com.altetia.hodormobile.data;

import com.altetia.hodormobile.domain.service.AccountService;
import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ProxyUserServiceImpl implements InvocationHandler {

    private UserService userService;
    private AccountService accountService;

    public ProxyUserServiceImpl(UserService userService, AccountService accountService) {
        this.userService = userService;
        this.accountService = accountService;
        accountService.setUserService(userService);
    }

    /**
     * Every proxied method must return an ObservableSource, or the cast fails. A
     * SessionFailureException or a refresh error from isLoggedIn ends the stream before the target
     * method is invoked.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // make sure the session is valid before forwarding the call
        return accountService.isLoggedIn()
                .flatMap((Function<Boolean, ObservableSource<?>>) success -> (ObservableSource<?>) method.invoke(userService, args));
    }
}
