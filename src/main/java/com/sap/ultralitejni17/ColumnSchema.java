/*
 * Byte codes 0 through 9, one for each kind of column default: none, the two autoincrement kinds,
 * current date or time values, unique id, constant and autofilename.
 */
package com.sap.ultralitejni17;

public interface ColumnSchema {
    static final byte COLUMN_DEFAULT_NONE = 0;
    static final byte COLUMN_DEFAULT_AUTOINC = 1;
    static final byte COLUMN_DEFAULT_GLOBAL_AUTOINC = 2;
    static final byte COLUMN_DEFAULT_CURRENT_DATE = 3;
    static final byte COLUMN_DEFAULT_CURRENT_TIME = 4;
    static final byte COLUMN_DEFAULT_CURRENT_TIMESTAMP = 5;
    static final byte COLUMN_DEFAULT_UNIQUE_ID = 6;
    static final byte COLUMN_DEFAULT_CONSTANT = 7;
    static final byte COLUMN_DEFAULT_CURRENT_UTC_TIMESTAMP = 8;
    static final byte COLUMN_DEFAULT_AUTOFILENAME = 9;
}
