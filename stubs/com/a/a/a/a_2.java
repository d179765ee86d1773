// Stand-in: the obfuscated name com.a.a.a.a_2 for BlockCanary; wraps a com.github.moduth.blockcanary.BlockCanary.
package com.a.a.a;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanary;

public final class a_2 {
    private final BlockCanary blockCanary;

    private a_2(BlockCanary blockCanary) {
        this.blockCanary = blockCanary;
    }

    /** BlockCanary.install. */
    public static a_2 a(Context context, b blockCanaryContext) {
        return new a_2(BlockCanary.install(context, blockCanaryContext));
    }

    /** start. */
    public void b() {
        blockCanary.start();
    }
}
