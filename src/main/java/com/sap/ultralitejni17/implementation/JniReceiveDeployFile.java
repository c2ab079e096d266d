/*
 * Streams a deploy file into native code through a long handle. The constructor opens the stream
 * with ulcReceiveDeployFileBegin, addData passes chunks using that handle, and finish ends it and
 * sets the handle to 0. Calls must come in that order: the constructor, then addData as many times
 * as needed, then finish once at the end.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.ReceiveDeployFile;
import com.sap.ultralitejni17.SQLCode;
import com.sap.ultralitejni17.ULjException;

public final class JniReceiveDeployFile implements ReceiveDeployFile
{
    public JniReceiveDeployFile( String deploy_name, String file_name, 
                                 boolean synchronous )
        throws ULjException
    { _internal_plugin = ulcReceiveDeployFileBegin( deploy_name, file_name, 
                                                    synchronous ); }

    public void addData( byte[] data, int off, int len )
        throws ULjException
    {
        // Only an offset past the end of the array is rejected. An offset equal to data.length
        // passes, and len is handed on without a check.
        if ( off > data.length )
            JniException.throwException( SQLCode.SQLE_INVALID_PARAMETER );
        // The native method takes len before the array and offset, which is not the order addData
        // uses.
        ulcReceiveDeployFileAddData( _internal_plugin, len , data, off ); }
    
    public void finish( boolean incremental_download )
        throws ULjException
    {
        ulcReceiveDeployFileFinish( _internal_plugin, incremental_download );
        // The handle is set to 0 after the native finish returns, so it no longer holds the value
        // from the begin call.
        _internal_plugin = 0;
    }
    
    private native long ulcReceiveDeployFileBegin( String deploy_name, 
                                                   String file_name, 
                                                   boolean synchronous )
        throws ULjException;
    private native void ulcReceiveDeployFileAddData( long internal_plugin, int len, 
                                                     byte[] data, int offset )
        throws ULjException;
    private native void ulcReceiveDeployFileFinish( long internal_plugin, 
                                                    boolean incremental_download )
        throws ULjException;
    
    private long _internal_plugin;
}
