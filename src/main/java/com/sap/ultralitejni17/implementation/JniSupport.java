/*
 * Static argument checks that report a failure through JniException.throwException with an SQL
 * code, passing p_key to identify the bad parameter where one is given.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.SQLCode;
import com.sap.ultralitejni17.ULjException;

final class JniSupport {

    /**
     * Null reports cannot-be-null, empty reports invalid parameter, and over 128 characters
     * reports too long along with the identifier itself; 128 passes and 129 fails.
     */
    static String validateIdentifier(int p_key, String p_identifier) throws ULjException {
	verifyParameterNotNullOrEmpty(p_key, p_identifier);
	if (p_identifier.length() > 128) {
	    JniException.throwException(SQLCode.SQLE_IDENTIFIER_TOO_LONG, p_identifier);
	}
	return p_identifier;
    }

    static void verifyNotZero(int p_key, int p_input) throws ULjException {
	if (p_input == 0) {
	    JniException.throwException(SQLCode.SQLE_INVALID_PARAMETER, p_key);
	}
    }

    static void verifyObjectAlive(Object p_object) throws ULjException {
	if (p_object == null) {
	    JniException.throwException(SQLCode.SQLE_ULTRALITE_OBJ_CLOSED);
	}
    }

    static void verifyParameterNotNull(int p_key, Object p_input) throws ULjException {
	if (p_input == null) {
	    JniException.throwException(SQLCode.SQLE_PARAMETER_CANNOT_BE_NULL, p_key);
	}
    }

    static void verifyParameterNotNullOrEmpty(int p_key, String p_input) throws ULjException {
	verifyParameterNotNull(p_key, p_input);
	verifyNotZero(p_key, p_input.length());
    }
}
