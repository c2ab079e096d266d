/*
 * Builds the English message table for the library's status codes as two parallel arrays, one of
 * int codes and one of texts, and hands both to JrMsgs._msgs and JrMsgs._codes. Slot i of the text
 * array holds the message for the code in slot i of the code array. The codes are written in
 * strictly ascending order, from -1740 in slot 0 to 151 in slot 191. Texts may carry numbered
 * placeholders, from %1 up to %4, or none at all. Each call to loadErrMsgs allocates new arrays
 * and replaces whatever the JrMsgs fields held before.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.SQLCode;

@SuppressWarnings("all")
public final class JrMsgsEN implements SQLCode {
    
    /**
     * Works in three steps: allocate both arrays at the size held in length, point the JrMsgs
     * fields at them, then write all 192 code and text pairs in slot order. It takes no input and
     * returns nothing, so its whole effect is the table it leaves in JrMsgs. The only failure it
     * handles itself is running out of memory during allocation.
     */
    static void loadErrMsgs() throws JniException {
        // Both locals start as null so that the compiler sees them as definitely assigned after
        // the try block, whose catch clause does not assign them. Without these initializers the
        // assignments to the JrMsgs fields would not compile.
        String[] errMsgs = null;
        int[] errMsgCodes = null;

        // Must equal the number of pairs written below: slots run from 0 through 191, so the value
        // is 192. Adding a pair without raising this value throws ArrayIndexOutOfBoundsException
        // at the new slot. Raising it without adding a pair leaves the extra trailing slots
        // holding null texts and 0 codes.
        int length = 192;
        try {
            errMsgs = new String[length];
            errMsgCodes = new int[length];
        } catch (OutOfMemoryError o) {
            // An OutOfMemoryError from either allocation is caught here and passed to
            // JniException.outOfMemory, rather than leaving the method as an Error.
            JniException.outOfMemory();
        }
        // The JrMsgs fields receive the arrays before any slot is filled. Arrays are shared by
        // reference, so every assignment below writes into the same arrays that JrMsgs now holds.
        // No copy or second hand-off is needed after the last assignment runs.
        JrMsgs._msgs = errMsgs;
        JrMsgs._codes = errMsgCodes;

        // JNI_ERR_ENCRYPTION_DLL_VERSION
        errMsgCodes[0] = -1740;
        // Slot 0 carries the lowest code in the table, and every later slot carries a larger code
        // than the slot before it. A new code therefore belongs at the position its value
        // dictates. The pairs after it each move up one slot, and length must be raised by one to
        // match.
        errMsgs[0] = "Cannot load encryption DLL %1: version mismatch";

        // ERR_INVALID_DEPLOY_FILE
        errMsgCodes[1] = -1625;
        // Two placeholders, %1 for the code and %2 for the file name, both inside the parentheses
        // after their labels.
        errMsgs[1] = "The UltraLite database deploy file is invalid (code: %1, file: %2)";
        
        // ERR_INVALID_COLLATION
        errMsgCodes[2] = -1506;
        errMsgs[2] = "Unknown collation '%1'";
        
        // ERR_INVALID_PROPERTY
        errMsgCodes[3] = -1498;
        errMsgs[3] = "'%1' is an unknown property";
        
        // ERR_AUTHENTICATION_FAILED
        errMsgCodes[4] = -1497;
        // Takes two values, the status in %1 and its value in %2, each wrapped in single quotes in
        // the text.
        errMsgs[4] = "The synchronization failed because MobiLink returned authentication status '%1' with value '%2'";
        
        // ERR_LOAD_TABLE_CONVERSION
        errMsgCodes[5] = -1496;
        errMsgs[5] = "LOAD TABLE error: Invalid content encountered on row %1 of the data file";
        
        // ERR_SPATIAL_COLUMN_IN_PRIMARY_KEY_OR_INDEX
        errMsgCodes[6] = -1453;
        errMsgs[6] = "Spatial column '%1' cannot be included in a primary key or unique index";
        
        // ERROR_NO_EXACT_TRANSFORM
        errMsgCodes[7] = -1444;
        errMsgs[7] = "Transform from SRID %1 to %2 not supported.";
        
        // ERR_SRID_TRANSFORM
        errMsgCodes[8] = -1409;
        errMsgs[8] = "Unknown spatial reference system (%1)";
        
        // ERR_DOWNLOAD_CONSTRAINT
        errMsgCodes[9] = -1382;
        errMsgs[9] = "Download failed due to an invalid or unsupported row value";
        
        // ERR_PUBLICATION_SYNCHRONIZATION
        errMsgCodes[10] = -1328;
        errMsgs[10] = "Table '%1' must synchronize to be in publication '%2'";
        
        // ERR_INVALID_SCRIPT_FILE
        errMsgCodes[11] = -1315;
        // The backslash escapes make the stored text contain literal double quotes around go; this
        // entry has no placeholder.
        errMsgs[11] = "Script file missing statement \"go\" delimiter on a separate line";
        
        // ERR_STRING_DATA_TOO_LONG
        errMsgCodes[12] = -1313;
        errMsgs[12] = "Maximum string length exceeded";
        
        // ERR_MOBILINK_COM
        errMsgCodes[13] = -1305;
        // Three placeholders, %1 to %3, each placed after its own label, so the values appear
        // unquoted after code:, parameter: and system code:.
        errMsgs[13] = "MobiLink communication error -- code: %1, parameter: %2, system code: %3";
        
        // ERR_NULL_PARAMETER
        errMsgCodes[14] = -1277;
        errMsgs[14] = "Parameter '%1' cannot be null";
        
        // ERR_SYNC_IN_PROGRESS
        errMsgCodes[15] = -1272;
        errMsgs[15] = "Synchronization is already in progress";
        
        // ERR_EVENT_PARAMETER_NOT_FOUND
        errMsgCodes[16] = -1267;
        errMsgs[16] = "Event parameter '%1' not found";
        
        // ERR_NOTIFICATION_TIMEOUT
        errMsgCodes[17] = -1266;
        errMsgs[17] = "No notification within timeout on queue '%1'";
        
        // ERR_EVENT_ALREADY_EXISTS
        errMsgCodes[18] = -1265;
        errMsgs[18] = "Event object named '%1' already exists";
        
        // ERR_INVALID_EVENT_NAME
        errMsgCodes[19] = -1264;
        errMsgs[19] = "Event object name '%1' is not valid";
        
        // ERR_NOTIFICATION_QUEUE_NOT_FOUND
        errMsgCodes[20] = -1263;
        errMsgs[20] = "Event notification queue '%1' not found";
        
        // ERR_TOO_MANY_CURSORS
        errMsgCodes[21] = -1230;
        errMsgs[21] = "Too many open cursors";
        
        // ERR_SYNC_PROFILE_INVALID_PARAMETER
        errMsgCodes[22] = -1224;
        errMsgs[22] = "Synchronization profile '%1' has invalid parameter '%2'";
        
        // ERR_SYNC_PROFILE_ALREADY_EXISTS
        errMsgCodes[23] = -1223;
        errMsgs[23] = "Synchronization profile '%1' already exists";
        
        // ERR_SYNC_PROFILE_NOT_FOUND
        errMsgCodes[24] = -1217;
        errMsgs[24] = "Synchronization profile '%1' not found";
        
        // ULERR_NOTIFICATION_DUPLICATE_USER
        errMsgCodes[25] = -1198;
        // Escaped double quotes surround %1 here, whereas most entries in this table wrap their
        // placeholders in single quotes.
        errMsgs[25] = "User \"%1\" already exists";
        
        // ERR_DATABASE_PAGE_VALIDATION
        errMsgCodes[26] = -1186;
        errMsgs[26] = "Database page validation failed with code: %1";
        
        // ERR_INDEX_VALIDATION
        errMsgCodes[27] = -1185;
        // Three placeholders in a fixed order: %1 the table, %2 the index and %3 the code. The
        // table and index names are not quoted.
        errMsgs[27] = "Index validation failed for table %1, index %2 with code: %3";
        
        // ERR_MIRROR_MISMATCH
        errMsgCodes[28] = -1138;
        errMsgs[28] = "The mirror '%1' does not match database '%2'";
        
        // ERR_MAX_ROW_SIZE_EXCEEDED
        errMsgCodes[29] = -1132;
        errMsgs[29] = "Maximum row size for table '%1' would be exceeded";
                
        // ERR_REMOTE_ID_UPLOAD_UNKNOWN
        errMsgCodes[30] = -1118;
        errMsgs[30] = "Cannot change the MobiLink remote ID when the status of the last upload is unknown";
        
        // ERR_ROW_TOO_LARGE
        errMsgCodes[31] = -1117;
        errMsgs[31] = "A row cannot be stored because it exceeds the database page size";

        // ERR_NO_SYNC_INFO
        errMsgCodes[32] = -1111;
        errMsgs[32] = "Information for synchronization was not provided";
        
        // ERR_NO_SYNC_ACTIVE
        errMsgCodes[33] = -1110;
        errMsgs[33] = "UltraLite cannot synchronize because a synchronization is already running";
        
        // ERR_INCOMPATABLE_ENCRYPTION_TYPE
        errMsgCodes[34] = -1109;
        errMsgs[34] = "Unable to perform requested operation since this database uses keyless encryption";
        
        // ERR_TOO_MANY_BLOB_REFERENCES   
        errMsgCodes[35] = -1107;
        errMsgs[35] = "Too many references to a BLOB";
       
        // ERR_TOO_MANY_PUBLICATIONS
        errMsgCodes[36] = -1106;
        errMsgs[36] = "Too many publications specified for operation";
       
        // ERR_TOO_MANY_USERS
        errMsgCodes[37] = -1104;
        errMsgs[37] = "Too many users in database";
       
        // ERR_NO_PARTIAL_DOWNLOAD
        errMsgCodes[38] = -1103;
        errMsgs[38] = "No partial download was found";
       
        // ERR_UPLOAD_NOT_FINISHED
        errMsgCodes[39] = -1102;
        errMsgs[39] = "Unable to retry download because upload is not finished";
        
        // ERR_ULNOTINDEXED
        errMsgCodes[40] = -1101;
        errMsgs[40] = "Column '%1' not part of any indexes in its containing table";
        
        // ERR_ULSTREAMNOTSUPPORTED
        errMsgCodes[41] = -1100;
        errMsgs[41] = "The operation failed because column '%1''s type does not support streaming";
        
        // ERR_METHOD_NOT_ENABLED
        errMsgCodes[42] = -1092;
        // Neighbouring codes need not be consecutive: -1092 sits between -1100 and -1053, and no
        // entries exist for the values in those gaps. What the table keeps is the ascending order,
        // not a dense range of codes.
        errMsgs[42] = "The method you attempted to invoke was not enabled for your application";

        // ERR_INVALID_OPTION_VALUE                  -1053
        errMsgCodes[43] = -1053;
        // Two quoted placeholders: %1 is the rejected value and %2 is the setting it was offered
        // for.
        errMsgs[43] = "'%1' is an invalid value for '%2'";

        // ERR_INVALID_DATABASE_FILE                 -1006
        errMsgCodes[44] = -1006;
        errMsgs[44] = "Unable to start specified database: '%1' is not a valid database file";

        // ERR_INCOMPATABLE_CREATION_PLATFORM        -1005
        errMsgCodes[45] = -1005;
        errMsgs[45] = "Unable to start specified database: '%1' was created by a different version of the software";

        // ERR_NOT_A_DATABASE_FILE                   -1004
        errMsgCodes[46] = -1004;
        errMsgs[46] = "Unable to start specified database: '%1' is not a database";

        // ERR_UNRECOGNIZED_OPTION                   -1002
        errMsgCodes[47] = -1002;
        errMsgs[47] = "The option '%1' is not recognized";

        // ERR_CANNOT_INIT_ENCRYPTION_DLL            -984
        errMsgCodes[48] = -984;
        errMsgs[48] = "Could not initialize the encryption DLL: '%1'";

        // ULERR_INCORRECT_VOLUME_ID                 -975
        errMsgCodes[49] = -975;
        errMsgs[49] = "Incorrect volume ID for '%1'";

        // ERR_FILE_IO_FAILED                        -974
        errMsgCodes[50] = -974;
        errMsgs[50] = "File I/O failed for '%1'";

        // ERR_TOO_LONG                              -973
        errMsgCodes[51] = -973;
        // %1 is wrapped in parentheses rather than quotes.
        errMsgs[51] = "The string is too long (%1)";

        // ERR_DECOMPRESSION_ERROR                   -960
        errMsgCodes[52] = -960;
        // This entry and the compression entry after it each take a single bare placeholder after
        // a colon.
        errMsgs[52] = "Decompression error: %1";

        // ERR_COMPRESSION_ERROR                     -959
        errMsgCodes[53] = -959;
        errMsgs[53] = "Compression error: %1";

        // ERR_NOT_ALL_SYNC_INFO                     -956
        errMsgCodes[54] = -956;
        errMsgs[54] = "Information for synchronization is incomplete or invalid, check '%1'";

        // ERR_CONNECTION_EXISTS                     -955
        errMsgCodes[55] = -955;
        errMsgs[55] = "This connection already exists";

        // ERR_NO_SUCH_CONNECTION                    -954
        errMsgCodes[56] = -954;
        errMsgs[56] = "The database '%1' was not found";

        // ERR_UPGRADE_NOT_ALLOWED                   -953
        errMsgCodes[57] = -953;
        errMsgs[57] = "A schema upgrade is not currently allowed";

        // ERR_UPLOAD_STATUS_UNKNOWN                 -952
        errMsgCodes[58] = -952;
        errMsgs[58] = "The status of the last synchronization upload is unknown";

        // ERR_INVALID_CONSTRAINT                    -937
        errMsgCodes[59] = -937;
        errMsgs[59] = "Invalid reference to or operation on constraint '%1'";

        // ERR_UPGRADE_NEEDED                        -934
        errMsgCodes[60] = -934;
        errMsgs[60] = "Unable to start specified database: Server must be upgraded to start database %1";

        // ERR_CONSTRAINT_NOT_FOUND                  -929
        errMsgCodes[61] = -929;
        errMsgs[61] = "Constraint '%1' not found";

        // ERR_CONNECTION_CLOSED                     -908
        errMsgCodes[62] = -908;
        errMsgs[62] = "Invalid operation on a closed object";

        // ERR_ENCRYPTION                            -895
        errMsgCodes[63] = -895;
        errMsgs[63] = "Encryption error: %1";

        // ERR_OUT_OF_MEMORY                         -876
        errMsgCodes[64] = -876;
        errMsgs[64] = "Client out of memory";

        // ERR_TOO_MANY_RESULT_SETS              -873
        errMsgCodes[65] = -873;
        // %1 opens the sentence without quotes, so the value filled in stands as the subject of
        // the sentence.
        errMsgs[65] = "%1 returned multiple result sets";
        
        // ERR_GROUPING_ERROR_11                     -863
        errMsgCodes[66] = -863;
        errMsgs[66] = "Grouped query contains more than one distinct aggregate function";
        
        // ERR_NESTED_AGGREGATE                      -861
        errMsgCodes[67] = -861;
        // %1 quotes the whole aggregated expression, not a single column name.
        errMsgs[67] = "Aggregated expression '%1' contains multiple columns of which one or more are outer references";
        
        // ULERR_BAD_REMOTE_SERVER                   -857 
        errMsgCodes[68] = -857;
        errMsgs[68] = "Synchronization failed due to an error on the MobiLink server: %1";
        
        // ERR_CURSOR_NOT_OPEN2                      -853
        errMsgCodes[69] = -853;
        errMsgs[69] = "Cursor not in a valid state";
        
        // ERR_DECRYPTION                            -851
        errMsgCodes[70] = -851;
        errMsgs[70] = "Decryption error: %1";
        
        // ERR_ENCRYPTION_KEY                        -840
        errMsgCodes[71] = -840;
        errMsgs[71] = "Incorrect or missing encryption key";
        
        // ERR_PRIMARY_KEY_VIOLATION_DOWNLOAD        -839
        errMsgCodes[72] = -839;
        // %1 names the table in quotes, and %2 sits unquoted inside parentheses after the label
        // row:.
        errMsgs[72] = "Download failed because of conflicts with existing rows on table '%1' (row: %2)";
        
        // ERR_ALIAS_DEFINED_TOO_LATE                -831        
        errMsgCodes[73] = -831;
        errMsgs[73] = "Definition for alias '%1' must appear before its first reference";
        
        // ERR_DUPLICATE_ALIAS                       -830
        errMsgCodes[74] = -830;
        errMsgs[74] = "Alias '%1' is not unique";
        
        // ERR_DUPLICATE_TABLE                       -822
        errMsgCodes[75] = -822;
        errMsgs[75] = "Table '%1' is already included";
        
        // ERR_TEMPORARY_TABLE_LIMIT                 -817
        errMsgCodes[76] = -817;
        errMsgs[76] = "Too many temporary tables in connection";
        
        // ERR_FILE_IN_USE                           -816
        errMsgCodes[77] = -816;
        errMsgs[77] = "Specified database file already in use";
        
        // ERR_FOR_UPDATE_ON_READ_ONLY               -813
        errMsgCodes[78] = -813;
        errMsgs[78] = "FOR UPDATE has been incorrectly specified for a READ ONLY cursor";
        
        // ERR_NO_PRODUCT_OPERATOR                   -812
        errMsgCodes[79] = -812;
        // Two quoted placeholders: %1 the derived table and %2 the item that has no matching
        // expression in its SELECT list.
        errMsgs[79] = "The SELECT list for the derived table '%1' has no expression to match '%2'";
        
        // ERR_SYNC_COMMIT                           -794
        errMsgCodes[80] = -794;
        errMsgs[80] = "Synchronization server failed to commit the upload";
        
        // ULERR_NOTIFICATION_NO_SUCH_EVENT          -771
        errMsgCodes[81] = -771;
        errMsgs[81] = "Event '%1' not found";

        // ERR_INVALID_NAME                          -760
        errMsgCodes[82] = -760;
        errMsgs[82] = "Invalid SQL identifier";

        // ERR_UNSUPPORTED_FEATURE                   -749
        errMsgCodes[83] = -749;
        errMsgs[83] = "Feature not available with UltraLite";

        // ULERR_NO_INITIALIZATION                   -739
        errMsgCodes[84] = -739;
        errMsgs[84] = "db_init has not been called or the call to db_init failed";

        // ERR_PARAM                                 -735
        errMsgCodes[85] = -735;
        // This entry and several that follow have no placeholder, so the stored text is complete
        // as written and takes no values.
        errMsgs[85] = "Invalid parameter";

        // ULERR_INDEX_OUT_OF_RANGE                  -689
        errMsgCodes[86] = -689;
        errMsgs[86] = "Input parameter index out of range";

        // JrMsgs.ERR_RESOURCE_GOVERNOR                     -685
        errMsgCodes[87] = -685;
        errMsgs[87] = "Resource governor for '%1' exceeded";

        // JrMsgs.ULERR_CREATE_CURSOR_UNDER_EXISTING_NAME   -683
        errMsgCodes[88] = -683;
        errMsgs[88] = "The cursor name '%1' already exists";

        // ERR_BAD_ASE_INDEX1                        -678
        errMsgCodes[89] = -678;
        errMsgs[89] = "Index name '%1' is ambiguous";

        // ERR_UNABLE_TO_DELETE                      -651
        errMsgCodes[90] = -651;
        errMsgs[90] = "An attempt to delete database '%1' failed";

        // ERR_INVALID_INDEX_SPECIFIER               -650
        errMsgCodes[91] = -650;
        errMsgs[91] = "Index type specification of '%1' is invalid";

        // ERR_CREATE_FAILED                         -645
        errMsgCodes[92] = -645;
        errMsgs[92] = "Database creation failed: %1";

        // ERR_INVALID_PAGE_SIZE                     -644
        errMsgCodes[93] = -644;
        errMsgs[93] = "Invalid database page size";

        // ERR_INVALID_DESC_NAME                     -642
        errMsgCodes[94] = -642;
        errMsgs[94] = "Invalid SQL descriptor name";

        // ERR_ASSIGN                                -641
        errMsgCodes[95] = -641;
        errMsgs[95] = "Error in assignment";

        // ERR_INVALID_DESC_INDEX                    -640
        errMsgCodes[96] = -640;
        errMsgs[96] = "Invalid descriptor index";

        // ERR_STRING_TOO_LONG                       -638
        errMsgCodes[97] = -638;
        errMsgs[97] = "Right truncation of string data";

        // ERR_DIVIDE_BY_ZERO2                       -628
        errMsgCodes[98] = -628;
        errMsgs[98] = "Division by zero";

        // ERR_UNSUPPORTED_TYPE                      -624
        errMsgCodes[99] = -624;
        errMsgs[99] = "Expression has unsupported data type";

        // ERR_CANNOT_FIND_FUNCTION                  -621
        errMsgCodes[100] = -621;
        // Two quoted placeholders: %1 is the name looked up and %2 is the dynamic library it was
        // looked up in.
        errMsgs[100] = "Could not find '%1' in dynamic library '%2'";

        // ERR_CANNOT_FIND_DLL                       -620
        errMsgCodes[101] = -620;
        errMsgs[101] = "Could not load dynamic library '%1'";

        // ULERR_DBSPACE_FULL                        -604
        errMsgCodes[102] = -604;
        errMsgs[102] = "A dbspace has reached its maximum file size";

        // ERR_FILE_NOT_FOUND                        -602
        errMsgCodes[103] = -602;
        // Two placeholders: %1 is the quoted file name, and %2 is appended without quotes after a
        // double dash.
        errMsgs[103] = "Cannot access file '%1' -- %2";

        // ERR_OUT_OF_MEMORY2                        -309
        errMsgCodes[104] = -309;
        // -309 follows -602 directly. This is the largest jump between neighbouring codes anywhere
        // in the table, 293, and the ascending order still holds across it.
        errMsgs[104] = "Memory error -- transaction rolled back";

        // ERR_IO_ERROR                              -305
        errMsgCodes[105] = -305;
        errMsgs[105] = "I/O error %1 -- transaction rolled back";

        // ERR_INTERNAL_ERROR3                       -301
        errMsgCodes[106] = -301;
        // %1 is bare, placed right after the word error and before the double dash.
        errMsgs[106] = "Internal database error %1 -- transaction rolled back";

        // ERR_RUNTIME_SQL                           -300
        errMsgCodes[107] = -300;
        errMsgs[107] = "Run time SQL error -- %1";

        // ERR_STMT_INTERRUPTED                      -299
        errMsgCodes[108] = -299;
        errMsgs[108] = "Statement interrupted by user";

        // ERR_CONNECTION_BUSY                       -298
        errMsgCodes[109] = -298;
        errMsgs[109] = "Attempted two active database requests";

        // JRERR_HAS_PUBLICATIONS                    -281
        errMsgCodes[110] = -281;
        errMsgs[110] = "Table '%1' has publications";

        // JRERR_NO_SUCH_PUBLICATION                 -280
        errMsgCodes[111] = -280;
        errMsgs[111] = "Publication '%1' not found";

        // ERR_INVALID_FOREIGN_KEY                   -251
        errMsgCodes[112] = -251;
        // Two quoted placeholders: %1 the foreign key and %2 the table it belongs to.
        errMsgs[112] = "Foreign key '%1' for table '%2' duplicates an existing foreign key";

        // ERR_IDENTIFIER_TOO_LONG                   -250
        errMsgCodes[113] = -250;
        errMsgs[113] = "Identifier '%1' too long";

        // ERR_TABLE_IN_USE                          -214
        errMsgCodes[114] = -214;
        errMsgs[114] = "Table in use";

        // ERR_ROW_IN_USE                            -210
        errMsgCodes[115] = -210;
        // Two quoted placeholders: the user in %1 and the table in %2.
        errMsgs[115] = "User '%1' has the row in '%2' locked";

        // ERR_ROW_CHANGED                           -208
        errMsgCodes[116] = -208;
        errMsgs[116] = "Row has changed since last read -- operation canceled";

        // ERR_WRONG_VALUE_COUNT                     -207
        errMsgCodes[117] = -207;
        errMsgs[117] = "Wrong number of values for INSERT";

        // ERR_INVALID_OPTION_VALUE2                 -201
        errMsgCodes[118] = -201;
        errMsgs[118] = "Invalid setting for option '%1'";

        // ERR_INVALID_OPTION                        -200
        errMsgCodes[119] = -200;
        errMsgs[119] = "Invalid option '%1' -- no PUBLIC setting exists";

        // ERR_SINGLE_TABLE_REQUIRED                     -199
        errMsgCodes[120] = -199;
        errMsgs[120] = "INSERT/DELETE on cursor can modify only one table";

        // ERR_ROW_CONTAINS_FK                       -198
        errMsgCodes[121] = -198;
        // Three quoted placeholders: %1 the table whose primary key is referenced, %2 the foreign
        // key, and %3 the table that holds that foreign key.
        errMsgs[121] = "Primary key for row in table '%1' is referenced by foreign key '%2' in table '%3'";

        // ERR_CURRENT_ROW_REQUIRED                  -197
        errMsgCodes[122] = -197;
        errMsgs[122] = "No current row of cursor";

        // ERR_INDEX_NOT_UNIQUE                      -196
        errMsgCodes[123] = -196;
        errMsgs[123] = "Index '%1' for table '%2' would not be unique";

        // ERR_MUST_HAVE_VALUE                       -195
        errMsgCodes[124] = -195;
        errMsgs[124] = "Column '%1' in table '%2' cannot be NULL";

        // ERR_FK_MUST_HAVE_VALUE                    -194
        errMsgCodes[125] = -194;
        errMsgs[125] = "No primary key value for foreign key '%1' in table '%2'";

        // ERR_PRIMARY_KEY_NOT_UNIQUE                -193
        errMsgCodes[126] = -193;
        // %2 sits in quotes inside parentheses, after the label Primary key value.
        errMsgs[126] = "Primary key for table '%1' is not unique: Primary key value ('%2')";

        // ERR_UPDATE_NON_UPDATABLE_COL_REFERENCED   -190
        errMsgCodes[127] = -190;
        errMsgs[127] = "Cannot update an expression";

        // ERR_BAD_CURSOR_REFERENCE                  -187
        errMsgCodes[128] = -187;
        errMsgs[128] = "Illegal cursor operation attempt";

        // ERR_SUBQUERY_ONE_ROW                      -186
        errMsgCodes[129] = -186;
        errMsgs[129] = "Subquery cannot return more than one row";

        // ERR_INDEX_NOT_FOUND                       -183
        errMsgCodes[130] = -183;
        errMsgs[130] = "Cannot find index named '%1'";

        // ERR_INDICATOR_NEEDED                      -181
        errMsgCodes[131] = -181;
        errMsgs[131] = "No indicator variable provided for NULL result";

        // ERR_CURSOR_NOT_OPEN                       -180
        errMsgCodes[132] = -180;
        errMsgs[132] = "Cursor not open";

        // ERR_CURSOR_OPEN                           -172
        errMsgCodes[133] = -172;
        errMsgs[133] = "Cursor already open";

        // ERR_CURSOR_NOT_DECLARED                   -170
        errMsgCodes[134] = -170;
        errMsgs[134] = "Cursor has not been declared";

        // ERR_NO_DERIVED_TABLE_NAME                 -163
        errMsgCodes[135] = -163;
        // %1, the derived table, is quoted, while %2, the column position, is not.
        errMsgs[135] = "Derived table '%1' has no name for column %2";

        // ERR_CANNOT_CONVERT_TYPE2                  -162
        errMsgCodes[136] = -162;
        // This is the only entry with four placeholders. %1 and %2 give the source and target of
        // the conversion, %3 is the column in quotes, and %4 is the row number within the data
        // file.
        errMsgs[136] = "Cannot convert %1 to %2.  The bad value was supplied for column '%3' on row %4 of the data file";

        // ERR_OVERFLOW                              -158
        errMsgCodes[137] = -158;
        errMsgs[137] = "Value %1 out of range for destination";

        // ERR_CANNOT_CONVERT_TYPE                   -157
        errMsgCodes[138] = -157;
        errMsgs[138] = "Cannot convert %1 to %2";

        // ERR_INVALID_EXPRESSION                    -156
        errMsgCodes[139] = -156;
        errMsgs[139] = "Invalid expression near '%1'";

        // ERR_INVALID_HOST_VARIABLE                 -155
        errMsgCodes[140] = -155;
        errMsgs[140] = "Invalid host variable";

        // ERR_WRONG_NUMBER_OF_PARAMETERS            -154
        errMsgCodes[141] = -154;
        // %1 quotes the function name; the number of parameters does not appear in the text.
        errMsgs[141] = "Wrong number of parameters to function '%1'";

        // ERR_SELECT_LIST_MISSMATCH                 -153
        errMsgCodes[142] = -153;
        errMsgs[142] = "Select lists in UNION, INTERSECT, or EXCEPT do not match in length";

        // ERR_INVALID_ORDER                         -152
        errMsgCodes[143] = -152;
        errMsgs[143] = "Invalid ORDER BY specification";

        // ERR_SUBQ_ONE_COLUMN                       -151
        errMsgCodes[144] = -151;
        errMsgs[144] = "Subquery allowed only one SELECT list item";

        // ERR_AGGREGATE_NOT_ALLOWED                 -150
        errMsgCodes[145] = -150;
        errMsgs[145] = "Invalid use of an aggregate function";

        // ERR_MISSING_GROUP_COLUMN                  -149
        errMsgCodes[146] = -149;
        errMsgs[146] = "Function or column reference to '%1' must also appear in a GROUP BY";

        // ERR_BAD_FUNCTION                          -148
        errMsgCodes[147] = -148;
        errMsgs[147] = "Unknown function '%1'";

        // ERR_BAD_FK_LOOKUP_NAME                    -145
        errMsgCodes[148] = -145;
        errMsgs[148] = "Foreign key name '%1' not found";

        // ERR_MULTIPLE_MATCHES                      -144
        errMsgCodes[149] = -144;
        errMsgs[149] = "Column '%1' found in more than one table or it is used more than once in the SELECT list -- it needs a correlation name";

        // ERR_BAD_COLUMN_LOOKUP_NAME                -143
        errMsgCodes[150] = -143;
        errMsgs[150] = "Column '%1' not found";

        // ERR_BAD_TABLE_LOOKUP_NAME3                -141
        errMsgCodes[151] = -141;
        errMsgs[151] = "Table '%1' not found";

        // ERR_BAD_USER_LOOKUP_NAME2                 -140
        errMsgCodes[152] = -140;
        errMsgs[152] = "User ID '%1' does not exist";

        // ERR_UNIMPLEMENTED3                        -134
        errMsgCodes[153] = -134;
        errMsgs[153] = "Feature '%1' not implemented";

        // ERR_SQL                                   -132
        errMsgCodes[154] = -132;
        errMsgs[154] = "SQL statement error";

        // ERR_SYNTAX_ERROR                          -131
        errMsgCodes[155] = -131;
        // %2 and %3 follow the quoted %1, separated by single spaces, with no labels or quotes.
        errMsgs[155] = "Syntax error near '%1' %2 %3";

        // ERR_INVALID_STATEMENT                     -130
        errMsgCodes[156] = -130;
        errMsgs[156] = "Invalid statement";

        // ERR_ALTER_KEY_COLUMN                      -127
        errMsgCodes[157] = -127;
        errMsgs[157] = "Cannot alter a column in an index";

        // ERR_TWO_PRIMARY_KEYS                      -126
        errMsgCodes[158] = -126;
        errMsgs[158] = "Table cannot have two primary keys";

        // ERR_NO_PERMISSION                         -121
        errMsgCodes[159] = -121;
        // %1 follows a colon unquoted and carries the detail of the refusal.
        errMsgs[159] = "Permission denied: %1";

        // ERR_NEED_PRIMARY_KEY                      -118
        errMsgCodes[160] = -118;
        errMsgs[160] = "Table '%1' has no primary key";

        // ERR_FK_DATA_TYPE_MISMATCH                 -113
        errMsgCodes[161] = -113;
        errMsgs[161] = "Column '%1' in foreign key has a different definition than primary key";

        // ERR_PRIMARY_KEY_ALREADY_EXISTS            -112
        errMsgCodes[162] = -112;
        errMsgs[162] = "Table already has a primary key";

        // ERR_DUPLICATE_INDEX                       -111
        errMsgCodes[163] = -111;
        errMsgs[163] = "Index name '%1' not unique";

        // ERR_ITEM_EXISTS                           -110
        errMsgCodes[164] = -110;
        errMsgs[164] = "Item '%1' already exists";

        // ERR_NO_SUCH_CONNECTION3                   -108
        errMsgCodes[165] = -108;
        errMsgs[165] = "Connection not found";

        // ERR_UNABLE_TO_OPEN_TRANS_LOG              -106
        errMsgCodes[166] = -106;
        errMsgs[166] = "Cannot open transaction log file -- %1";

        // ERR_INVALID_USER_ID_PASSWORD              -103
        errMsgCodes[167] = -103;
        errMsgs[167] = "Invalid user ID or password";

        // ERR_ARITHEXPR_MAX_CONNECTIONS             -102
        errMsgCodes[168] = -102;
        errMsgs[168] = "Database server connection limit exceeded";

        // ERR_NOT_CONNECTED                         -101
        errMsgCodes[169] = -101;
        errMsgs[169] = "Not connected to a database";

        // ERR_ENGINE_NOT_FOUND_JAVA4                -100
        errMsgCodes[170] = -100;
        errMsgs[170] = "Database server not found";

        // ERR_ENGINE_ALREADY_RUNNING3               -96
        errMsgCodes[171] = -96;
        errMsgs[171] = "Database server already running";

        // ERR_PARSE                                 -95
        errMsgCodes[172] = -95;
        errMsgs[172] = "Parse error: %1";

        // ERR_NO_DATABASE_NAME                      -87
        errMsgCodes[173] = -87;
        errMsgs[173] = "Database name required to start server";

        // ERR_NOT_ENOUGH_MEMORY                     -86
        errMsgCodes[174] = -86;
        errMsgs[174] = "Not enough memory to start";

        // ERR_DATABASE_ALREADY_RUNNING              -82
        errMsgCodes[175] = -82;
        errMsgs[175] = "Unable to start specified database: %1";

        // ULERR_OUT_OF_MEMORY                       -78
        errMsgCodes[176] = -78;
        // %1 ends the sentence unquoted and names the activity during which memory ran out.
        errMsgs[176] = "Dynamic memory exhausted during %1";

        // ERR_DATABASE_NOT_FOUND1                   -75
        errMsgCodes[177] = -75;
        // Slot 177 closes the run of negative codes. The next slot moves straight to 100, so no
        // entry holds 0 or any code from -74 through 99.
        errMsgs[177] = "Request to start/stop database denied";

        // ULNO_CURRENT_ROW                          100
        errMsgCodes[178] = 100;
        // Slot 178 holds the first positive code, and every code from here to slot 191 is positive
        // and still ascending. The split between negative and positive codes is just the ascending
        // order crossing zero: 178 negative entries, then 14 positive ones.
        errMsgs[178] = "Row not found";

        // WRN_ILLEGAL_SUBS                          101
        errMsgCodes[179] = 101;
        errMsgs[179] = "Value truncated";

        // WRN_CANNOT_UNLOAD                         111
        errMsgCodes[180] = 111;
        errMsgs[180] = "Statement cannot be executed";
        
        // WRN_ROW_DROPPED_ON_UPGRADE                130
        errMsgCodes[181] = 130;
        errMsgs[181] = "A row was dropped because it could not be converted to the new schema format";

        // WARN_INCONSISTENT_REFERENTIAL_INTEGRITY   137
        errMsgCodes[182] = 137;
        // Unlike most table names in this array, %1 here is not quoted.
        errMsgs[182] = "Row was dropped from table %1 to maintain referential integrity";

        // WRN_OPTION_PREVIOUSLY_SPECIFIED           139
        errMsgCodes[183] = 139;
        errMsgs[183] = "Option '%1' specified more than once";

        // WRN_RETRY_MIRROR_READ                     143
        errMsgCodes[184] = 143;
        // The page value in %1 is quoted and sits in parentheses after the word page.
        errMsgs[184] = "Retrying read of corrupt page (page '%1')";

        // WRN_CHECKSUM_LEVEL_TOO_LOW                144
        errMsgCodes[185] = 144;
        errMsgs[185] = "Mirror file requires higher checksum_level";

        // WRN_DUPLICATE_ROW                         145
        errMsgCodes[186] = 145;
        errMsgs[186] = "Two rows with the same primary key have been downloaded for table '%1'";

        // WRN_NOTIFICATION_QUEUE_FULL               146
        errMsgCodes[187] = 146;
        errMsgs[187] = "Event notification queue '%1' is full, notification discarded";

        // WRN_NOTIFICATIONS_LOST                    147
        errMsgCodes[188] = 147;
        errMsgs[188] = "Event notifications lost on queue '%1'";

        // WRN_NOTIFICATION_QUEUE_MISSING            148
        errMsgCodes[189] = 148;
        errMsgs[189] = "Event notification queue '%1' not found warning";

        // WRN_NO_TABLES_TO_SYNC                     150
        errMsgCodes[190] = 150;
        errMsgs[190] = "Database contains no tables to synchronize";

        // WRN_DATABASE_RECOVERED                    151
        errMsgCodes[191] = 151;
        // Slot 191 is the last slot, length minus one, and holds the largest code, 151. Once it is
        // written, all 192 slots of both arrays are filled and the method returns.
        errMsgs[191] = "UltraLite performed database recovery on startup";
    }
}
