/*
 * Wraps a native result set cursor. Navigation and the typed getters are native calls, and each
 * by-name getter resolves the column with getOrdinal, then forwards to the by-position form.
 * getDate, getDecimalNumber, the blob and clob accessors and the metadata accessors add Java logic
 * on top, and most of them run verifyObjectAlive before reaching native code. Metadata is built
 * once and cached, and JniResultSetMetadata calls back into the package-private getters here.
 * close needs the owning JniPreparedStatement, set through setPreparedStatement; it tells that
 * statement the result set closed and then drops the reference.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.DecimalNumber;
import com.sap.ultralitejni17.Domain;
import com.sap.ultralitejni17.ResultSet;
import com.sap.ultralitejni17.ResultSetMetadata;
import com.sap.ultralitejni17.SQLCode;
import com.sap.ultralitejni17.ULjException;
import com.sap.ultralitejni17.UUIDValue;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

final class JniResultSet extends JniBase implements ResultSet
{

    JniResultSet( long pointer ) { super( pointer ); }
    
    public native boolean next(  ) throws ULjException;
    
    public native boolean beforeFirst(  ) throws ULjException;
    
    public native boolean previous(  ) throws ULjException;

    public native boolean first(  ) throws ULjException;

    public native boolean last(  ) throws ULjException;
    
    public native boolean afterLast(  ) throws ULjException;
    
    public native boolean relative( int rows_to_move ) throws ULjException;

    public native boolean getBoolean( int position ) throws ULjException;
    
    /**
     * Each by-name getter adds a native getOrdinal lookup on every call. Code that reads many rows
     * can resolve the ordinal once and use the int overload instead.
     */
    public boolean getBoolean( String column ) throws ULjException
    { return getBoolean( getOrdinal( column ) ); }

    public native double getDouble( int position ) throws ULjException;
    
    public double getDouble( String column ) throws ULjException
    { return getDouble( getOrdinal( column ) ); }

    public native float getFloat( int position ) throws ULjException;

    public float getFloat( String column ) throws ULjException
    { return getFloat( getOrdinal( column ) ); }
     
    public native int getInt( int position ) throws ULjException;
    
    public int getInt( String column ) throws ULjException
    { return getInt( getOrdinal( column ) ); }

    public native long getLong( int position ) throws ULjException;
    
    public long getLong( String column ) throws ULjException
    { return getLong( getOrdinal( column ) ); }
    
    public native String getString( int position ) throws ULjException;
    
    public String getString( String column ) throws ULjException
    { return getString( getOrdinal( column ) ); }

    public native byte[] getBytes( int position ) throws ULjException;
    
    public byte[] getBytes( String column ) throws ULjException
    { return getBytes( getOrdinal( column ) ); }
    
    public Date getDate( int position ) throws ULjException
    {
        Calendar calendar = new GregorianCalendar();
        // clear zeroes every field, including the time of day and milliseconds. The Date returned
        // by getTime then holds only the fields that ulcGetDate sets, not parts of the current
        // time.
        calendar.clear(  );
        ulcGetDate( position, calendar );
        return calendar.getTime(  );
    }

    public Date getDate( String column ) throws ULjException
    { return getDate( getOrdinal( column ) ); }
    
    public native UUIDValue getUUIDValue( int position ) throws ULjException;
    
    public UUIDValue getUUIDValue( String column ) throws ULjException
    { return getUUIDValue( getOrdinal( column ) ); }
    
    /**
     * Each call returns a new stream bound to this result set and the given column position.
     */
    public InputStream getBlobInputStream( int position ) throws ULjException
    {
        this.verifyObjectAlive(  );
        return new JniBlobInputStream( this, position );
    }
    
    public InputStream getBlobInputStream( String column ) throws ULjException
    {
        this.verifyObjectAlive(  );
        // The ordinal is resolved once, when the stream is created, so the stream stays tied to
        // that column position.
        return new JniBlobInputStream( this, getOrdinal( column ) );
    }
 
    public Reader getClobReader( int position ) throws ULjException
    {
        this.verifyObjectAlive(  );
        return new JniClobReader( this, position ); }
    
    public Reader getClobReader( String column ) throws ULjException
    {
        this.verifyObjectAlive(  );
        return new JniClobReader( this, getOrdinal( column ) );
    }
    
    private native void ulcGetDate( int position, Calendar calendar ) throws ULjException;
    
    public native long getRowCount( long max_count ) throws ULjException;
    
    public native int getSize( int column ) throws ULjException;
    
    public int getSize( String column ) throws ULjException
    { return getSize( getOrdinal( column ) ); }
    
    public native boolean isNull( int position ) throws ULjException;

    public boolean isNull( String column ) throws ULjException
    { return isNull( getOrdinal( column ) ); }
    
    /**
     * Precision and scale are chosen from the column's domain type, and the value is then copied
     * in as text through getString. A null column returns a number with those dimensions that has
     * not been set.
     */
    public DecimalNumber getDecimalNumber( int position )
        throws ULjException
    { 
        int precision;
        int scale = 0;
        
        switch ( this.getDomainType( position ) ) {
        case Domain.SHORT:
        case Domain.INTEGER:
        case Domain.TINY:
        case Domain.UNSIGNED_INTEGER:
        case Domain.UNSIGNED_SHORT:
            // Integer domains up to 32 bits get precision 11 and scale 0.
            precision = 11;
            break; // int
        case Domain.BIG:
        case Domain.UNSIGNED_BIG:
            // Both 64-bit domains get precision 22 and scale 0.
            precision  = 22;
            break; // long
        case Domain.REAL:
        case Domain.DOUBLE:
            // Floating-point domains get a fixed precision of 30 with 6 digits after the point.
            precision = 30;
            scale = 6;
            break; // double
        case Domain.VARCHAR:
            // A null string gets precision 1 and scale 0, and the value is left unset further
            // down.
            if ( isNull( position ) ) {
                precision = 1;
            } else {
                 String value = getString( position );
                 // Scale counts the characters after the first '.', and precision counts every
                 // character, including any sign and the point. For example, "123.45" gives scale
                 // 6-3-1 = 2 and precision 6.
                 for ( int i = 0; i < value.length(  ); ++i ) {
                     if ( value.charAt( i ) == '.' ) {
                         scale = value.length(  ) - i - 1;
                         break;
                     }
                 }
                 precision = value.length(  );
            }
            break;
        case Domain.NUMERIC:
            // NUMERIC columns take their declared precision and scale from the column metadata.
            ResultSetMetadata md = this.getResultSetMetadata(  );
            precision = md.getDomainPrecision( position );
            scale = md.getDomainScale( position );
            break;
        default:
            // Any other domain type fails with a conversion error that names NUMERIC.
            throw new JniException( SQLCode.SQLE_CONVERSION_ERROR, "NUMERIC", null, null, 
                                    null, -1 );
        }

        DecimalNumber number = new JniDecimalNumber( precision, scale );
        // Null columns stay unset. Otherwise the string form of the value is given to the decimal
        // number's set method.
        if ( !isNull( position ) ) { number.set( getString( position ) ); }
        
        return number;
    }
    
    public DecimalNumber getDecimalNumber( String column )
        throws ULjException
    { return getDecimalNumber( getOrdinal( column ) ); }
    
    /**
     * Creates the metadata wrapper on first use and returns that same instance afterwards, so each
     * result set has one.
     */
    public ResultSetMetadata getResultSetMetadata(  ) throws ULjException
    {
        this.verifyObjectAlive(  );
        JniResultSetMetadata metadata = _metadata;
        if ( metadata == null ) {
            metadata = new JniResultSetMetadata( this );
            _metadata = metadata;
        }
        return metadata;
    }
    
    public void close(  ) throws ULjException 
    {
        this.verifyObjectAlive(  );
        // When the statement has a parent connection, that connection must also pass
        // verifyObjectAlive before the native close.
        if ( _prep_stmt._parent != null )
            ( (JniConnection)_prep_stmt._parent ).verifyObjectAlive(  );
        ulcClose(  );
        // The statement is notified only after ulcClose returns. If ulcClose throws, _prep_stmt is
        // kept.
        _prep_stmt.resultSetClosed(  );
        // close dereferences _prep_stmt, so setPreparedStatement must have run first. After close
        // the field is null.
        _prep_stmt = null;
    }
    
    private native int ulcGetColumnCount(  ) throws ULjException;
    private native short ulcGetDomainType( int position ) throws ULjException;
    private native short ulcGetDomainPrecision( int position ) throws ULjException;
    private native short ulcGetDomainScale( int position ) throws ULjException;
    private native short ulcGetDomainSize( int position ) throws ULjException;
    public native String ulcGetAliasName( int position ) throws ULjException;
    public native String ulcGetCorrelationName( int position ) throws ULjException;
    public native String ulcGetDomainName( int position ) throws ULjException;
    public native String ulcGetQualifiedName( int position ) throws ULjException;
    public native String ulcGetWrittenName( int position ) throws ULjException;
    public native int getOrdinal( String column ) throws ULjException;
    public native String ulcGetTableColumnName( int position ) 
        throws ULjException;
    public native String ulcGetTableName( int position ) throws ULjException;
    private native void ulcClose(  ) throws ULjException;
    private native int ulcReadColumnBytes( int ordinal, byte[] bytes, 
                                           int off, int maxlen )
        throws ULjException;
    
    /**
     * Turns a ULjException into an IOException that carries only the message, for callers
     * restricted to IOException such as InputStream or Reader read methods. The return value is
     * whatever count ulcReadColumnBytes gives.
     */
    int readColumnBytes( int ordinal, byte[] bytes, int off, int maxlen )
        throws IOException
    {
        try {
            return ulcReadColumnBytes( ordinal, bytes, off, maxlen );
        } catch ( ULjException ex ) { throw new IOException( ex.getMessage(  ) );
        }
    }
    
    /**
     * These package-private accessors serve JniResultSetMetadata, and each runs verifyObjectAlive
     * before its native call.
     */
    int getColumnCount(  ) throws ULjException
    { this.verifyObjectAlive(  ); return ulcGetColumnCount(  ); }
    
    short getDomainType( int position ) throws ULjException 
    { this.verifyObjectAlive(  ); return ulcGetDomainType( position ); }
    
    short getDomainPrecision( int position ) throws ULjException
    { this.verifyObjectAlive(  ); return ulcGetDomainPrecision( position ); }
    
    short getDomainScale( int position ) throws ULjException
    { this.verifyObjectAlive(  ); return ulcGetDomainScale( position ); }
       
    /**
     * The native size is a short and is widened to int here.
     */
    int getDomainSize( int position ) throws ULjException
    { this.verifyObjectAlive(  ); return ulcGetDomainSize( position ); }
    
    /**
     * The name getters below turn an empty native string into null and pass a null or non-empty
     * name through unchanged. getDomainName returns the native value as it is.
     */
    String getQualifiedName( int position ) throws ULjException 
    { 
        this.verifyObjectAlive(  );
        final String name = ulcGetQualifiedName( position );
        if ( name == null || name.length(  ) != 0 ) { return name; }
        return null;
    }
    String getWrittenName( int position ) throws ULjException
    { 
        this.verifyObjectAlive(  );
        final String name = ulcGetWrittenName( position );
        if ( name == null || name.length(  ) != 0 ) { return name; }
        return null;
    }

    String getAliasName( int position ) throws ULjException 
    { 
        this.verifyObjectAlive(  );
        final String name = ulcGetAliasName( position );
        if ( name == null || name.length(  ) != 0 ) { return name; }
        return null;
    }
    
    String getCorrelationName( int position ) throws ULjException 
    { 
        this.verifyObjectAlive(  );
        final String name = ulcGetCorrelationName( position );
        if ( name == null || name.length(  ) != 0 ) { return name; }
        return null;
    }

    String getTableColumnName( int position ) throws ULjException 
    { 
        this.verifyObjectAlive(  );
        final String name = ulcGetTableColumnName( position );
        if ( name == null || name.length(  ) != 0 ) { return name; }
        return null;
    }
    
    String getTableName( int position ) throws ULjException
    { 
        this.verifyObjectAlive(  );
        final String name = ulcGetTableName( position );
        if ( name == null || name.length(  ) != 0 ) { return name; }
        return null;
    }
    
    String getDomainName( int position ) throws ULjException
    {
        this.verifyObjectAlive(  );
        return ulcGetDomainName( position );
    }
    
    /**
     * Must be called before close, which dereferences this field.
     */
    void setPreparedStatement( JniPreparedStatement prepstmt )
    { _prep_stmt = prepstmt; }
    
    /**
     * The owning statement, which is notified on close and then cleared.
     */
    private JniPreparedStatement _prep_stmt;
    /**
     * Filled lazily by getResultSetMetadata and not reset afterwards.
     */
    private JniResultSetMetadata _metadata;
}
