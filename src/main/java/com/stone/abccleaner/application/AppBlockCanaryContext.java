/*
 * BlockCanary configuration that inherits every setting of BlockCanaryContext unchanged.
 */
package com.stone.abccleaner.application;

import com.github.moduth.blockcanary.BlockCanaryContext;

class AppBlockCanaryContext extends BlockCanaryContext {
}
