package com.sap.ultralitejni17;

/**
 * Specifies the parameters for a synchronization. 
 *
 * @see com.sap.ultralitejni17.SyncResult
 *
 */
public abstract class SyncParms {
    /**
     * The synchronization stream is an HTTP stream.
     */
    public static final int HTTP_STREAM = 0;

    /**
     * The synchronization stream is an HTTPS stream.
     */
    public static final int HTTPS_STREAM = 1;

    /**
     * The synchronization stream is a TCPIP stream.
     */
    public static final int TCPIP_STREAM = 2;

    /**
     * The synchronization stream is a TCPIP stream with transport level security.
     */
    public static final int TLS_STREAM = 3;

    /**
     * Sets the synchronization user name. This parameter is required.
     * @param userName A valid user name for the consolidated database.
     */
    public abstract void setUserName(String userName) throws ULjException;

    /**
     * Returns the synchronization user name.
     * @return The synchronization user name.
     * @see #setUserName
     */
    public abstract String getUserName();

    /**
     * Sets the synchronization password.
     * @param password The synchronization password.
     * @see #setNewPassword
     */
    public abstract void setPassword(String password) throws ULjException;

    /**
     * Returns the synchronization password.
     * @return The synchronization password.
     * @see #setPassword
     */
    public abstract String getPassword();

    /**
     * Changes the synchronization password. A password must be supplied 
     * in the <code>setPassword</code> call
     * when using this method.
     * @param streamPassword The new password.
     * @see #setPassword
     */
    public abstract void setNewPassword(String streamPassword);

    /**
     * Returns the new password.
     * @return The new password.
     * @see #setNewPassword
     */
    public abstract String getNewPassword();

    /**
     * Specifies which publications to synchronize.
     * @param publications The list of publications.
     */
    public abstract void setPublications(String publications) throws ULjException;

    /**
     * Returns the list of publications.
     * @return The list of publications set by a previous call to <code>setPublications</code>.
     * @see #setPublications
     */
    public abstract String getPublications();

    /**
     * Specifies whether the synchronization only uploads.
     */
    public abstract void setUploadOnly(boolean on);

    /**
     * Returns a boolean value that indicates if this is an upload-only synchronization.
     * @return true if upload-only synchronization was set, false otherwise.
     * @see #setUploadOnly
     */
    public abstract boolean isUploadOnly();

    /**
     * Specifies whether the synchronization only downloads.
     */
    public abstract void setDownloadOnly(boolean on);

    /**
     * Returns a boolean value that indicates if this is a download-only synchronization.
     * @return true if download-only synchronization was set, false otherwise.
     * @see #setDownloadOnly
     */
    public  abstract boolean isDownloadOnly();

    /**
     * Returns a boolean value that indicates if this is ping-only synchronization.
     * A ping-only synchronization confirms that the Sync server is alive.
     * @return true If ping-only synchronization was set, false otherwise.
     * @see #setPingOnly
     */
    public  abstract boolean isPingOnly();

    /**
     * Specifies whether the synchronization only confirms that the Sync server is alive.
     */
    public  abstract void setPingOnly(boolean on);

    /**
     * Specifies whether the information of a partial download is retained.
     * @param on If true, the partial download is retained.
     * @see #setResumePartialDownload
     */
    public abstract void setKeepPartialDownload(boolean on) throws ULjException;

    /**
     * Resumes a partially completed download operation.
     * @param on If true, the
     *  synchronization resumes a partially completed download operation. If false, the synchronization
     * restarts all download operations.
     * @see #setKeepPartialDownload
     */
    public abstract void setResumePartialDownload(boolean on) throws ULjException;

    /**
     * Returns a boolean value that indicates if this is a resumable download.
     *
     * @return true If resumePartialDownload was previously set, false otherwise.
     * @see #setResumePartialDownload
     */
    public  abstract boolean getResumePartialDownload();

    /**
     * Returns a boolean value that indicates if partially downloaded rows should retained.
     *
     * @return true If a previous call to <code>setKeepPartialDownload</code> indicates that partially downloaded rows should retained, 
     * false if partially downloaded rows should be dropped.
     * @see #setKeepPartialDownload
     *
     */
    public  abstract boolean getKeepPartialDownload();

    /**
     * Specifies an observer object that implements the SyncObserver interface.
     * @param obj The observer object.
     * @see com.sap.ultralitejni17.SyncObserver
     */
    public abstract void setSyncObserver(SyncObserver obj) ;

    /**
     * Returns the observer object.
     *
     * @return The observer object.
     * @see #setSyncObserver
     * @see com.sap.ultralitejni17.SyncObserver
     */
    public abstract SyncObserver getSyncObserver();

    /**
     * Specifies parameters for the authentication at the consolidated database.
     * @param authParms The parameter to pass to the consolidated database.
     *
     */
    public abstract void setAuthenticationParms(String authParms) throws ULjException;

    /**
     * Returns the authentication parameters set with <code>setAuthenticationParms</code>.
     *
     * @return The authentication parameters.
     * @see #setAuthenticationParms
     * */
    public abstract String getAuthenticationParms();

    /**
     * Specifies one or more <code>key=value</code> pairs that will be sent with the synchronization request.
     * Multiple pairs are separated by a semicolon character.
     *
     * @param additionalParms The additional parameters.
     */
    public abstract void setAdditionalParms(String additionalParms) throws ULjException;

    /**
     * Returns a list of additional parameters set in <code>setAdditionalParms</code>
     *
     * @return The additional parameters.
     * @see #setAdditionalParms
     */
    public abstract String getAdditionalParms();

    /**
     * Sets the MobiLink script version.
     *
     * @param version MobiLink script version to match.
     */
    public abstract void setVersion(String version) throws ULjException;

    /**
     * Returns the MobiLink script version value.
     *
     * @return The MobiLink script version.
     * @see #setVersion
     */ 
    public abstract String getVersion();

    /**
     * Sets the table order.
     * @param order The table order.
     */
    public abstract void setTableOrder(String order) throws ULjException;

    /**
     * Returns the table order.
     * @return The table order parameter
     * @see #setTableOrder
     * */
    public abstract String getTableOrder() ;

    /**
     * Sets whether download acknowledgement is required.
     *
     * @param ack bool Download acknowledges are required.
     */
    public abstract void setAcknowledgeDownload(boolean ack);

    /**
     * Returns a boolean value that indicates if acknowledgement is required for a download.
     *
     * @return true If download acknowledgement is required, false otherwise.
     * @see #setAcknowledgeDownload
     */
    public abstract boolean getAcknowledgeDownload();

    /**
     * Enables column names.
     * @param set bool Synchronization will send column names
     */
    public abstract void setSendColumnNames(boolean set) ;

    /**
     * Returns a boolean value that indicates if column names are sent to the consolidated database.
     * @return Column names are used.
     * @see #setSendColumnNames
     */
    public  abstract boolean getSendColumnNames() ;

    /**
     * Timeout period.
     *
     * @param milliseconds The timeout period in milliseconds.
     */
    public abstract void setLivenessTimeout(int milliseconds) throws ULjException;

    /**
     * Returns the number of milliseconds in a liveness timeout. See <code>setLivenessTimeout</code>.
     * @return The timeout period in milliseconds.
     * @see #setLivenessTimeout
    */
    public abstract int getLivenessTimeout();

    /**
     * Returns the stream parameters of the current synchronization.
     * @return The stream parameters.
     */
    public abstract StreamTCPIPParms getStreamParms();

    /**
     * Returns a SyncResult of the current synchronization.
     */
    public abstract SyncResult getSyncResult();
}
