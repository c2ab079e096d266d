package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.SQLCode;
import com.sap.ultralitejni17.ULjException;

/**
 * Base functionality associated with all JNI implementations.
 */
class JniBase
{
    /** 
     * The Java(TM) Native Interface id associated with a database object.
     */
    long _native_id = 0L;


    /**
     * The predefined ctor.
     */
    JniBase(long nativeId)
    {
        _native_id = nativeId;

    }

    /**
     * Throws an exception if this object has been destroyed.
     *
     * @throws ULjException  if the native id is no longer valid
     */
    void verifyObjectAlive() throws ULjException
    {
        // A zero native id marks a destroyed object; error code -908 is raised in that case.
        if (_native_id == 0) JniException.throwException(SQLCode.SQLE_ULTRALITE_OBJ_CLOSED);
    }
}
