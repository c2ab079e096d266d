/*
 * Wraps a native prepared-statement handle. Parameters are bound by position through native set
 * methods, and each by-name overload first resolves the name through native getOrdinal while
 * holding a lock on this statement. A query's result set is stored in _result_set and linked back
 * to the statement, so only one can be open at a time until close or the result set clears it
 * through resultSetClosed. writeColumnBytes and writeColumnChars turn ULjException into
 * IOException.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.DecimalNumber;
import com.sap.ultralitejni17.PreparedStatement;
import com.sap.ultralitejni17.ResultSet;
import com.sap.ultralitejni17.SQLCode;
import com.sap.ultralitejni17.ULjException;
import com.sap.ultralitejni17.UUIDValue;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

final class JniPreparedStatement extends JniBase implements PreparedStatement
{
	/**
	 * The single open result set, or null when none is open; while it is non-null, executeQuery
	 * refuses to run.
	 */
	private JniResultSet    _result_set;

    /**
     * Owner object, cast to JniConnection in close; may be null.
     */
    protected Object    _parent;


//
// Construction/Initialization
// 
	JniPreparedStatement( long handle )
	{
		super( handle );
	}

    private native void executeStatement()
        throws ULjException;

	private native JniResultSet ulcExecuteQuery()
    	throws ULjException;

    private native void ulcSetDate( int pos, Calendar cal )
        throws ULjException;

    private native void ulcWriteColumnBytes( int col, byte buffer[], int offset, int length )
        throws ULjException;

    private native void ulcWriteColumnChars( int col, byte buffer[], int offset, int length )
        throws ULjException;


//////////////////////////////////////// PreparedStatement Implementation
//
    public
    void    close()
        throws ULjException
    {
        if( _parent != null ) { // to check the connection is open
            ((JniConnection)_parent).verifyObjectAlive();
        }

        verifyObjectAlive();

        // The result set is closed before the native statement, and resultSetClosed then clears
        // the field whether or not one was open.
        if( _result_set != null ) {
            _result_set.close();
        }

        closeStatement();
        resultSetClosed();
	}

    public native
    void    closeStatement()
    	throws ULjException;

    public
    boolean execute()
    	throws ULjException
    {
	    verifyObjectAlive();
        // hasResultSet is native. For a query, the result set is kept and can be read through
        // getResultSet. execute returns true for both kinds of statement.
        if( hasResultSet() )
            executeQuery();
	    else
            executeStatement();

        return true;
    }

    public
    ResultSet   executeQuery()
        throws ULjException
    {
	    verifyObjectAlive();
	    // only one open result set per statement
	    if( _result_set != null )
            JniException.throwException( SQLCode.SQLE_TOO_MANY_RESULT_SETS );
        else {
	        // The back link lets the result set call resultSetClosed when it closes.
	        _result_set = ulcExecuteQuery();
            _result_set.setPreparedStatement( this );
    	}

        return _result_set;
	}

    public
    OutputStream    getBlobOutputStream( int parm )
    	throws ULjException
    {
	    verifyObjectAlive();
        return new JniBlobOutputStream( this, parm );
    }

    public
    OutputStream    getBlobOutputStream( String parm )
    	throws ULjException
    {
	    synchronized( this ) {
            // The lock is held across the name lookup and the bind, so other locked by-name calls
            // on this statement cannot run between the two; the int overloads take no lock.
            return getBlobOutputStream( getOrdinal(parm) );
		}
	}

    public
    Writer  getClobWriter( int parm )
        throws ULjException
    {
	    verifyObjectAlive();
        return new JniClobWriter( this, parm );
	}

    public
    Writer  getClobWriter( String parm )
        throws ULjException
    {
	    synchronized( this ) {
            return getClobWriter( getOrdinal(parm) );
		}
	}

    public native
    int     getOrdinal( String parm )
        throws ULjException;

    public native
    short   getParameterCount()
        throws ULjException;

    public native
    short   getParameterType( int ordinal )
        throws ULjException;

    public native
    String  getPlan()
        throws ULjException;

    public
    String  getPlanTree()
        throws ULjException
    {
	    verifyObjectAlive();

         // not supported by this implementation
         JniException.throwException( SQLCode.SQLE_NOT_IMPLEMENTED );
         // Never reached, since throwException always throws; the return statement is there only
         // for the compiler.
         return null;
	}

    public
    ResultSet   getResultSet()
        throws ULjException
    {
	    verifyObjectAlive();
        return _result_set;
    }

    public native
    int     getUpdateCount()
        throws ULjException;

    public native
    boolean hasResultSet()
        throws ULjException;

    public native
    void    set( int parm, double value )
    	throws ULjException;

    public native
    void    set( int parm, float value )
    	throws ULjException;

    public native
    void    set( int parm, int value )
    	throws ULjException;

    public native
    void    set( int parm, long value )
    	throws ULjException;

    public
    void    set( int parm, DecimalNumber value )
    	throws ULjException
    {
 	    // Null is bound as SQL NULL; any other value is bound as its string form through the
 	    // String overload.
 	    if( null == value  )
         setNull( parm );
	    else
	       set( parm, value.toString() );
    }

    public native
    void    set( int parm, UUIDValue value )
        throws ULjException;

    public native
    void    set( int parm, String value )
    	throws ULjException;

    public
    void    set( int parm, Date value )
    	throws ULjException
    {
	    if( null == value  )
            setNull( parm );
	    else {
            // The Date is passed on as a GregorianCalendar in the JVM's default time zone.
            Calendar calendar = new GregorianCalendar();
            calendar.setTime( value );
            ulcSetDate( parm, calendar );
		}
	}

    public native
    void    set( int parm, boolean value )
    	throws ULjException;

    public native
    void    set( int parm, byte[] value )
    	throws ULjException;

    public
    void    set( String parm, double value )
    	throws ULjException
    {
    	synchronized( this ) {
            set ( getOrdinal(parm),    value );
		}
	}

    public
    void    set( String parm, float value )
    	throws ULjException
    {
    	synchronized( this ) {
            set ( getOrdinal(parm),    value );
		}
	}

    public
    void    set( String parm, int value )
    	throws ULjException
    {
    	synchronized( this ) {
            set ( getOrdinal(parm),    value );
		}
	}

    public
    void    set( String parm, long value )
    	throws ULjException
    {
    	synchronized( this ) {
            set ( getOrdinal(parm),    value );
		}
	}

    public
    void    set( String parm, DecimalNumber value )
    	throws ULjException
    {
    	synchronized( this ) {
        	set( getOrdinal(parm),    value );
		}
	}

    public
    void    set( String parm, UUIDValue value )
        throws ULjException
    {
        synchronized( this ) {
            set( getOrdinal(parm),    value );
        }
    }

    public
    void    set( String parm, String value )
    	throws ULjException
    {
    	synchronized( this ) {
            set ( getOrdinal(parm),    value );
		}
	}

    public
    void    set( String parm, Date value )
    	throws ULjException
    {
	    synchronized( this ) {
            set ( getOrdinal( parm ),    value );
		}
	}

    public
    void    set( String parm, boolean value )
    	throws ULjException
    {
	    synchronized( this ) {
            set ( getOrdinal( parm ),    value );
		}
	}

    public
    void    set( String parm, byte[] value )
    	throws ULjException
    {
	    synchronized( this ) {
            set ( getOrdinal(parm),    value );
		}
	}

    public native
    void    setNull( int parm )
    	throws ULjException;

    public
    void    setNull( String parm )
    	throws ULjException
    {
    	synchronized( this ) {
            setNull( getOrdinal(parm) );
		}
	}

//
// Private/Internal API
//

	void    writeColumnBytes( int col, byte[] buffer, int offset, int length )
	throws IOException
    {
    	try {
            ulcWriteColumnBytes( col, buffer, offset, length );
		}
		catch( ULjException e ) {
			// These methods are declared to throw only IOException, so the error is converted;
			// only its message is kept, not the original exception.
			throw new IOException( e.getMessage() );
		}
    }

	void    writeColumnChars(int col, byte[] buffer, int offset, int length)
	throws IOException
    {
    	try {
            ulcWriteColumnChars( col, buffer, offset, length );
		}
		catch( ULjException e ) {
			throw new IOException( e.getMessage() );
		}
    }

    void    resultSetClosed()
    {
         // Called from close, and by the result set when it closes, so that
         // executeQuery may run again.
         _result_set = null;
    }
}
