/*
 * Carries an UltraLiteJ error code, up to three message parameters, an optional SQL offset and an
 * optional chained cause, and builds its message text once, at construction. getErrorMessage takes
 * the template for the code from JrMsgs and fills the %1, %2 and %3 placeholders through
 * substituteFragment and getOffset, with a separate layout for syntax errors. The static
 * throwException helpers and outOfMemory let callers raise an error in one line.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.ULjException;

final class JniException extends ULjException
{
	// the UltraLiteJ Engine error code
	int                 _code;
    //  Error parameter
    //
    String[]            _params;
	 // the causing exception
    //
	JniException        _nested_exception;

	/**
	 * Character position in the SQL text, used in syntax-error messages; the shorter constructors
	 * pass -1 for no offset.
	 */
	int                 _sql_offset;


	 // constructors
     //
    JniException( int code )
    {
        this( code, null, null, null, null, -1 );
    }

    JniException( int code, int offset )
    {
        this( code, null, null, null, null, offset );
    }


    JniException( int code, String param1, String param2, String param3, ULjException cause, int offset )
    {
        super( getErrorMessage(code, param1, param2, param3, offset) );
	    _code             = code;
        // The cause must be null or a JniException; any other ULjException subclass makes this
        // cast throw ClassCastException.
        _nested_exception = (JniException)cause;
	    _sql_offset       = offset;
        _params = new String[] { param1, param2, param3 };
    }

	// getters
	public int getErrorCode() {
	    return _code;
	}

    public int getSqlOffset() {
	    return _sql_offset;
	}

	public ULjException getCausingException() 
	{
        return _nested_exception;
    }

    // 1-based index into the message parameters
    public String getParameter( short index )
    {
        if( index > _params.length || index < 1 ) {
            throw new IllegalArgumentException();
        }
        return _params[index - 1];
    }

    // number of leading non-null parameters
    public short getParameterCount()
    {
        int i = 0;
        short count = 0;
        // Counting stops at the first null, so parameters ("a", null, "c") give a count of 1.
        while( i < _params.length && _params[i] != null ) {
            i++;
            count++;
        }
        return count;
    }

	// private & package private
	///////////////////

    void setnestedException( JniException e )
    {
        _nested_exception = e;
    }

	static String getErrorMessage( int code, String param1, String param2, String param3, int offset )
	{
		// get the error message from the resource bundle
		StringBuffer s = new StringBuffer();
		try
		{
            s.append( JrMsgs.getText(code) );
            // Syntax errors fill all three placeholders, using empty text for missing values, so
            // no raw %n is left in the message.
            if( SQLE_SYNTAX_ERROR == code ) {
                substituteFragment( s, "%1", param1 == null ? "" : param1 );
                substituteFragment( s, "%2", offset >= 0 ? "at offset " + offset : "" );
                substituteFragment( s, "%3", "" );
                // trim trailing spaces
                int end;
                // An empty replacement can leave trailing spaces, and substituteFragment appends a
                // space plus the text when a placeholder is missing, so a lone space can be left
                // at the end; this loop removes it.
                for( end = s.length() - 1; end >= 0 && s.charAt(end) == ' '; --end );
                s = s.delete( end + 1, s.length() );
            }
            else {

                // substituteFragment skips null parameters, so their placeholders stay in the
                // message as written.
                substituteFragment( s, "%1", param1 );
                substituteFragment( s, "%2", param2 );
                substituteFragment( s, "%3", param3 );
            }
        }

		// should not get here!
		catch ( JniException e )
		{
            s.setLength(0);
            s.append( "<SQLCODE UNDEFINED>" );
        }

		return s.toString();
	}

    /**
     * Returns the index of the first place in s where the first two characters of param appear, or
     * -1. param must have at least two characters. The loop stops one short of the end so that
     * charAt(i+1) stays in range.
     */
    static int getOffset( StringBuffer s, String param ) {
        int off = -1;
        int last = s.length() - 1;
        char first = param.charAt(0);
        for( int i = 0; i < last; ++i ) {
            if( s.charAt(i) == first && s.charAt(i+1) == param.charAt(1) ) {
                off = i;
                break;
            }
        }
        return off;
    }

    static void outOfMemory() throws JniException {
        throw JniDbMgr._out_of_memory;
    }

    private static void substituteFragment( StringBuffer s, String param, String replace ) {
        if( replace != null ) {
            int off = getOffset( s, param );
            if( off >= 0 ) {
                // Only the first occurrence is replaced: the two placeholder characters are
                // deleted and the replacement is inserted at the same index.
                s.delete( off, off + 2 );
                s.insert( off, replace );
            }
            else {
                s.append( ' ' );
                s.append( replace );
            }
        }
    }

	static void throwException( int code ) throws JniException
	{
        throw new JniException( code );
    }

	static void throwException( int code, int param1 ) throws JniException
	{
        throwException( code, Integer.toString(param1) );
	}

	static void throwException( int code, String param1 ) throws JniException
	{
        throw new JniException( code, param1, null, null, null, -1 );
	}
}
