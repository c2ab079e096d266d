package com.sap.ultralitejni17;

/**
 * The base class of all SQL errors and warnings. Contains an SQL error
 * code, a description, and SQL specific information, if applicable. 
 *
 */
public abstract class ULjException extends Exception implements SQLCode {

    /**
     * Returns the error code. The specified code can match one from the <code>SQLCode</code> static fields.
     */
    public abstract int getErrorCode();

    /**
     * Protected, so only subclasses can build one; the reason text becomes the standard Exception
     * message.
     */
    protected ULjException(String reason) {
        super(reason);
    }

    /**
     * Returns the actual error condition from the underlying database.
     */
    public abstract ULjException getCausingException();

    /**
     * Returns the number of text parameters in the error message.
     * 
     * @return The number of text parameters.
     */
    public abstract short getParameterCount();

    /**
     * Returns the specified text parameter.
     *
     * @param idx The parameter index.
     * @return The text parameter.
     */
    public abstract String getParameter(short idx);
    
    /**
     * Returns the offset in characters from the start of the string of the source
     * of the error. 
     */
    public abstract int getSqlOffset();
}
