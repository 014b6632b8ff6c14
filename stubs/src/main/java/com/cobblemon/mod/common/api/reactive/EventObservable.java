// Stand-in for Cobblemon's event observable (com.cobblemon.mod.common.api.reactive.EventObservable).
package com.cobblemon.mod.common.api.reactive;

import com.cobblemon.mod.common.api.Priority;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EventObservable<T> {
    private record Subscription<T>(Priority priority, Function1<? super T, Unit> handler) {
    }

    private final List<Subscription<T>> subscriptions = new ArrayList<>();

    public void subscribe(Priority priority, Function1<? super T, Unit> handler) {
        subscriptions.add(new Subscription<>(priority, handler));
        subscriptions.sort(Comparator.comparing(Subscription::priority));
    }

    public void post(T event) {
        for (Subscription<T> subscription : new ArrayList<>(subscriptions)) {
            subscription.handler().invoke(event);
        }
    }
}
