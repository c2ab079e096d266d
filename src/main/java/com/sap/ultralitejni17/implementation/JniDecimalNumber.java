/*
 * Wraps a decimal value with fixed precision and scale. The constructor checks the bounds, sizes a
 * byte buffer and sets a null flag. Parsing, formatting and arithmetic are native methods, and
 * toString relies on getString.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.DecimalNumber;
import com.sap.ultralitejni17.SQLCode;
import com.sap.ultralitejni17.ULjException;

final class JniDecimalNumber implements DecimalNumber {
	private short _prec;

	private short _scale;

	private byte[] _value;

	private boolean _is_null;

	JniDecimalNumber(int precision, int scale) throws ULjException {
		// Precision must be 1 to 255 and scale 0 to precision; for example, (10, 2) is accepted
		// and (5, 6) throws.
		if (precision > 255 || precision < 1 || scale > precision || scale < 0) {
			JniException.throwException(SQLCode.SQLE_INVALID_PARAMETER);
		}
		_prec = (short) precision;
		_scale = (short) scale;
		// The buffer is precision plus two bytes, so 12 bytes for precision 10.
		_value = new byte[precision + 2];
		// New numbers start out null.
		_is_null = true;
	}

	public boolean isNull() {
		return _is_null;
	}

	public native void set(String decimal) throws ULjException;

	public native String getString() throws ULjException;

	public void setNull() throws ULjException {
		// Only the flag changes; the buffer keeps its bytes.
		_is_null = true;
	}

	public native DecimalNumber add(DecimalNumber decimal1, DecimalNumber decimal2) throws ULjException;

	public native DecimalNumber multiply(DecimalNumber decimal1, DecimalNumber decimal2) throws ULjException;

	public native DecimalNumber subtract(DecimalNumber decimal1, DecimalNumber decimal2) throws ULjException;

	public native DecimalNumber divide(DecimalNumber decimal1, DecimalNumber decimal2) throws ULjException;

	/**
	 * Falls back to the Object string when getString throws, so toString never throws a
	 * ULjException.
	 */
	public String toString() {
		String str;
		try {
			str = getString();
		} catch (ULjException ex) {
			str = super.toString();
		}
		return str;
	}
}
