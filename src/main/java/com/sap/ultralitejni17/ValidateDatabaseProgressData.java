package com.sap.ultralitejni17;

/** 
 * The instance which carries the status and other relevant information during validation of a database
 */
public interface ValidateDatabaseProgressData {

    /** 
     * Status id values associated with the validate database progress event, refer this with
     * getStatusId to interpret the action performed by validate database.
     * 
     * @see ValidateDatabaseProgressData#getStatusId()
     */
    public interface StatusId {

        /** validation started, no error */
        public static final short UL_VALID_START                    = 1;

        /** validation has ended, no error */
        public static final short UL_VALID_END                      = 2;

        /** no error */
        public static final short UL_VALID_NO_ERROR                 = 0;

        /** An internal data base error has occurred. */
        public static final short UL_VALID_DATABASE_ERROR           = 100;
        /** Error in running start up routines. */
        public static final short UL_VALID_STARTUP_ERROR            = 101;

        /** checking this table or index. */
        public static final short UL_VALID_CHECKING_TABLE           = 20;
        /** checking this table or index. */
        public static final short UL_VALID_CHECKING_INDEX           = 21;
    
        /** page number corrupt. */
        public static final short UL_VALID_CORRUPT_PAGE             = 112;
        /** In this page number */
        public static final short UL_VALID_CORRUPT_PAGE_TABLE       = 110;
        /** page's checksum is wrong. */
        public static final short UL_VALID_FAILED_CHECKSUM          = 111;
        /** table or index rows in row index are wrong order. */
        public static final short UL_VALID_BAD_ROWID                = 121;
        /** mismatch in row count. */
        public static final short UL_VALID_ROWCOUNT_MISMATCH        = 120;

        /** checking this page. */
        public static final short UL_VALID_CHECKING_PAGE            = 10;
    };
    

    /** 
     * Get the status id reported during the validate database operation.
     *
     * @return the short value indicating the status, one of above {@link StatusId} values.
     */
    public short getStatusId ();

    /** 
     * Get the status information. Details on the table, index name, etc 
     * depending on the status code, useful for getting information on the progress of validate database.
     *
     * @return the String[] holding the status information
     */
    public String[] getParms ();
};
