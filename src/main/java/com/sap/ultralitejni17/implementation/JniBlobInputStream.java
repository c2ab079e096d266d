/*
 * Streams the bytes of one column of a result set's current row through readColumnBytes, checking
 * the result set with JniSupport.verifyObjectAlive before every call and rethrowing ULjException
 * as IOException, the only checked exception InputStream methods declare.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.ULjException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads binary data from a blob column in the current row of a result set.
 */
final class JniBlobInputStream
    extends InputStream
{
    private JniResultSet _rset;
    private int _col_no;

    JniBlobInputStream(JniResultSet rSet, int colNo)
    {
        _rset = rSet;
        _col_no = colNo;
    }

    public void close()
          throws IOException
    {
        try
        {
            JniSupport.verifyObjectAlive (_rset);
            // Dropping the reference ends this stream's use of the result set; the result set
            // itself is not closed here.
            _rset = null;
        }
        catch (ULjException ulm)
        {
            throw new IOException(ulm.getMessage());
        }
    }

    public int read()
         throws IOException
    {
        int val = -1; // return EOF by default

        try
        {
            JniSupport.verifyObjectAlive(_rset);

            byte[] buffer = new byte[1];
            if (_rset.readColumnBytes(_col_no, buffer, 0, 1) != 0)
            {
                val = buffer[0];
                // Masking keeps byte 0xFF as 255 instead of -1, which callers would take as end of
                // stream.
                val &= 0xFF; // convert to unsigned
            }
        }
        catch (ULjException ulm)
        {
            throw new IOException(ulm.getMessage());
        }

        return val;
    }

    public int read(byte[] buffer, int offset, int length)
         throws IOException
    {
        int bytesRead = 0;

        // A zero length returns 0 without touching the result set; otherwise zero bytes read means
        // the column is exhausted.
        if ((length != 0) &&
            ((bytesRead = _read(buffer, offset, length)) == 0))
        {
            bytesRead = -1; // EOF
        }

        return bytesRead;
    }

    private int _read(byte[] buffer, int offset, int length)
         throws IOException
    {
        int bytesRead = 0;

        try
        {
            JniSupport.verifyObjectAlive(_rset);

            bytesRead = _rset.readColumnBytes(_col_no, buffer, offset, length);
        }
        catch (ULjException ulm)
        {
            throw new IOException(ulm.getMessage());
        }
    
        return bytesRead;
    }
}
