/*
 * Holds schema table names, sysuldata entry names and systable type bit flags as compile-time
 * constants for catalog queries.
 */
package com.sap.ultralitejni17;

/**
 * Provides constants useful for retrieving information about the active SQL tables in the database.
 */
public interface TableSchema {

    // schema table names
    public static final String SYS_ARTICLES  = "sysarticle";
    public static final String SYS_PUBLICATIONS = "syspublication";
    public static final String SYS_COLUMNS = "syscolumn";
    public static final String SYS_FOREIGN_KEYS ="sysforeignkey";
    public static final String SYS_FKEY_COLUMNS = "sysfkcol";
    public static final String SYS_INDEXES = "sysindex";
    /**
     * SYS_INTERNAL and SYS_ULDATA hold the same string, so both names refer to one table.
     */
    public static final String SYS_INTERNAL  = "sysuldata";
    public static final String SYS_PRIMARY_INDEX = "primary";
    public static final String SYS_TABLES  = "systable";
    public static final String SYS_INDEX_COLUMNS = "sysixcol";

    // sysuldata table names
    public static final String SYS_ULDATA = "sysuldata";
    public static final String SYS_ULDATA_OPTION = "opt";
    public static final String SYS_ULDATA_PROPERTY = "prop";
    public static final String SYS_ULDATA_INTERNAL = "sys";

    // systable types
    public static final short TABLE_IS_SYSTEM       = (short)0x8000;
    /**
     * With TABLE_IS_SYSTEM above, the flags are separate bits (0x8000, 0x4000, 0x2000), tested
     * with (type & flag) != 0; the system flag was cast to short, so it holds -32768, and a test
     * such as type == 0x8000 never matches.
     */
    public static final short TABLE_IS_DOWNLOAD_ONLY= 0x2000;
    public static final short TABLE_IS_NOSYNC = 0x4000;

}
