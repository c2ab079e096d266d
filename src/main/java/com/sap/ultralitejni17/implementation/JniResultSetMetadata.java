/*
 * Exposes column metadata by forwarding every call to the package-private getters of one
 * JniResultSet, which creates and caches this object in getResultSetMetadata. It keeps no state
 * apart from that reference. Each call therefore reaches the result set again and goes through its
 * verifyObjectAlive check.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.ResultSetMetadata;
import com.sap.ultralitejni17.ULjException;

final class JniResultSetMetadata implements ResultSetMetadata
{
    JniResultSetMetadata( JniResultSet result_set )
    { _result_set = result_set; }
    
    public int getColumnCount(  ) throws ULjException
    { return _result_set.getColumnCount(  ); }
    
    public String getAliasName( int column_position ) throws ULjException
    { return _result_set.getAliasName( column_position ); }
    
    public String getCorrelationName( int column_position ) throws ULjException
    { return _result_set.getCorrelationName( column_position ); }
    
    public String getDomainName( int column_position ) throws ULjException
    { return _result_set.getDomainName( column_position ); }
    
    /**
     * Precision and scale arrive as short values and are widened to int for this interface.
     */
    public int getDomainPrecision( int column_position ) throws ULjException
    { return _result_set.getDomainPrecision( column_position ); }
    
    public int getDomainScale( int column_position ) throws ULjException
    { return _result_set.getDomainScale( column_position ); }
    
    public int getDomainSize( int column_position ) throws ULjException
    { return _result_set.getDomainSize( column_position ); }
    
    public short getDomainType( int column_position ) throws ULjException
    { return _result_set.getDomainType( column_position ); }
    
    /**
     * The name getters return null where the native name is an empty string.
     */
    public String getQualifiedName( int column_position ) throws ULjException
    { return _result_set.getQualifiedName( column_position ); }
    
    public String getTableColumnName( int column_position )
        throws ULjException
    { return _result_set.getTableColumnName( column_position ); }
    
    public String getTableName( int column_position ) throws ULjException
    { return _result_set.getTableName( column_position ); }

    public String getWrittenName( int column_position ) throws ULjException
    { return _result_set.getWrittenName( column_position ); }
    
    private JniResultSet _result_set;
}
