// Stand-in: the obfuscated name a.a.a_2 for RxJava 2's BackpressureStrategy; c_2 maps each constant to io.reactivex.BackpressureStrategy by name.
package a.a;

public enum a_2 {
    BUFFER
}
