package com.sap.ultralitejni17;

/**
 * The listener which is notified of the progress of a validate database operation.
 */
public interface ValidateDatabaseProgressListener
{

    /** 
     * Reports the status and other information of a validate database operation.
     * 
     * @param  progressData The status and other information associated with validate database operation.
     *
     * @return true to continue the ongoing Validate Database operation, false to cancel.
     */
    public boolean validateProgressed (ValidateDatabaseProgressData progressData);

};
