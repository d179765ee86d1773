// Stand-in: the obfuscated name a.a.d.d for RxJava 2's Consumer; c_2 hands it to io.reactivex.Flowable.subscribe as an io.reactivex.functions.Consumer.
package a.a.d;

public interface d<T> {
    /** accept. */
    void a(T t) throws Exception;
}
