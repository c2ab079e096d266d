/*
 * Holds a public static final boolean set to false and a private string.
 */
package com.sap.ultralitejni17.implementation;

public class JniDebug {
    public final static boolean on = false;
    private static String LOG_DBG_ASSERT = "dbgassert!";
}
