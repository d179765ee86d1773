// Stand-in: the obfuscated name a.a.b.b for RxJava 2's Disposable; c_2 wraps an io.reactivex.disposables.Disposable in it.
package a.a.b;

public interface b {
    /** isDisposed. */
    boolean b();

    /** dispose. */
    void a();
}
