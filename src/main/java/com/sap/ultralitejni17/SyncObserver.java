package com.sap.ultralitejni17;

/**
 * This interface is used to receive function callbacks during a synchronization.
 * A class that implements the SyncObserver interface should be passed as 
 * a parameter in <code>SyncParms.setSyncObserver</code>. The callback
 * <code>syncProgress</code> method then is called one or more times during
 * synchronization. 
 *
 */
public interface SyncObserver {

    /**
     * Collection of constants representing synchronization states.
     */
    public interface States {
        /** The synch has started */
        int STARTING = 0;

        /** Connecting to the synch server */
        int CONNECTING = 1;

        /** Resuming a partial synch download */
        int RESUMING_DOWNLOAD = 2;

        /** Sending header information to the synch server */
        int SENDING_HEADER = 3;

        /** Sending the request to check the synch */
        int SENDING_CHECK_SYNC_REQUEST = 4;

        /** Waiting for the response from the synch check request */
        int WAITING_FOR_CHECK_SYNC_RESPONSE = 5;

        /** Processing the response from the synch check request */
        int PROCESSING_CHECK_SYNC_RESPONSE = 6;

        /** Sending the synch table */
        int SENDING_TABLE = 7;

        /** Sending data */
        int SENDING_DATA = 8;

        /** Finishing upload */
        int FINISHING_UPLOAD = 9;

        /** Waiting for upload acknowledgement */
        int WAITING_FOR_UPLOAD_ACK = 10;

        /** Processing upload acknowledgement */
        int PROCESSING_UPLOAD_ACK = 11;

        /** Waiting for download */
        int WAITING_FOR_DOWNLOAD = 12;

        /** Receiving the synch table */
        int RECEIVING_TABLE = 13;

        /** Receiving data */
        int RECEIVING_DATA = 14;

        /** Committing download */
        int COMMITTING_DOWNLOAD = 15;

        /** Rolling back download */
        int ROLLING_BACK_DOWNLOAD = 16;

        /** Sending download acknowledgement */
        int SENDING_DOWNLOAD_ACK = 17;

        /** Disconnecting */
        int DISCONNECTING = 18;

        /** Synch done */
        int DONE = 19;

        /** Synch error */
        int ERROR = 20;
    }

    /** This callback can be configured during synchronization. 
     * <p> <blockquote><pre>
     *syncProgress(int, SyncResult)
     *		boolean	 :  return true to cancel sync; false otherwise
     *  
     *	int 		  :  The synch state (a value from <code>SyncObserver.States</code>).
     *	SyncResult  :  The result of the synchronization.  This updates every time this 
	 *    method is called.  So you can use this object during synch calls to check upload 
	 *    progress information.
     * </pre></blockquote>
     * @param state The current state of the synchronization.
     * @param result The results of the synchronization thus far.
     * @return true if you want to abort the synch, false if you want to keep synchronizing.
     * @see com.sap.ultralitejni17.SyncObserver.States
     */
    public boolean syncProgress(int state, SyncResult result);
}
