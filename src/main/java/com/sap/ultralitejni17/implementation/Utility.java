package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.ULjException;

import java.sql.SQLException;

class Utility {
    /**
     * Compile-time constants; with them false the calls they guard can be dropped when compiled,
     * and the log methods below are empty.
     */
    static final boolean LOG_ON = false;
    static final boolean LOG_DOWNLOAD = false;
    static final boolean LOG_SYNC_ON = false;
    
    /**
     * Message fragments for logging; nothing in this library sets them, so they stay null.
     */
    static String ABOUT_TO_COMPLETE_DOWNLOAD;
    static String DOWNLOAD_COMPLETED;
    static String COL_;
    static String _IN_NULL;
    static String BLOB_ID_;
    static String _V__;
    static String _V_BINARY;
    static String SQ;
    static String UPSERT;
    static String APPLYING_UPSERT_NEW;
    static String UPSERT_NO_OLD_ROW;
    static String UPSERT_OLD_ROW;
    
    static void log(String message) {
    }
    
    static void log(String procName, int lineNumber, byte[] cmd, short opcode, int param)
    {
    }

    /* Binary search of a sorted int array.
     * 
     * @param a
     *        the sorted array in which to search
     * @param key
     *        the target to compare with each element
     * @return index at which the target was located, or -1 - the insertion point if not found
     */
    static int binarySearch(final int[] a, final int key) {
        int low = 0;
        int high = a.length - 1;
        while (low <= high) {
            // + binds tighter than >>, so this is (low + high) >> 1; the sum cannot overflow
            // because both indexes are at most the array length minus 1.
            final int try_ = low + high >> 1;
            final int at = a[try_];
            if (key < at)
                high = try_ - 1;
            else if (key > at)
                low = try_ + 1;
            else
                return try_;
        }
        // Always negative when the key is missing; e.g. key 5 in {1, 3, 7} gives low 2, so the
        // result is -3 and the insertion point is -(-3) - 1 = 2.
        return -1 - low;
    }
    
    /**
     * The SQLState is null; the vendor code and message are taken from the UltraLite exception,
     * which is kept as the cause.
     */
    static SQLException convertToSQLException(final ULjException ultraLiteException) {
        return new SQLException(ultraLiteException.getLocalizedMessage(),
                null, ultraLiteException.getErrorCode(), ultraLiteException);
    }
}
