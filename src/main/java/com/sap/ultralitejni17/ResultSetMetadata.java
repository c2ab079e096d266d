/*
 * Describes the columns of a ResultSet, which returns it from getResultSetMetadata. Apart from
 * getColumnCount, every method takes a column number and reports a name, domain name and type,
 * size, scale or precision.
 */
package com.sap.ultralitejni17;

public interface ResultSetMetadata {
	int getColumnCount()throws ULjException;
	String getAliasName(int columnNumber)throws ULjException;
	String getCorrelationName(int columnNumber)throws ULjException;
	String getDomainName(int columnNumber)throws ULjException;
	short getDomainType(int columnNumber)throws ULjException;
	int getDomainSize(int columnNumber)throws ULjException;
	int getDomainScale(int columnNumber)throws ULjException;
	int getDomainPrecision(int columnNumber)throws ULjException;
	String getTableColumnName(int columnNumber)throws ULjException;
	String getTableName(int columnNumber)throws ULjException;
	String getWrittenName(int columnNumber)throws ULjException;
	String getQualifiedName(int columnNumber)throws ULjException;

}
