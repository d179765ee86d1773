// Stand-in: the obfuscated name a.a.a.b.a_2 for RxAndroid's AndroidSchedulers; a RxJava 2 scheduler that posts to the main Looper.
package a.a.a.b;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    private static final Scheduler MAIN_THREAD =
            Schedulers.from(r -> new Handler(Looper.getMainLooper()).post(r));

    private a_2() {
    }

    /** AndroidSchedulers.mainThread(). */
    public static Scheduler a() {
        return MAIN_THREAD;
    }
}
