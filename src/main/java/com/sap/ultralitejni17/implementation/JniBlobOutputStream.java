/*
 * Sends bytes written to it into one parameter of a prepared statement through writeColumnBytes,
 * checking the statement with JniSupport.verifyObjectAlive first and rethrowing ULjException as
 * IOException.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.ULjException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes binary data in a blob column of a prepared statement.
 */
final class JniBlobOutputStream 
    extends OutputStream 
{
    private JniPreparedStatement _prep_stmt;
    private int                  _var_no;
    /**
     * Set by the first successful write; close consults it to decide whether an empty value must
     * still be sent.
     */
    private boolean              _write_occurred;

    /**
     * The predefined ctor.
     */
    JniBlobOutputStream(JniPreparedStatement target, int varNo)
    {
        _prep_stmt = target;
        _var_no = varNo;
    }

    public void close()
          throws IOException
    {
        try
        {
            JniSupport.verifyObjectAlive (_prep_stmt);

            if (!_write_occurred)
            {
                // Write an empty array so we don't assume a NULL value.

                byte[] buffer = { 0 };
                // Length 0 sends no bytes; the buffer's single byte is not passed on.
                _prep_stmt.writeColumnBytes(_var_no, buffer, 0, 0);
            }

            _prep_stmt = null;
        }
        catch (ULjException ulm)
        {
            throw new IOException(ulm.getMessage());
        }
    }

    public void write(int val)
          throws IOException
    {
        // Only the low eight bits of val are kept, as OutputStream.write(int) specifies.
        byte[] buffer = { (byte)val };
        write(buffer, 0, 1);
    }

    public void write(byte[] buffer, int offset, int length)
          throws IOException
    {
        try
        {
            JniSupport.verifyObjectAlive (_prep_stmt);

            _prep_stmt.writeColumnBytes(_var_no, buffer, offset, length);
            _write_occurred = true;
        }
        catch (ULjException ulm)
        {
            throw new IOException(ulm.getMessage());
        }
    }
}
