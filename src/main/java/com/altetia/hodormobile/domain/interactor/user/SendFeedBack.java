/*
 * Feedback use case: contact and content come from chained setters and are read when
 * buildObservable calls userService.sendFeedback.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SendFeedBack extends UserInteractor<Boolean> {
    private String contact;
    private String content;

    // Cloning yields a fresh, unconfigured instance sharing the same service.
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public SendFeedBack setContact(String contact) {
        this.contact = contact;
        return this;
    }

    public SendFeedBack setContent(String content) {
        this.content = content;
        return this;
    }

    @Inject
    SendFeedBack(UserService userService) {
        super(userService);
    }

    @Override
    protected Observable<Boolean> buildObservable() {
        // Unset fields go to sendFeedback as null, so set both before executing.
        return userService.sendFeedback(contact, content);
    }

    /**
     * Backs clone; only the userService reference carries over, so contact and content are null in
     * the result and must be set again.
     */
    public SendFeedBack copy() {
        return new SendFeedBack(userService);
    }
}
