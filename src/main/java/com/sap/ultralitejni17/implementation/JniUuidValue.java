/*
 * Holds a UUID as raw bytes plus a null flag; conversion to and from string form is done by the
 * native methods.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.ULjException;
import com.sap.ultralitejni17.UUIDValue;

final class JniUuidValue implements UUIDValue
{
    JniUuidValue( final int parm_num )
    {
        // parm_num is not used here.
    }

    public native String getString() throws ULjException;

    public boolean isNull()
    {
        return _is_null;
    }
    
    public native void set( final String uuid ) throws ULjException;

    void setBytes( final byte[] bytes )
    {
        _value = bytes;
        
        _is_null = false;
    }
    
    /**
     * Only raises the flag: the bytes stay in _value, and a later setBytes replaces them and
     * clears the flag.
     */
    public void setNull() throws ULjException
    {
        _is_null = true;
    }

    private boolean _is_null = true;
    
    private byte[] _value;
}
