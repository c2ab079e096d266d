/*
 * Gathers the signed integer codes that the library reports, as int constants on an interface so
 * any class implementing it can name them unqualified. ULjException implements it, so each
 * exception subclass inherits every name, and values from getErrorCode or SQLInfo.getSQLCode are
 * meant to be matched against them. The set mixes negative and positive values around SQLE_NOERROR
 * at zero. As static final primitives set from literals, these are compile-time constants: they
 * can serve as switch case labels, and the compiler copies their values into calling classes, so
 * changing a value here means rebuilding those callers too.
 */
package com.sap.ultralitejni17;

/**
 * All of the values of possible error and warning codes.
 */
public interface SQLCode {
    /**
     * Zero is the only unsigned value here; every other constant is negative or positive, so
     * comparing a code with SQLE_NOERROR, or testing its sign, separates it from all others.
     */
    int SQLE_NOERROR                            = 0;
    /**
     * Values do not follow numeric order, so finding the name for a reported number means scanning
     * the whole list; a new code must be checked against every existing value, because two names
     * sharing one value could not both be case labels in one switch.
     */
    int SQLE_AGGREGATES_NOT_ALLOWED             = -150;
    int SQLE_ALIAS_NOT_UNIQUE                   = -830;
    int SQLE_ALIAS_NOT_YET_DEFINED              = -831;
    int SQLE_AMBIGUOUS_INDEX_NAME               = -678;
    int SQLE_BAD_ENCRYPTION_KEY                 = -840;
    int SQLE_BAD_PARAM_INDEX                    = -689;
    int SQLE_CANNOT_ACCESS_FILE                 = -602;
    int SQLE_CANNOT_CHANGE_ML_REMOTE_ID         = -1118;
    /**
     * Positive 111 has the same magnitude as SQLE_INDEX_NAME_NOT_UNIQUE at -111, so a code must be
     * compared with its sign; taking Math.abs of a reported code would make the two
     * indistinguishable.
     */
    int SQLE_CANNOT_EXECUTE_STMT                = 111;
    int SQLE_CANNOT_OPEN_LOG                    = -106;
    int SQLE_CLIENT_OUT_OF_MEMORY               = -876;
    int SQLE_COLUMN_AMBIGUOUS                   = -144;
    int SQLE_COLUMN_CANNOT_BE_NULL              = -195;
    int SQLE_COLUMN_IN_INDEX                    = -127;
    int SQLE_COLUMN_NOT_FOUND                   = -143;
    int SQLE_COLUMN_NOT_INDEXED                 = -1101;
    int SQLE_COLUMN_NOT_STREAMABLE              = -1100;
    int SQLE_COMPRESSION_ERROR                  = -959;
    int SQLE_CONNECTION_ALREADY_EXISTS          = -955;
    int SQLE_CONNECTION_NOT_FOUND               = -108;
    int SQLE_CONSTRAINT_NOT_FOUND               = -929;
    int SQLE_CONVERSION_ERROR                   = -157;
    int SQLE_CONVERSION_ERROR_LOAD_TABLE        = -162;
    /**
     * 143 here and -143 for SQLE_COLUMN_NOT_FOUND are another pair that differ only in sign.
     */
    int SQLE_CORRUPT_PAGE_READ_RETRY            = 143;
    int SQLE_CORRUPT_ULTRALITE_DATABASE         = -1186;
    int SQLE_CORRUPT_ULTRALITE_INDEX            = -1185;
    int SQLE_COULD_NOT_FIND_FUNCTION            = -621;
    int SQLE_COULD_NOT_LOAD_LIBRARY             = -620;
    int SQLE_CURSOROP_NOT_ALLOWED               = -187;
    int SQLE_CURSOR_ALREADY_OPEN                = -172;
    int SQLE_CURSOR_INVALID_STATE               = -853;
    int SQLE_CURSOR_NOT_DECLARED                = -170;
    int SQLE_CURSOR_NOT_OPEN                    = -180;
    int SQLE_DATABASE_ERROR                     = -301;
    int SQLE_DATABASE_NAME_REQUIRED             = -87;
    int SQLE_DATABASE_NOT_CREATED               = -645;
    /**
     * 151 mirrors SQLE_SUBQUERY_SELECT_LIST at -151, and the same signed comparison applies.
     */
    int SQLE_DATABASE_RECOVERED                 = 151;
    int SQLE_DATATYPE_NOT_ALLOWED               = -624;
    int SQLE_DBSPACE_FULL                       = -604;
    int SQLE_DB_INIT_NOT_CALLED                 = -739;
    int SQLE_DECOMPRESSION_ERROR                = -960;
    int SQLE_DECRYPT_ERROR                      = -851;
    int SQLE_DEVICE_ERROR                       = -305;
    int SQLE_DEVICE_IO_FAILED                   = -974;
    int SQLE_DIV_ZERO_ERROR                     = -628;
    int SQLE_DOUBLE_REQUEST                     = -298;
    int SQLE_DOWNLOAD_CONFLICT                  = -839;
    int SQLE_DOWNLOAD_RESTART_FAILED            = -1102;
    int SQLE_DROP_DATABASE_FAILED               = -651;
    int SQLE_DUPLICATE_CURSOR_NAME              = -683;
    int SQLE_DUPLICATE_FOREIGN_KEY              = -251;
    int SQLE_DUPLICATE_OPTION                   = 139;
    /**
     * 145 pairs with SQLE_FOREIGN_KEY_NAME_NOT_FOUND at -145.
     */
    int SQLE_DUPLICATE_ROW_FOUND_IN_DOWNLOAD    = 145;
    int SQLE_DYNAMIC_MEMORY_EXHAUSTED           = -78;
    int SQLE_ENCRYPTION_INITIALIZATION_FAILED   = -984;
    int SQLE_ENCRYPT_ERROR                      = -895;
    int SQLE_ENGINE_ALREADY_RUNNING             = -96;
    /**
     * -100 is the negative twin of SQLE_NOTFOUND at 100, so code == 100 matches only the positive
     * one, while code < 0 selects this one.
     */
    int SQLE_ENGINE_NOT_RUNNING                 = -100;
    int SQLE_ERROR                              = -300;
    int SQLE_ERROR_IN_ASSIGNMENT                = -641;
    int SQLE_EVENT_NOTIFICATIONS_LOST           = 147;
    int SQLE_EVENT_NOTIFICATION_QUEUE_FULL      = 146;
    int SQLE_EVENT_NOTIFICATION_QUEUE_NOT_FOUND = -1263;
    /**
     * This positive 148 and SQLE_EVENT_NOTIFICATION_QUEUE_NOT_FOUND at -1263 are separate codes,
     * so handling one name does not catch the other; -148 belongs to SQLE_UNKNOWN_FUNC instead.
     */
    int SQLE_EVENT_NOTIFICATION_QUEUE_NOT_FOUND_WARN = 148;
    int SQLE_EVENT_NOTIFICATION_QUEUE_TIMEOUT   = -1266;
    int SQLE_EVENT_NOT_FOUND                    = -771;
    int SQLE_EVENT_OBJECT_ALREADY_EXISTS        = -1265;
    int SQLE_EVENT_PARAMETER_NOT_FOUND          = -1267;
    int SQLE_EXISTING_PRIMARY_KEY               = -112;
    int SQLE_EXPRESSION_ERROR                   = -156;
    int SQLE_FEATURE_NOT_ENABLED                = -1092;
    int SQLE_FILE_BAD_DB                        = -1006;
    int SQLE_FILE_IN_USE                        = -816;
    int SQLE_FILE_NOT_DB                        = -1004;
    int SQLE_FILE_WRONG_VERSION                 = -1005;
    int SQLE_FOREIGN_KEY_NAME_NOT_FOUND         = -145;
    int SQLE_IDENTIFIER_TOO_LONG                = -250;
    int SQLE_INCORRECT_VOLUME_ID                = -975;
    int SQLE_INDEX_NAME_NOT_UNIQUE              = -111;
    int SQLE_INDEX_NOT_FOUND                    = -183;
    int SQLE_INDEX_NOT_UNIQUE                   = -196;
    int SQLE_INTERRUPTED                        = -299;
    int SQLE_INVALID_CONSTRAINT_REF             = -937;
    int SQLE_INVALID_DESCRIPTOR_INDEX           = -640;
    int SQLE_INVALID_DESCRIPTOR_NAME            = -642;
    int SQLE_INVALID_DISTINCT_AGGREGATE         = -863;
    int SQLE_INVALID_DOWNLOAD_VALUE             = -1382;
    int SQLE_INVALID_EVENT_OBJECT_NAME          = -1264;
    int SQLE_INVALID_FOREIGN_KEY                = -194;
    int SQLE_INVALID_FOREIGN_KEY_DEF            = -113;
    int SQLE_INVALID_GROUP_SELECT               = -149;
    int SQLE_INVALID_INDEX_TYPE                 = -650;
    int SQLE_INVALID_LOGON                      = -103;
    int SQLE_INVALID_OPTION                     = -200;
    int SQLE_INVALID_OPTION_SETTING             = -201;
    int SQLE_INVALID_OPTION_VALUE               = -1053;
    int SQLE_INVALID_ORDER                      = -152;
    int SQLE_INVALID_PARAMETER                  = -735;
    int SQLE_INVALID_PARSE_PARAMETER            = -95;
    int SQLE_INVALID_SQL_IDENTIFIER             = -760;
    int SQLE_INVALID_STATEMENT                  = -130;
    int SQLE_INVALID_UNION                      = -153;
    int SQLE_KEYLESS_ENCRYPTION                 = -1109;
    int SQLE_LOAD_TABLE_DATA_FILE_ERROR         = -1496;
    int SQLE_LOCKED                             = -210;
    int SQLE_MAX_ROW_SIZE_EXCEEDED              = -1132;
    int SQLE_MAX_STRING_LENGTH_EXCEEDED         = -1313;
    int SQLE_MEMORY_ERROR                       = -309;
    int SQLE_MIRROR_FILE_MISMATCH               = -1138;
    /**
     * 144 here and SQLE_COLUMN_AMBIGUOUS at -144 form another sign-only pair.
     */
    int SQLE_MIRROR_FILE_REQUIRES_CHECKSUMS     = 144;
    int SQLE_MOBILINK_AUTHENTICATION_FAILED     = -1497;
    int SQLE_MOBILINK_COMMUNICATIONS_ERROR      = -1305;
    int SQLE_MULTIPLE_AGGREGATE_COLUMNS         = -861;
    int SQLE_NAME_NOT_UNIQUE                    = -110;
    int SQLE_NON_UPDATEABLE_COLUMN              = -190;
    int SQLE_NON_UPDATEABLE_CURSOR              = -813;
    /**
     * 100 is one of the positive codes, so a caller that treats every nonzero code the same way
     * will also act on this one; compare against the name when it must be handled apart.
     */
    int SQLE_NOTFOUND                           = 100;
    int SQLE_NOT_CONNECTED                      = -101;
    int SQLE_NOT_IMPLEMENTED                    = -134;
    int SQLE_NOT_SUPPORTED_IN_ULTRALITE         = -749;
    int SQLE_NO_COLUMN_NAME                     = -163;
    int SQLE_NO_CURRENT_ROW                     = -197;
    int SQLE_NO_INDICATOR                       = -181;
    int SQLE_NO_MATCHING_SELECT_ITEM            = -812;
    int SQLE_NO_MEMORY                          = -86;
    int SQLE_NO_PRIMARY_KEY                     = -118;
    /**
     * 150 and SQLE_AGGREGATES_NOT_ALLOWED at -150 are again one magnitude with two signs.
     */
    int SQLE_NO_TABLES_TO_SYNCHRONIZE           = 150;
    int SQLE_ONLY_ONE_TABLE                     = -199;
    int SQLE_OVERFLOW_ERROR                     = -158;
    int SQLE_PAGE_SIZE_INVALID                  = -644;
    int SQLE_PARAMETER_CANNOT_BE_NULL           = -1277;
    int SQLE_PARTIAL_DOWNLOAD_NOT_FOUND         = -1103;
    int SQLE_PERMISSION_DENIED                  = -121;
    int SQLE_PRIMARY_KEY_NOT_UNIQUE             = -193;
    int SQLE_PRIMARY_KEY_TWICE                  = -126;
    int SQLE_PRIMARY_KEY_VALUE_REF              = -198;
    int SQLE_PUBLICATION_NOT_FOUND              = -280;
    int SQLE_RESOURCE_GOVERNOR_EXCEEDED         = -685;
    int SQLE_ROW_DELETED_TO_MAINTAIN_REFERENTIAL_INTEGRITY = 137;
    /**
     * 130 pairs with SQLE_INVALID_STATEMENT at -130 in the same way.
     */
    int SQLE_ROW_DROPPED_DURING_SCHEMA_UPGRADE  = 130;
    int SQLE_ROW_EXCEEDS_PAGE_SIZE              = -1117;
    int SQLE_ROW_UPDATED_SINCE_READ             = -208;
    int SQLE_SACI_VERSION_MISMATCH              = -1740;
    int SQLE_SCHEMA_UPGRADE_NOT_ALLOWED         = -953;
    int SQLE_SCRIPT_MISSING_DELIMITER           = -1315;
    int SQLE_SERVER_SYNCHRONIZATION_ERROR       = -857;
    int SQLE_SLERR_CREATE_INDEX_UNIQUE          = -1453;
    int SQLE_SLERR_NO_XFORM_DEF                 = -1444;
    int SQLE_SLERR_SRID_UNKNOWN                 = -1409;
    int SQLE_START_STOP_DATABASE_DENIED         = -75;
    int SQLE_STATEMENT_ERROR                    = -132;
    int SQLE_STRING_PARM_TOO_LONG               = -973;
    int SQLE_STRING_RIGHT_TRUNCATION            = -638;
    int SQLE_SUBQUERY_RESULT_NOT_UNIQUE         = -186;
    int SQLE_SUBQUERY_SELECT_LIST               = -151;
    int SQLE_SYNCHRONIZATION_IN_PROGRESS        = -1272;
    int SQLE_SYNC_INFO_INVALID                  = -956;
    int SQLE_SYNC_INFO_REQUIRED                 = -1111;
    int SQLE_SYNC_NOT_REENTRANT                 = -1110;
    int SQLE_SYNC_PROFILE_ALREADY_EXISTS        = -1223;
    int SQLE_SYNC_PROFILE_INVALID               = -1224;
    int SQLE_SYNC_PROFILE_NOT_FOUND             = -1217;
    int SQLE_SYNC_STATUS_UNKNOWN                = -952;
    int SQLE_SYNTAX_ERROR                       = -131;
    int SQLE_TABLE_ALREADY_INCLUDED             = -822;
    int SQLE_TABLE_HAS_PUBLICATIONS             = -281;
    int SQLE_TABLE_IN_USE                       = -214;
    int SQLE_TABLE_MUST_SYNCHRONIZE_IN_PUB      = -1328;
    int SQLE_TABLE_NOT_FOUND                    = -141;
    int SQLE_TOO_MANY_BLOB_REFS                 = -1107;
    int SQLE_TOO_MANY_CONNECTIONS               = -102;
    int SQLE_TOO_MANY_CURSORS                   = -1230;
    int SQLE_TOO_MANY_PUBLICATIONS              = -1106;
    int SQLE_TOO_MANY_RESULT_SETS               = -873;
    int SQLE_TOO_MANY_TEMP_TABLES               = -817;
    int SQLE_TOO_MANY_USERS                     = -1104;
    /**
     * 101 against SQLE_NOT_CONNECTED at -101 completes the sign-only pairs; there are ten in all
     * (100, 101, 111, 130, 143, 144, 145, 148, 150, 151), and the positive codes 137, 139, 146 and
     * 147 have no negative twin.
     */
    int SQLE_TRUNCATED                          = 101;
    int SQLE_ULTRALITE_DATABASE_NOT_FOUND       = -954;
    int SQLE_ULTRALITE_DEPLOY_FILE_INVALID      = -1625;
    int SQLE_ULTRALITE_OBJ_CLOSED               = -908;
    int SQLE_UNABLE_TO_START_DATABASE           = -82;
    int SQLE_UNABLE_TO_START_DATABASE_VER_NEWER = -934;
    int SQLE_UNKNOWN_COLLATION                  = -1506;
    int SQLE_UNKNOWN_FUNC                       = -148;
    int SQLE_UNKNOWN_PROPERTY                   = -1498;
    int SQLE_UNKNOWN_USERID                     = -140;
    int SQLE_UNRECOGNIZED_OPTION                = -1002;
    int SQLE_UPLOAD_FAILED_AT_SERVER            = -794;
    int SQLE_USER_ALREADY_EXISTS                = -1198;
    int SQLE_VARIABLE_INVALID                   = -155;
    int SQLE_WRONG_NUM_OF_INSERT_COLS           = -207;
    /**
     * Every value in the list appears once, so all 193 names can sit together as case labels in
     * one switch without a duplicate-label compile error.
     */
    int SQLE_WRONG_PARAMETER_COUNT              = -154;
}
