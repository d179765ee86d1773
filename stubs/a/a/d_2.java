// Stand-in: the obfuscated name a.a.d_2 for RxJava 2's FlowableEmitter; c_2 passes each call on to io.reactivex.FlowableEmitter.
package a.a;

public interface d_2<T> {
    /** onNext. */
    void a(T value);

    /** onComplete. */
    void a();
}
