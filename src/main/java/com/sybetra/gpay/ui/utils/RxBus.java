package com.sybetra.gpay.ui.utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * In-memory publisher of the machines found and lost by the scan: one stream of additions, one of
 * removals. Subscribers see only what is published after they subscribe.
 */
public class RxBus {

    private static final Subject<Object> added = PublishSubject.create().toSerialized();
    private static final Subject<Object> removed = PublishSubject.create().toSerialized();

    public static Disposable subscribe(Consumer<Object> onAdded) {
        return added.subscribe(onAdded);
    }

    public static Disposable subscribeRemoval(Consumer<Object> onRemoved) {
        return removed.subscribe(onRemoved);
    }

    public static void unsubscribe(Disposable disposable) {
        if (disposable != null) disposable.dispose();
    }

    public static void publish(Object item) {
        added.onNext(item);
    }

    public static void remove(Object item) {
        removed.onNext(item);
    }
}
