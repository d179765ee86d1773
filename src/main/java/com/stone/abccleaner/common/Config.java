package com.stone.abccleaner.common;

/**
 * 全局配置
 */
public class Config {
    /**
     * 好评率阀值
     */
    public static int rateThresholdValue;
}
