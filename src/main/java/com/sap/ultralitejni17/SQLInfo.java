package com.sap.ultralitejni17;

/**
 * Returns information about the errors that occurred. This provides
 * information about the error code, error message, and any parameters
 * included in the error message.
 */
public interface SQLInfo {
    /**
     * Returns the signed, integer error code.
     * @see com.sap.ultralitejni17.SQLCode
     */
    int getSQLCode();
    
    /**
     * Returns the text description for the SQL error code.
     */
    String getMessage();
    
    /**
     * Returns the number of error message parameters.
     */
    short getParameterCount();
    
    /**
     * Returns the specified parameter from the message. If there is 
     * no such parameter, then null is returned.
     */
    String getParameter(short idx);

    /**
     * Returns the number of errors that occurred.
     */
    int getSQLCount();
}
