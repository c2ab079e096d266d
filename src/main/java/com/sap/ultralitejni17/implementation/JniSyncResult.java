/*
 * Holds the outcome of one synchronization as plain fields. Code in this package fills it through
 * the package-private setters, and callers read it through the public getters. The constructor
 * calls reset first, so every value starts at zero, false or null before any setter runs. No
 * getter computes anything: each returns one field exactly as last stored, so the result reflects
 * only what the filling code chose to record.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.SyncResult;

final class JniSyncResult extends SyncResult
{
    public JniSyncResult()
    {
        // reset is private and called only here, so nothing clears the object again after
        // construction.
        reset();
    }

    private int _auth_status;

    private int _auth_value;

    private String _auth_info;

    private boolean _ignored_rows;

    private int _error_code;

    private String _error_message;

    private long _received_byte_count;

    private long _sent_byte_count;

    private boolean _upload_OK;

    private long _received_deletes;
    
    private long _received_ignored_deletes;
    
    private long _received_ignored_updates;
    
    private long _received_inserts;
    
    private long _received_truncate_deletes;
    
    private long _received_updates;
    
    private long _received_rows;
    
    private long _sent_deletes;
    
    private long _sent_inserts;
    
    private long _sent_updates;
    
    private int _total_tables;
    
    private String _table_name;
    
    private int _synced_tables;
    
    private boolean _partial_download_retained;
    
    private long _total_download_row_count;
    
    /**
     * Gives each listed field its zero, false or null value; _total_download_row_count is not
     * listed and keeps the Java default of zero from field initialization, which gives the same
     * starting state here.
     */
    private final void reset()
    {
        _auth_status = 0;
        _auth_value = 0;
        _auth_info = null;
        _ignored_rows = false;
        _error_code = 0;
        _error_message = null;
        _received_byte_count = 0;
        _sent_byte_count = 0;
        _upload_OK = false;
        _received_deletes = 0;
        _received_ignored_deletes = 0;
        _received_ignored_updates = 0;
        _received_inserts = 0;
        _received_truncate_deletes = 0;
        _received_updates = 0;
        _received_rows = 0;
        _sent_deletes = 0;
        _sent_inserts = 0;
        _sent_updates = 0;
        _total_tables = 0;
        _table_name = null;
        _synced_tables = 0;
        _partial_download_retained = false;
    }

    public String getAuthMessage()
    {
        return _auth_info;
    }

    public int getAuthStatus()
    {
        return _auth_status;
    }

    public int getAuthValue()
    {
        return _auth_value;
    }

    public String getCurrentTableName()
    {
        return _table_name;
    }

    /**
     * Returns false until setIgnoredRows is called, and true from then on.
     */
    public boolean getIgnoredRows()
    {
        return _ignored_rows;
    }

    public boolean getPartialDownloadRetained()
    {
        return _partial_download_retained;
    }

    public long getReceivedByteCount()
    {
        return _received_byte_count;
    }

    public long getReceivedDeletes()
    {
        return _received_deletes;
    }

    public long getReceivedIgnoredDeletes()
    {
        return _received_ignored_deletes;
    }

    public long getReceivedIgnoredUpdates()
    {
        return _received_ignored_updates;
    }

    public long getReceivedInserts()
    {
        return _received_inserts;
    }

    public long getReceivedRowCount()
    {
        return _received_rows;
    }

    public long getReceivedTruncateDeletes()
    {
        return _received_truncate_deletes;
    }

    public long getReceivedUpdates()
    {
        return _received_updates;
    }

    public long getSentByteCount()
    {
        return _sent_byte_count;
    }

    public long getSentDeletes()
    {
        return _sent_deletes;
    }

    public long getSentInserts()
    {
        return _sent_inserts;
    }

    public long getSentUpdates()
    {
        return _sent_updates;
    }

    /**
     * Returns 0 unless setStreamErrorCode has stored another code, so 0 is what a caller sees when
     * no stream error was recorded.
     */
    public int getStreamErrorCode()
    {
        return _error_code;
    }

    public String getStreamErrorMessage()
    {
        return _error_message;
    }

    public int getSyncedTableCount()
    {
        return _synced_tables;
    }

    public long getTotalDownloadRowCount()
    {
        return _total_download_row_count;
    }

    public int getTotalTableCount()
    {
        return _total_tables;
    }

    /**
     * Returns false until setUploadOK is called; no other method here changes this flag.
     */
    public boolean isUploadOK()
    {
        return _upload_OK;
    }
    
    /**
     * Setters are package-private, so only code in this package can fill the result; each stores
     * its argument as given, with no range check.
     */
    void setAuthStatus(int status)
    {
        _auth_status = status;
    }
    
    void setAuthValue(int value)
    {
        _auth_value = value;
    }
    
    /**
     * Takes no argument and can only raise the flag to true; since reset runs only in the
     * constructor, the flag then stays true for the life of this object.
     */
    void setIgnoredRows()
    {
        _ignored_rows = true;
    }

    void setReceivedByteCount(long count)
    {
        _received_byte_count = count;
    }
    
    void setSentByteCount(long count)
    {
        _sent_byte_count = count;
    }
    
    void setStreamErrorCode(int code)
    {
        _error_code = code;
    }

    /**
     * A null message is stored as-is, and getStreamErrorMessage then returns null just as it does
     * when no message was set.
     */
    void setStreamErrorMessage(final String message)
    {
        _error_message = message;
    }
    
    /**
     * Like setIgnoredRows, this can only move the flag from false to true.
     */
    void setUploadOK()
    {
        _upload_OK = true;
    }
}
