/*
 * Caches one Timed value and hands it to subscribers. When the cache is stale, subscribers are
 * queued and a RefreshTask on the executor loads a new value through the getter, then delivers it
 * to everyone queued. A single AtomicReference holds either the cached value or the waiting list.
 * subscribe changes it only by compareAndSet and RefreshTask only by getAndSet, so no locks are
 * used. Freshness is Timed.isValidAt applied to the number from idSupplier.
 */
package com.welrorel.protection.android.c;

import com.welrorel.protection.functional.Consumer;
import com.welrorel.protection.functional.Getter;
import com.welrorel.protection.functional.Transformer;
import com.welrorel.protection.model.Either;
import com.welrorel.protection.model.Timed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableValue<T> implements Consumer<Consumer<Timed<T>>> {
    private static int counter = 1;
    private static int lastCounter;
    // Holds either the cached value or the subscribers waiting for the next one
    private final AtomicReference<Either<Timed<T>, List<Consumer<Timed<T>>>>> state = new AtomicReference<>(Either.getToken(Collections.emptyList()));
    private final Getter<Long> idSupplier;
    private final Runnable scheduler;

    /**
     * Static accessors that let RefreshTask read its owner's state and idSupplier.
     */
    private static AtomicReference stateOf(ObservableValue observable) {
        int i = lastCounter + 0x6b;
        counter = i % 128;
        AtomicReference state = observable.state;
        if (i % 2 == 0) {
            ((ObservableValue) null).super$hashCode();
        }
        return state;
    }

    private static Getter<Long> idSupplierOf(ObservableValue<?> observable) {
        int i = counter;
        lastCounter = (i + 0x57) % 128;
        Getter<Long> idSupplier = observable.idSupplier;
        lastCounter = (i + 9) % 128;
        return idSupplier;
    }

    @Override
    public final void accept(Consumer<Timed<T>> subscriber) {
        counter = (lastCounter + 73) % 128;
        subscribe(subscriber);
        lastCounter = (counter + 0x37) % 128;
    }

    public ObservableValue(Getter<Timed<T>> getter, Executor executor,
            Getter<Long> idSupplier) {
        this.idSupplier = idSupplier;
        // Building the scheduler posts nothing; each run posts a new RefreshTask bound to this
        // instance and the getter.
        this.scheduler = () -> {
            executor.execute(new RefreshTask<>(this, getter));
            counter = (lastCounter + 0x6f) % 128;
        };
    }

    /**
     * Schedules a load and returns this for chaining. The task skips loading if a fresh value is
     * cached when it actually runs.
     */
    public final ObservableValue<T> refresh() {
        counter = (lastCounter + 0x2d) % 128;
        scheduler.run();
        int i = counter + 0x41;
        lastCounter = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
        return this;
    }

    /**
     * Retries until its compareAndSet wins. There are three cases: a fresh cached value is
     * delivered at once on the calling thread with no state change; a stale value is replaced by a
     * list holding only this subscriber and a refresh is scheduled; an existing waiting list is
     * copied with this subscriber appended, so [A] becomes [A, B]. A refresh is scheduled only
     * after a successful swap, so a lost race schedules nothing.
     */
    public final void subscribe(Consumer<Timed<T>> subscriber) {
        while (true) {
            Either oldItem = state.get();
            Either newItem;
            boolean needsRefresh;
            if (oldItem.Receiver()) {
                int i = counter + 3;
                lastCounter = i % 128;
                Timed<T> value = (Timed<T>) oldItem.first.BuildConfig();
                boolean fresh = value.isValidAt(idSupplier.get().longValue());
                if (i % 2 != 0) {
                    int unused = 77 / 0;
                }
                if (fresh) {
                    int i2 = counter + 0x33;
                    lastCounter = i2 % 128;
                    subscriber.accept(value);
                    if (i2 % 2 != 0) {
                        ((ObservableValue) null).super$hashCode();
                    }
                    int i3 = counter + 9;
                    lastCounter = i3 % 128;
                    if (i3 % 2 != 0) {
                        ((ObservableValue) null).super$hashCode();
                    }
                    return;
                }
                // The cached value is stale: wait for a new one
                newItem = Either.getToken(Collections.singletonList(subscriber));
                counter = (lastCounter + 0x2b) % 128;
                needsRefresh = true;
            } else {
                List<Consumer<Timed<T>>> waiting = (List<Consumer<Timed<T>>>) oldItem.second.BuildConfig();
                // A new list is built because compareAndSet compares references; changing the old
                // list in place would skip that check and could alter a list RefreshTask is
                // already iterating.
                List<Consumer<Timed<T>>> subscribers = new ArrayList<>(waiting.size() + 1);
                subscribers.addAll(waiting);
                subscribers.add(subscriber);
                newItem = Either.getToken(subscribers);
                lastCounter = (counter + 0x43) % 128;
                needsRefresh = false;
            }
            // Another thread changed the state since the read, so the case is recomputed from the
            // new state.
            if (!state.compareAndSet(oldItem, newItem)) {
                continue;
            }
            lastCounter = (counter + 0x25) % 128;
            // Only the stale case schedules; a subscriber added to an existing list waits for a
            // refresh already pending or a later refresh() call.
            if (needsRefresh) {
                int i4 = lastCounter + 0x7d;
                counter = i4 % 128;
                scheduler.run();
                if (i4 % 2 == 0) {
                    ((ObservableValue) null).super$hashCode();
                }
            }
            int i5 = counter + 0x25;
            lastCounter = i5 % 128;
            if (i5 % 2 != 0) {
                int unused = 16 / 0;
            }
            return;
        }
    }

    /**
     * Runs on the executor. It loads a new value only when the owner holds no fresh one, then
     * notifies the queued subscribers.
     */
    private static final class RefreshTask<T> implements Runnable {
        private static int lastCounter;
        private static int counter = 1;
        private final ObservableValue<T> owner;
        private final Getter<Timed<T>> getter;

        private RefreshTask(ObservableValue<T> owner, Getter<Timed<T>> getter) {
            this.owner = owner;
            this.getter = getter;
        }

        @Override
        public final void run() {
            int i = counter + 0x17;
            lastCounter = i % 128;
            Transformer<Timed, Boolean> isFresh = value -> {
                int i1 = counter + 0x69;
                lastCounter = i1 % 128;
                Boolean fresh = value.isValidAt(idSupplierOf(owner).get().longValue());
                if (i1 % 2 != 0) {
                    ((RefreshTask) null).super$hashCode();
                }
                int i2 = counter + 0x5f;
                lastCounter = i2 % 128;
                if (i2 % 2 != 0) {
                    int unused = 4 / 0;
                }
                return fresh;
            };
            // When the state holds a waiting list rather than a value, the Boolean.FALSE fallback
            // makes fresh false, so a load follows.
            boolean fresh = ((Boolean) ((Either) stateOf(owner).get()).first
                    .Receiver(isFresh).Receiver(Boolean.FALSE)).booleanValue();
            if (i % 2 != 0) {
                ((RefreshTask) null).super$hashCode();
            }
            // Only reload when no fresh value is cached, then notify everyone who was waiting
            if (!fresh) {
                // getter.get() runs on the executor thread. getAndSet installs the value and takes
                // the waiting list in one step, so a subscriber queued before the swap is notified
                // here and one arriving after it sees the new value.
                Timed<T> value = getter.get();
                // If the replaced state was a stale value rather than a list, the empty-list
                // fallback means no one is notified. Subscribers are called in queue order, and
                // one that throws stops the rest.
                Iterator iterator = ((List) ((Either) stateOf(owner)
                        .getAndSet(Either.Receiver(value))).second
                        .Receiver(Collections.emptyList())).iterator();
                lastCounter = (counter + 0x5b) % 128;
                while (iterator.hasNext()) {
                    lastCounter = (counter + 31) % 128;
                    ((Consumer) iterator.next()).accept(value);
                    counter = (lastCounter + 0xb) % 128;
                }
            }
            lastCounter = (counter + 31) % 128;
        }

        private int super$hashCode() {
            return super.hashCode();
        }
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
