/*
 * Cursor over query rows, obtained from PreparedStatement.executeQuery or getResultSet.
 * Positioning methods such as beforeFirst, first, next, previous and relative move the cursor, and
 * each returns a boolean. Typed getters read one column of the current row by number or by name.
 * Large values are read through input streams and readers. getOrdinal turns a column name into its
 * number, and getResultSetMetadata describes the columns.
 */
package com.sap.ultralitejni17;

import java.io.InputStream;
import java.io.Reader;
import java.util.Date;

/**
 * JDBC接口设计风格，API基础类 
 *
 */
public interface ResultSet {
	boolean beforeFirst()throws ULjException;
	boolean first()throws ULjException;	
	boolean afterLast()throws ULjException;
	boolean last()throws ULjException;
	boolean next()throws ULjException;
	boolean previous()throws ULjException;
	boolean relative(int offset)throws ULjException;
	/**
	 * Every typed getter comes as a pair, one taking a column number and one taking a column name.
	 */
	boolean getBoolean(int columnNumber)throws ULjException;
	boolean getBoolean(String columnName)throws ULjException;
	byte[] getBytes(int columnNumber)throws ULjException;
	byte[] getBytes(String columnName)throws ULjException;
	double getDouble(int columnNumber)throws ULjException;
	double getDouble(String columnName)throws ULjException;
	float getFloat(int columnNumber)throws ULjException;
	float getFloat(String columnName)throws ULjException;
	/**
	 * Primitive getters such as getInt cannot return null, so isNull is the way to tell a null
	 * column from zero or false.
	 */
	int getInt(int columnNumber)throws ULjException;
	int getInt(String columnName)throws ULjException;
	long getLong(int columnNumber)throws ULjException;
	long getLong(String columnName)throws ULjException;
	DecimalNumber getDecimalNumber(int columnNumber)throws ULjException;
	DecimalNumber getDecimalNumber(String columnName)throws ULjException;
	UUIDValue getUUIDValue(int columnNumber)throws ULjException;
	UUIDValue getUUIDValue(String columnName)throws ULjException;
	String getString(int columnNumber)throws ULjException;
	String getString(String columnName)throws ULjException;
	Date getDate(int columnNumber)throws ULjException;
	Date getDate(String columnName)throws ULjException;
    int getSize(int columnNumber)throws ULjException;
    int getSize(String columnName)throws ULjException;
	/**
	 * Large binary or text columns can be read incrementally instead of being loaded whole with
	 * getBytes or getString.
	 */
	InputStream getBlobInputStream(int columnNumber)throws ULjException;
	InputStream getBlobInputStream(String columnName)throws ULjException;
	Reader getClobReader(int columnNumber)throws ULjException;
	Reader getClobReader(String columnName)throws ULjException;
	/**
	 * Use isNull before a primitive getter whenever the column may be null.
	 */
	boolean isNull(int columnNumber)throws ULjException;
	boolean isNull(String columnName)throws ULjException;
	/**
	 * Returns the column number that the int-indexed getters and the metadata methods take.
	 */
	int getOrdinal(String columnName)throws ULjException;
	ResultSetMetadata getResultSetMetadata()throws ULjException;
	long getRowCount(long maxCount)throws ULjException;
	void close()throws ULjException;
}
