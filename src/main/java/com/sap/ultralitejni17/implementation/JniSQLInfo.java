package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.SQLInfo;

public final class JniSQLInfo implements SQLInfo
{
    /**
     * The three parameters are always stored in a three-element array, even when some are null;
     * the message is built once here.
     */
    protected JniSQLInfo( int sql_code, int sql_count, String p1,
                          String p2, String p3 )
    {
        _code = sql_code;
        _count = sql_count;
        _params = new String[] { p1, p2, p3 };
        _message = JniException.getErrorMessage( _code, _params[0], _params[1], 
                                                 _params[2], _count );
    }
    
    /**
     * Returns the detailed description of the condition that this object
     * represents.
     * 
     * @return detailed description of the condition
     */
    public String getMessage() { return _message; }
    
    /**
     * Returns the general parameter values.
     * 
     * @param index the position of the desired parameter value
     * within the sequence of parameter values
     * @return the value of the parameter at the given position.
     */
    public String getParameter( short index )
    {
        // Indexes are 1-based; for example index 1 returns p1 and index 3 returns p3.
        if ( index > _params.length || index < 1 )
            throw new IllegalArgumentException(  );
        return _params[ index - 1 ];
    }
    
    /**
     * Returns the number of parameter values.
     * 
     * @return the total number of parameter values present.
     */
    public short getParameterCount()
    {
        short i = 0;
        // Counts leading non-null parameters and stops at the first null, so p1=null gives 0 even
        // when p2 is set.
        for ( ; i < _params.length && null != _params[i]; ++i ) {}
        return i;
    }
     
    public int getSQLCode() { return _code; }
    
    public int getSQLCount() { return _count; }

    private int _code;
    private int _count;
    private String _message;
    private String[] _params;
}
