/*
 * Process-wide settings held as mutable static fields. registrationUrl is the endpoint that
 * AppUtil.registerUser posts to.
 */
package com.zenlenix.cm.util;

public final class Settings {
    public static String projectId = "YOUR_GCM_SENDER_ID";
    /**
     * 1000*60 is one minute in milliseconds.
     */
    public static long intervalMillis = 1000*60;

    public static boolean testMode = false;
    public static String extraData = "";
    public static String registrationUrl = "http://203.0.113.10/gamealert/api/registration";
}
