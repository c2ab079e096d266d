package com.sap.ultralitejni17;

/**
 * Returns the information about Ultralite events. 
 *
 */
public interface ULjEvent {

    /**
     * Event type for the event triggered when a row is inserted, updated, or deleted. 
     */
    short TABLE_MODIFIED_EVENT = 1;

    /**
     * Event type for the event triggered when the connection is committed. 
     */
    short COMMIT_EVENT = 2;

    /**
     * Event type for the event triggered when synchronization completes. 
     */
    short SYNC_COMPLETE_EVENT = 3;

    /**
     * Return the event type.
     */
    short getType();

    /**
     * Obtain event parameter information. 
     * <p> <code>String property = ev.getParameter(parameterName);</code>
     * @param parameterName The name of the parameter.
     * @return The event parameter for the property parameterName.
     * @throws com.sap.ultralitejni17.ULjException
     */
    String getParameter(String parameterName) throws ULjException;
}
