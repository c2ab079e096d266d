package com.sap.ultralitejni17;

/**
 * This interface is used to read and write UUID database columns.
 * <p><blockquote><pre>
 * UUIDValue first_uuid, second_uuid, third_uuid;
 * String str;
 * 
 * // read the value from the database into a string.
 * str = first_uuid.getString();
 * first_uuid.set(str);
 * 
 * second_uuid.setNull();
 * second_uuid.set("A6AE381A-E8E5-431D-9A3B-A7D3C7C186D0");
 * 
 * // add a value to the database
 * str = java.util.UUID.randomUUID().toString();
 * third_uuid.set(str); 
 * </pre></blockquote>
 *
 */
public interface UUIDValue {

    /**
     * Checks if the UUID is null.
     *
     * @return true if the UUID is null.
     */
    public boolean isNull();

    /**
     * Sets the UUID value to null.
     * @throws com.sap.ultralitejni17.ULjException
     */
    public void setNull() throws ULjException;

    /**
     * Sets the UUID value.
     * @param str The UUID value
     * @throws com.sap.ultralitejni17.ULjException
     */
    public void set(String str) throws ULjException;

    /**
     * Returns the string representation of the UUID.
     * @throws com.sap.ultralitejni17.ULjException
     */
    public String getString() throws ULjException;
}
