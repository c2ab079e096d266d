/*
 * Encodes characters to UTF-8 and sends them to one prepared statement parameter through
 * writeColumnChars in chunks of up to 256 bytes. Each write verifies the statement, encodes
 * through UTF8Support.Utf8Encode, and appends to the buffer via writeByte, which flushes a full
 * buffer before adding; close sends what remains and drops all references, so it must follow the
 * last write.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.ULjException;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes character data to a clob column of a prepared statement.
 */
final class JniClobWriter 
    extends Writer 
{
    private JniPreparedStatement _prep_stmt;
    private int                  _var_no;
    /**
     * True only when a flush has happened and no byte has been buffered since; writeByte clears
     * it.
     */
    private boolean              _write_occurred;

    private byte[]               _buffer;
    private int                  _extent;
    private byte[]               _utf8;

    /**
     * The predefined ctor.
     */
    JniClobWriter(JniPreparedStatement target, int varNo)
    {
        _prep_stmt = target;
        _var_no = varNo;

        _buffer = new byte[256];
        // Holds the UTF-8 encoding of a single character

        _utf8 = new byte[4];     
        _extent = 0;
    }

    private void writeBuffer()
          throws IOException
    {
        // Runs when bytes are pending or nothing has ever been flushed, so closing a writer that
        // never wrote sends one zero-length chunk, giving an empty value.
        if ((_extent > 0) || !_write_occurred)
        {
            _prep_stmt.writeColumnChars(_var_no, _buffer, 0, _extent);
            _extent = 0;
            _write_occurred = true;
        }
    }

    private void writeByte(byte val)
          throws IOException
    {
        if (_extent >= _buffer.length)
        {
            writeBuffer();
        }

        _buffer[_extent++] = val;
        _write_occurred = false;
    }

    public void close()
          throws IOException
    {
        try
        {
            JniSupport.verifyObjectAlive(_prep_stmt);

            writeBuffer();

            _prep_stmt = null;
            _buffer = null;
            _utf8 = null;
        }
        catch (ULjException ulm)
        {
            throw new IOException(ulm.getMessage());
        }
    }

    public void flush()
          throws IOException
    {
        try
        {
            // Only checks the statement; buffered bytes stay until the buffer fills or close runs.
            JniSupport.verifyObjectAlive(_prep_stmt);
        }
        catch (ULjException ulm)
        {
            throw new IOException(ulm.getMessage());
        }
    }

    public void write(int val)
          throws IOException
    {
        try
        {
            JniSupport.verifyObjectAlive(_prep_stmt);
            
            // Characters below 0x80 are one UTF-8 byte; others are encoded into _utf8 and the byte
            // count Utf8Encode returns is buffered.
            if (val < 0x0080) // ASCII
            {
                writeByte((byte)val);
            }
            else
            {
                int size = UTF8Support.Utf8Encode((char)val, _utf8, 0);
                for (int ii = 0; ii < size; ++ii)
                {
                    writeByte(_utf8[ii]);
                }
            }
        }
        catch (ULjException ulm)
        {
            throw new IOException(ulm.getMessage());
        }
    }

    public void write(char[] buffer, int offset, int length)
          throws IOException
    {
        try
        {
            JniSupport.verifyObjectAlive(_prep_stmt);

            int ii = offset;
            while (length > 0)
            {
                write(buffer[ii]);
                --length;
                ++ii;
            }
        }
        catch (ULjException ulm)
        {
            throw new IOException(ulm.getMessage());
        }
    }
}
