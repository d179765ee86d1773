// Stand-in: the obfuscated name a.a.c_2 for RxJava 2's Flowable; hands each call on to io.reactivex.Flowable.
package a.a;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class c_2<T> {
    private final Flowable<T> flowable;

    private c_2(Flowable<T> flowable) {
        this.flowable = flowable;
    }

    /** Flowable.create. */
    public static <T> c_2<T> a(final e_2<T> source, a_2 mode) {
        return new c_2<T>(Flowable.<T>create(emitter -> source.a(new d_2<T>() {
            @Override
            public void a(T value) {
                emitter.onNext(value);
            }

            @Override
            public void a() {
                emitter.onComplete();
            }
        }), BackpressureStrategy.valueOf(mode.name())));
    }

    /** Flowable.timer. */
    public static c_2<Long> a(long delay, TimeUnit unit) {
        return new c_2<Long>(Flowable.timer(delay, unit));
    }

    /** subscribeOn. */
    public c_2<T> b(Scheduler scheduler) {
        return new c_2<T>(flowable.subscribeOn(scheduler));
    }

    /** observeOn. */
    public c_2<T> a(Scheduler scheduler) {
        return new c_2<T>(flowable.observeOn(scheduler));
    }

    /** subscribe(Subscriber). */
    public void a(a.a.h.a_2<? super T> subscriber) {
        flowable.subscribe(subscriber);
    }

    /** subscribe(Consumer), returning the Disposable. */
    public a.a.b.b a(final a.a.d.d<? super T> consumer) {
        final Disposable disposable = flowable.subscribe(consumer::a);
        return new a.a.b.b() {
            @Override
            public boolean b() {
                return disposable.isDisposed();
            }

            @Override
            public void a() {
                disposable.dispose();
            }
        };
    }

    /** subscribe(). */
    public void b() {
        flowable.subscribe();
    }
}
