package com.sap.ultralitejni17.implementation;

// Utility methods for Unicode support

class UTF8Support {
    /**
     * Shared scratch buffer sized for the longest sequence this class produces, 3 bytes; sharing
     * it across threads lets them overwrite each other's bytes.
     */
    public static final byte[] UTF8BYTES = new byte[3];
    
    // Utf8CharCount returns the number of characters in a UTF-8 encoded byte range
    static int Utf8CharCount(byte[] utf8, int start, int bytesize)
    {
        int count = 0;
        int uplim = start + bytesize;
        
        for (int i = start; i < uplim;) {
            int x = Utf8Size(utf8[i]);
            if (x != 0) {
                count++;
                i += x;
            } else {
                i++;
            }
        }
        
        return count;
    }
    
    // Utf8Decode returns a character decoded from a UTF8 array
    static char Utf8Decode(byte[] buffer, int startAt)
    {
        char ch = (char)(buffer[startAt] & 0xFF);
        
        if (ch > 127) {
            // the start of a multi-byte sequence
            char ch2 = (char)(buffer[startAt+1] & 0xFF);
            
            if (ch < 224) { // two-byte value
                ch = (char)(((ch & 0x1f) << 6) | (ch2 & 0x3f));
            } else { // three byte value
                char ch3 = (char)(buffer[startAt+2] & 0xFF);
                ch = (char)(((ch & 0x0f) << 12) | ((ch2 & 0x3f) << 6) | (ch3 & 0x3f));
            }
        }
        
        return ch;
    }
    
    // Utf8Encode converts a UTF16 character into a UTF8 sequence of 1,2 or 3 bytes
    static int Utf8Encode(char ch, byte[] buffer, int startAt)
    {
        int size;
        
        int i = ch;
    
        // NUL (0) is sent to the two-byte form, 0xC0 0x80, so encoded text never holds a zero
        // byte; Utf8Size(char) must use the same rule.
        if (i < 1 || i > 0x7f) {
            // 2 or 3 byte encoding
            if (i <= 0x7ff) {
                // 2 byte encoding
                if (buffer != null) {
                    buffer[startAt] = (byte)(0xC0 | ((ch >> 6) & 0x1f));
                    buffer[startAt+1] = (byte)((ch & 0x3f) | 0x80);
                }
                size = 2;
            } else { // 3 byte encoding
                if (buffer != null) {
                    // A surrogate char is encoded by itself as three bytes, so a supplementary
                    // character becomes two 3-byte sequences instead of one 4-byte one.
                    buffer[startAt] = (byte)(0xe0 | ((ch >> 12) & 0x0f));
                    buffer[startAt+1] = (byte)((ch >> 6) & 0x3f | 0x80);
                    buffer[startAt+2] = (byte)((ch & 0x3f) | 0x80);
                }
                size = 3;
            }
        } else { // one byte encoding
            if (buffer != null) {
                buffer[startAt] = (byte)ch;
            }
            size = 1;
        }
        
        return size+startAt;
    }
    
    
    // Utf8Size returns the number of bytes required to represent one UTF8 character 
    // represented by the lead byte
    static int Utf8Size(byte lead)
    {
        int b = lead & 0xFF;
        
        if (b > 127) { // the start of a multi-byte sequence
            if (b < 192)
                return 0;
            else if (b < 224)
                return 2; // two-byte value
            else
                return 3;
        }
        return 1;
    }
    
    // Utf8Size returns the number of bytes required to represent the input as a UTF8 sequence
    // of 1,2 or 3 bytes
    static int Utf8Size(char ch)
    {
        // conversion from the next UTF16 character to UTF8 (1..3 bytes long)
        int i = ch;
        
        if (i < 1 || i > 0x7f) {
            // 2 or 3 byte encoding
            if (i <= 0x7ff) {
                return 2;
            } else {
                return 3;
            }
        }
        return 1;
    }
}
