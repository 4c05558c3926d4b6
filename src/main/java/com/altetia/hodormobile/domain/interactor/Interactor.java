/*
 * Base class for use cases that run an RxJava Observable built by a subclass in buildObservable,
 * after an optional prepare hook. Callers can block for the first item with execute. They can
 * subscribe with optional callbacks, where the work runs on the IO scheduler and the callbacks on
 * the Android main thread. Or they can take the raw stream from observeWithLogging. Each instance
 * tracks one Disposable: a new subscription first disposes the previous one, and the callbacks are
 * skipped once it is disposed.
 */
package com.altetia.hodormobile.domain.interactor;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class Interactor<T> {
    /**
     * Starts as an undisposed empty Disposable, so dispose and the isDisposed guards work before
     * any subscription; onSubscribe replaces it.
     */
    private Disposable disposable = Disposables.empty();

    public T execute() {
        // Blocks the calling thread with no scheduler switch and skips prepare; throws if the
        // stream completes without emitting an item.
        return this.buildObservable().blockingFirst();
    }

    public void subscribe(Consumer<? super T> onNextConsumer) {
        this.subscribeWithErrorAndComplete(onNextConsumer, null, null);
    }

    public void subscribeWithError(Consumer<? super T> onNextConsumer, Consumer<Throwable> onErrorConsumer) {
        this.subscribeWithErrorAndComplete(onNextConsumer, onErrorConsumer, null);
    }

    public void subscribeWithErrorAndComplete(final Consumer<? super T> onNextConsumer, final Consumer<Throwable> onErrorConsumer, final Action onCompleteAction) {
        this.subscribeInternal(new Observer<T>() {
            @Override
            public void onError(Throwable e) {
                // If there is no error consumer or the subscription was disposed, the error is
                // printed instead, so it is not dropped without a trace.
                if (onErrorConsumer != null && !Interactor.this.disposable.isDisposed()) {
                    try {
                        onErrorConsumer.accept(e);
                    } catch (Exception callbackError) {
                        callbackError.printStackTrace();
                    }
                } else {
                    e.printStackTrace();
                }

            }

            @Override
            public void onComplete() {
                if (onCompleteAction != null && !Interactor.this.disposable.isDisposed()) {
                    try {
                        onCompleteAction.run();
                    } catch (Exception callbackError) {
                        // An exception from the completion action goes through this observer's
                        // onError, so it reaches the error consumer.
                        this.onError(callbackError);
                    }
                }

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Stores this subscription's handle, so dispose and the guards act on the latest
                // subscription only.
                Interactor.this.disposable = d;
            }

            @Override
            public void onNext(T t) {
                if (onNextConsumer != null && !Interactor.this.disposable.isDisposed()) {
                    try {
                        onNextConsumer.accept(t);
                    } catch (Exception callbackError) {
                        // A failing next-item callback is reported like a stream error, through
                        // onError.
                        this.onError(callbackError);
                    }
                }

            }
        });
    }

    private void subscribeInternal(Observer<T> observer) {
        Object observable;
        try {
            this.prepare();
            observable = this.buildObservable();
        } catch (final Exception buildError) {
            // a failure while building is delivered to the observer as an error
            observable = Observable.create(new ObservableOnSubscribe<Void>() {
                public void subscribe(ObservableEmitter<Void> e) throws Exception {
                    e.onError(buildError);
                }
            });
        }

        // Runs after the build step, so even a failed build cancels the earlier subscription; each
        // instance keeps at most one live subscription.
        dispose();
        ((Observable) observable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.i("System.err", Log.getStackTraceString(throwable));
            }
        }).subscribe(observer);
    }

    public void dispose() {
        try {
            // Any exception thrown while disposing is swallowed, so callers need no handling.
            if (!this.disposable.isDisposed()) {
                this.disposable.dispose();
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Applies no schedulers, so the caller chooses the threads. The returned stream is not tracked
     * by this instance, yet calling this still disposes the tracked subscription.
     */
    public Observable<T> observeWithLogging() {
        Object observable;
        try {
            this.prepare();
            observable = this.buildObservable();
        } catch (final Exception buildError) {
            observable = Observable.create(new ObservableOnSubscribe<Void>() {
                public void subscribe(ObservableEmitter<Void> e) throws Exception {
                    e.onError(buildError);
                }
            });
        }

        dispose();
        return ((Observable) observable).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.i("System.err", Log.getStackTraceString(throwable));
            }
        });
    }

    /**
     * Hook run before buildObservable in the subscribe paths and in observeWithLogging but not in
     * execute; an exception thrown here turns into an error on the stream.
     */
    protected void prepare() {
    }

    /**
     * Subclasses return their stream here; the subscribe paths turn exceptions thrown while
     * building into an observable that errors at once.
     */
    protected abstract Observable<T> buildObservable();
}
