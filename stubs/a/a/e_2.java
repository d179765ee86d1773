// Stand-in: the obfuscated name a.a.e_2 for RxJava 2's FlowableOnSubscribe; c_2.a(e_2, a_2) hands it to io.reactivex.Flowable.create.
package a.a;

public interface e_2<T> {
    /** Called on subscription with the emitter that takes the values. */
    void a(d_2<T> emitter);
}
