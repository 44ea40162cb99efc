/*
 * Defaults held as static fields. Durations are in milliseconds, so 1000*60*60*24 = 86,400,000 is
 * one day, and the counts are plain numbers. The fields are public and not final, so any code can
 * change them at run time.
 */
package com.zenlenix.cm.util;

public final class DefaultConfig {
    /**
     * The product is computed in int arithmetic and then widened to long; all these values stay
     * well below Integer.MAX_VALUE.
     */
    public static long defaultDownloadInterval = 1000*60*60*24; // 1 day
    public static long defaultShowInterval = 1000*60*60*24; // 1 day
    public static long defaultUpdateInterval = 1000*60*60*6; // 6 hours

    public static int defaultMaxAdCount = 4;
    public static int defaultMaxWifiAdCount = 1;
    public static int defaultMaxBootAdCount = 1;
    public static int defaultMaxPackageInstallAdCount = 1;

    public static long defaultDelayWifiAd = 1000*60*3; // 3 minutes
    public static long defaultDelayBootAd = 1000*60*3; // 3 minutes
    public static long defaultDelayPackageInstallAd = 1000*60*3; // 3 minutes
}
