/*
 * Base settings that every configuration shares; its setters return the Configuration, so calls
 * can be chained.
 */
package com.sap.ultralitejni17;

public interface Configuration {
	int getPageSize();
	Configuration setPageSize(int size) throws ULjException;
	String getDatabaseName();
	Configuration setDatabaseName(String name) throws ULjException;
    Configuration setPassword(String password) throws ULjException;
}
