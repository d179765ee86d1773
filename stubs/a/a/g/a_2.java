// Stand-in: the obfuscated name a.a.g.a_2 for RxJava 2's Schedulers; hands the call on to io.reactivex.schedulers.Schedulers.
package a.a.g;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    /** Schedulers.io(). */
    public static Scheduler b() {
        return Schedulers.io();
    }
}
