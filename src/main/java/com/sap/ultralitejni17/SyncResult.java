package com.sap.ultralitejni17;

/**
 *  Contains the results of a synchronization.
 * 
 * Once synchronization has completed, a class derived from <code>SyncResult</code> can be used to determine how far the synchronization was able to progress.
 * This class also provides auxiliary information on the stream error, the table count, the authentication status, and the upload and download steps.
 * <p> <blockquote><pre>
 * SyncResult sr = s.getSyncResult();
 * sr.isUploadOK();
 * sr.getSyncedTableCount();
 * sr.getSentInserts();
 * </pre></blockquote>
 *
 */
public abstract class SyncResult {

    /**
     * A boolean value that indicates if the upload portion of the synchronization completed.
     * @return true If the upload portion of the synchronization was completed properly, false otherwise. A complete
     * upload does not guarantee that the entire synchronization was successful.
     */
    public abstract boolean isUploadOK();

    /**
     * Returns the error code if an error occurred during the stream operation.
     * @return The stream error code.
     */
    public abstract int getStreamErrorCode();

    /**
     * Returns an auxiliary error message during the stream operation.
     * @return The error message.
     */
    public abstract String getStreamErrorMessage();

    /**
     * The total number of tables to be synchronized.
     *
     * @return The table count.
     */
    public abstract int getTotalTableCount();

    /**
     * The number of tables that have been synchronized.
     *
     * @return The synchronized table count.
     */
    public abstract int getSyncedTableCount();

    /**
     * Collection of constants representing authentication status codes.
     */
    public interface AuthStatusCode {
        /**
         * Zero is the default before the server reports a status, so a zero here does not mean a
         * failed login.
         */
        int UNKNOWN                   = 0;
        /**
         * Both VALID and VALID_BUT_EXPIRES_SOON let the sync go ahead; callers that check only for
         * VALID will wrongly reject status 2.
         */
        int VALID                     = 1;
        int VALID_BUT_EXPIRES_SOON    = 2;
        /**
         * Codes 3 to 5 mean the login was refused; EXPIRED, INVALID and IN_USE are listed apart so
         * the caller can tell the user which one it was.
         */
        int EXPIRED                   = 3;
        int INVALID                   = 4;
        /**
         * Keep these values in step with the codes the server sends; getAuthStatus returns the raw
         * int, so a new value must not reuse any of 0 to 5.
         */
        int IN_USE                    = 5;
    }
    
    /**
     * Authentication status value from synchronization.
     *
     * @return An integer value representing the authentication status code. See <code>AuthStatusCode</code> for values.
     */
    public abstract int getAuthStatus();

    /**
     * The authentication status value from the synchronization.
     *
     * @return The authentication status value.
     */
    public abstract int getAuthValue();


    /**
     * The authentication status message from the synchronization.
     *
     * @return The authentication status message.
     */
    public abstract String getAuthMessage();

    /**
     * The number of received rows that needed to be inserted.
     *
     * @return The number of inserted rows.
     */
    public abstract long getReceivedInserts();

    /**
     * The number of received rows that needed to be deleted.
     *
     * @return The received delete count.
     */
    public abstract long getReceivedDeletes();

    /**
     * The number of ignored received deletes for this client.
     *
     * @return The number of ignored received deletes.
     */
    public abstract long getReceivedIgnoredDeletes();

    /**
     * The number of ignored received updates for this client.
     *
     * @return The number of ignored received updates.
     */
    public abstract long getReceivedIgnoredUpdates();

    /**
     * The number of received rows to be updated.
     *
     * @return The number of updates.
     */
    public abstract long getReceivedUpdates();

    /**
     * The number of rows received.
     *
     * @return The number of received rows.
     */
    public abstract long getReceivedRowCount();

    /**
     * The number of received bytes from the stream.
     *
     * @return The number of bytes.
     */
    public abstract long getReceivedByteCount();

    /**
     * The number of received truncate deletes for this client.
     *
     * @return The number of truncate deletes.
     */
    public abstract long getReceivedTruncateDeletes();

    /**
     * The number of insert operations in the upload stream. For example, if two tables have
     * 100 inserts each, for a total of 200 inserts in the upload stream, this number is 200.
     *
     * @return The number of upload inserts.
     */
    public abstract long getSentInserts();

    /**
     * The number of delete operations in the upload stream. For example, if two tables have
     * 100 deletes each, for a total of 200 deletes in the upload stream, this number is 200.
     * @return The number of upload deletes.
     */
    public abstract long getSentDeletes();

    /**
     * The total number of upload updates for this client, for 
     * example, if two tables have 100 updates each, for a total of 200 
     * updates in the upload stream, this number is 200.
     *
     * @return The total number of upload updates.
     */
    public abstract long getSentUpdates();

    /**
     * The number of bytes that were sent to the stream.
     *
     * @return The number of bytes.
     */
    public abstract long getSentByteCount();

    /**
     * Whether any rows were ignored during the synchronization.
     *
     * @return true if rows were ignored, false otherwise.
     */
    public abstract boolean getIgnoredRows();

    /**
     * Was the downloaded partial and retained for a future download ?
     *
     * @return true if the downloaded data is partial, false otherwise.
     */
    public abstract boolean getPartialDownloadRetained();

    /**
     * The number of rows downloaded in the current synchronization.
     *
     * @return The number of downloaded rows.
     */
    public abstract long getTotalDownloadRowCount();

    /**
     * The name of the latest processed table.
     * @return The table name.
     */
    public abstract String getCurrentTableName();
}
