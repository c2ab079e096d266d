/*
 * Decimal value created through Connection.createDecimalNumber with a given precision and scale.
 * It is set from a string, read back as a string, and can hold null.
 */
package com.sap.ultralitejni17;

public interface DecimalNumber {
	/**
	 *设置为DECIMAL类型的空值
	 */
	void setNull()throws ULjException;
	void set(String value)throws ULjException;
	String getString()throws ULjException;
	DecimalNumber add(DecimalNumber op1, DecimalNumber op2)throws ULjException;
	DecimalNumber subtract(DecimalNumber op1, DecimalNumber op2)throws ULjException;
	DecimalNumber multiply(DecimalNumber op1, DecimalNumber op2)throws ULjException;
	DecimalNumber divide(DecimalNumber op1, DecimalNumber op2)throws ULjException;
	/**
	 * Null is checked here because getString alone cannot be relied on to signal it.
	 */
	boolean isNull();
}
