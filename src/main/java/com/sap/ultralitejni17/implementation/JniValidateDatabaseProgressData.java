/*
 * Reports database-validation progress as a status id and a five-slot parameter array, starting at
 * zero and nulls.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.ValidateDatabaseProgressData;

public final class JniValidateDatabaseProgressData implements ValidateDatabaseProgressData
{
    /**
     * Returns the array itself, so a caller's changes to it are seen here.
     */
    public String[] getParms()
    {
        return _parms;
    }
    
    public short getStatusId()
    {
        return _sid;
    }
    
    private short _sid = 0;
    
    private String[] _parms = { null, null, null, null, null };
}
