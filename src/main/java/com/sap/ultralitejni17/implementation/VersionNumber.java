/*
 * Holds the version parts as int constants and returns a fixed dotted string, which
 * getVersionNumber does not build from those constants.
 */
package com.sap.ultralitejni17.implementation;

class VersionNumber {
    public static final int ASA_MAJOR = 17;
    public static final int ASA_PATCH = 4;
    public static final int ASA_MINOR = 0;
    /** Current ASA Build number */
    public static final int BLD_NUM   = 2100;
    private static String VERSION_STRING = "17.0.4.2100";
    
    static String getVersionNumber() {
        return VERSION_STRING;
    }
}
