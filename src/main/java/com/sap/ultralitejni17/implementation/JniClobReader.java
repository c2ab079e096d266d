package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.ULjException;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads character data from a CLOB column in the current row of a result set.
 */
final class JniClobReader
    extends Reader
{
    /**
     * Each reader has its own, so readers on different threads don't overwrite each other's bytes.
     */
    private byte[]              _conv_buffer;

    private JniBlobInputStream  _byte_stream;
    private byte[]              _buffer;
    private int                 _posn;
    private int                 _extent;
    private boolean             _at_end;

    JniClobReader(JniResultSet rSet, int colNo)
    {
        _byte_stream = new JniBlobInputStream(rSet, colNo);
        _buffer = new byte[256];
        _posn = 0;
        _extent = 0;
        _at_end = false;

        // Holds the bytes of one UTF-8 encoded character.
        _conv_buffer = new byte[3];
    }

    private int readByte()
          throws IOException
    {
        int val = -1; // return EOF by default

        if (!_at_end)
        {
            if (_posn >= _extent)
            {
                // Refills the whole buffer; a return of -1 latches the end flag so the stream is
                // not read again.
                _extent = _byte_stream.read(_buffer, 0, _buffer.length);
                if (_extent == -1)
                {
                    _at_end = true;
                    return val;
                }

                _posn = 0;
            }

            val = _buffer[_posn++];
            val &= 0xFF; // convert to unsigned
        }

        return val;
    }

    private int readChar()
          throws IOException
    {
        int ch1 = readByte();
        // Bytes up to 0x7F are single-byte UTF-8 characters; -1 passes through as EOF.
        if ((ch1 <= 0x7F) || (ch1 == -1)) // unsigned
        {
            return ch1; // ASCII or EOF - quick return
        }

        // Must be at least 2 bytes to read.

        int val = 0;
        // The lead byte gives the sequence length; continuation bytes are read without checking
        // for EOF, so a truncated sequence stores -1 truncated to a byte.
        int size = UTF8Support.Utf8Size((byte)ch1);

        int ii = 0;
        while (true)
        {
            _conv_buffer[ii++] = (byte)ch1;
            if (ii >= size) break;
            ch1 = readByte();
        }

        val = UTF8Support.Utf8Decode(_conv_buffer, 0);

        // Keeps only 16 bits, so the result fits in a Java char.
        return val & 0xFFFF;
    }

    public void close()
          throws IOException
    {
        try
        {
            JniSupport.verifyObjectAlive(_byte_stream);

            _byte_stream.close();
            _byte_stream = null;
        }
        catch (ULjException ulm)
        {
            throw new IOException(ulm.getMessage());
        }
    }

    public int read(char[] buffer, int offset, int length)
         throws IOException
    {
        try
        {
        int charsRead = -1;

        if (length != 0)
        {
            JniSupport.verifyObjectAlive(_byte_stream);

            final int end = offset + length;
            int posn = offset;

            while (posn < end)
            {
                int val = readChar();
                if (val == -1) break; // EOF

                buffer[posn++] = (char)val;
            }

            charsRead = posn - offset;
            // Returns -1 only when no character was read; a partial read returns its count.
            if (charsRead == 0) charsRead = -1; // EOF
        }

        return charsRead;
        }
        catch (ULjException ulm)
        {
            throw new IOException(ulm.getMessage());
        }
    }


}
