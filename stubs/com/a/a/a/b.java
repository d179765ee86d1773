// Stand-in: the obfuscated name com.a.a.a.b for BlockCanary's BlockCanaryContext (the default settings).
package com.a.a.a;

import com.github.moduth.blockcanary.BlockCanaryContext;

public class b extends BlockCanaryContext {
}
