/*
 * Compiled SQL statement returned by Connection.prepareStatement. Parameters are bound by number
 * or by name through the typed set overloads, setNull, or a blob output stream or clob writer.
 * execute or executeQuery then runs the statement. hasResultSet, getResultSet and getUpdateCount
 * read what a run produced, while getParameterCount and getParameterType describe the parameters.
 */
package com.sap.ultralitejni17;

import java.io.OutputStream;
import java.io.Writer;
import java.util.Date;

public interface PreparedStatement {
	boolean execute()throws ULjException;
	ResultSet executeQuery()throws ULjException;
	void close()throws ULjException;
	void set(int parameterNumber, boolean y)throws ULjException;
	void set(int parameterNumber, byte[] y)throws ULjException;
	void set(int parameterNumber, double y)throws ULjException;
	void set(int parameterNumber, float y)throws ULjException;
	void set(int parameterNumber, int y)throws ULjException;
	void set(int parameterNumber, long y)throws ULjException;
	void set(int parameterNumber, DecimalNumber y)throws ULjException;
	void set(int parameterNumber, UUIDValue y)throws ULjException;
	void set(int parameterNumber, String y)throws ULjException;
	void set(int parameterNumber, Date y)throws ULjException;
	/**
	 * Large binary or text parameters are written through a stream instead of being passed as a
	 * single array or string.
	 */
	OutputStream getBlobOutputStream( int parameterNumber)throws ULjException;
	OutputStream getBlobOutputStream(String parameterName)throws ULjException;
	Writer getClobWriter(int parameterNumber)throws ULjException;
	Writer getClobWriter(String parameterName)throws ULjException;
	void setNull(int parameterNumber)throws ULjException;
	void setNull(String name)throws ULjException;
	/**
	 * The name-based overloads mirror the numbered ones; getOrdinal gives the number that a name
	 * stands for.
	 */
	void set(String name, boolean y)throws ULjException;
	void set(String name, byte[] y)throws ULjException;
	void set(String name, double y)throws ULjException;
	void set(String name, float y)throws ULjException;
	void set(String name, int y)throws ULjException;
	void set(String name, long y)throws ULjException;
	void set(String name, DecimalNumber y)throws ULjException;
	void set(String name, UUIDValue y)throws ULjException;
	void set(String name, String y)throws ULjException;
	void set(String name, Date y)throws ULjException;
	int getUpdateCount()throws ULjException;
	/**
	 * Translates a parameter name into the number that the int-indexed overloads take.
	 */
	int getOrdinal(String parameterName)throws ULjException;
	boolean hasResultSet()throws ULjException;
	ResultSet getResultSet()throws ULjException;
	/**
	 * getPlanTree and getPlan both return the statement's plan as text.
	 */
	String getPlanTree()throws ULjException;
	String getPlan()throws ULjException;
	short getParameterCount()throws ULjException;
	short getParameterType(int parameterNumber) throws ULjException;
}
