// Stand-in: the obfuscated name a.a.h.a_2 for RxJava 2's DisposableSubscriber; extends io.reactivex.subscribers.DisposableSubscriber and renames its members.
package a.a.h;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class a_2<T> extends DisposableSubscriber<T> {

    /** onNext. */
    public abstract void a_(T t);

    /** onError. */
    public abstract void a(Throwable t);

    /** onComplete. */
    public abstract void a_();

    /** onStart: requests everything unless overridden. */
    protected void b_() {
        a(Long.MAX_VALUE);
    }

    /** request. */
    protected final void a(long n) {
        request(n);
    }

    /** isDisposed. */
    public final boolean b() {
        return isDisposed();
    }

    /** dispose. */
    public final void a() {
        dispose();
    }

    @Override
    public final void onNext(T t) {
        a_(t);
    }

    @Override
    public final void onError(Throwable t) {
        a(t);
    }

    @Override
    public final void onComplete() {
        a_();
    }

    @Override
    protected final void onStart() {
        b_();
    }
}
