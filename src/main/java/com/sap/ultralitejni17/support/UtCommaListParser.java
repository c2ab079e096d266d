package com.sap.ultralitejni17.support;

/**
 * Splits a comma separated list into its tokens, each trimmed of surrounding blanks.
 */
public class UtCommaListParser
{
    private final String _list;

    private int _position;

    private String _token;

    public UtCommaListParser( final String list )
    {
        _list = list;
        _position = 0;
    }

    /**
     * Reads the next non-empty token; returns 0 while a token was read, -1 at the end.
     */
    public int parseNextToken()
    {
        // Empty tokens are skipped, so "a,,b" yields a then b. A blank or empty list yields
        // nothing.
        while( parseNextBlankToken() == 0 ) {
            if( _token.length() != 0 ) {
                return 0;
            }
        }
        return -1;
    }

    /**
     * Reads the next token, zero-length ones included; returns 0 while a token was read, -1 at
     * the end.
     */
    public int parseNextBlankToken()
    {
        // The position passes the length only after the last token was taken. At exactly the
        // length, one more empty token follows, so "a," gives "a" then "".
        if( _list == null || _position > _list.length() ) {
            _token = null;
            return -1;
        }
        int end = _list.indexOf( ',', _position );
        if( end < 0 ) {
            end = _list.length();
        }
        _token = _list.substring( _position, end ).trim();
        _position = end + 1;
        return 0;
    }

    public String getToken()
    {
        return _token;
    }
}
