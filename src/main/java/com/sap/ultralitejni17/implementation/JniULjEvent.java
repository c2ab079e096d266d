/*
 * Carries an event as a numeric type plus named string parameters; package code creates it and
 * adds parameters with setParameter, and callers read them by name.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.ULjEvent;
import com.sap.ultralitejni17.ULjException;

import java.util.HashMap;

public final class JniULjEvent implements ULjEvent
{
    private short _type;
    
    private HashMap<String, String> _parms;
    
    protected JniULjEvent( final short type )
    {
        _type = type;
        
        _parms = new HashMap<String, String>();
    }
    
    /**
     * Returns null for a name that was never set.
     */
    public String getParameter( final String name ) throws ULjException
    {
        return _parms.get( name );
    }
    
    public short getType()
    {
        return _type;
    }
    
    protected void setParameter( final String name, final String value )
    {
        // Setting a name again replaces its earlier value.
        _parms.put( name, value );
    }
}
