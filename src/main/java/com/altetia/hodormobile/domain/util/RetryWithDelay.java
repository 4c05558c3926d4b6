/*
 * Error handler in the shape RxJava's retryWhen takes. Each error from the upstream is turned into
 * a timer of delayMillis, whose emission triggers a resubscription. After maxRetries retries, the
 * next error is passed on, which ends the sequence. The counter lives in the instance, so it adds
 * up across every subscription sharing one RetryWithDelay and is never reset.
 */
package com.altetia.hodormobile.domain.util;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int delayMillis;
    /**
     * Starts at 0 and only grows, incremented once per error seen.
     */
    private int retryCount;

    public RetryWithDelay(final int maxRetries, final int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) throws Exception {
        return retryOnError(attempts);
    }

    public Observable<?> retryOnError(Observable<? extends Throwable> attempts) throws Exception {
        return attempts
                .flatMap(new Function<Throwable, Observable<?>>() {

                    @Override
                    public Observable<?> apply(Throwable throwable) throws Exception {
                        return retryDelay(throwable);
                    }

                    public Observable<?> retryDelay(Throwable throwable) {
                        // Pre-increment means that with maxRetries 2, errors one and two give
                        // counts 1 and 2 and are retried, while error three gives 3 and
                        // propagates, for three attempts in all. With maxRetries 0, the first
                        // error propagates at once.
                        if (++retryCount <= maxRetries) {
                            // When this Observable calls onNext, the original
                            // Observable will be retried (i.e. re-subscribed).
                            return Observable.timer(delayMillis,
                                    TimeUnit.MILLISECONDS);
                        }

                        // Max retries hit. Just pass the error along.
                        return Observable.error(throwable);
                    }
                });
    }
}
