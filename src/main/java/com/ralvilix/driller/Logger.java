/*
 * Static logging wrappers plus a few fixed name strings; only logDebug writes to the Android log.
 */
package com.ralvilix.driller;

import android.util.Log;

public class Logger {
    public static void logDebug(String title, String content) {
        Log.d(title, content);
    }

    // Only debug logging is active; the other levels do nothing.
    public static void logInfo(String title, String content) {
    }

    public static void logError(String title, String content) {
    }

    public static void logWarning(String title, String content) {
    }
    /**
     * Fixed names returned to callers elsewhere in the game.
     */
    public static String getHttpConnectionName() {
        return "HttpConnection";
    }

    public static String getOrderIName() {
        return "OrderI";
    }

    public static String getOrderRName() {
        return "OrderR";
    }

    public static String getStepName() {
        return "Step";
    }
}
