/*
 * Adds settings for a stored database: keys and encryption mode, user name, cache size, and the
 * connection and creation strings.
 */
package com.sap.ultralitejni17;

public interface ConfigPersistent extends Configuration {
	String getEncryptionKey();
	void setEncryptionKey(String value);
	void setUserName(String name);
	String getUserName();
	int getCacheSize();
	/**
	 * Returns the ConfigPersistent itself, so setter calls can be chained.
	 */
	ConfigPersistent setCacheSize(int size) throws ULjException;
	void enableObfuscation();
	void enableAesDBEncryption();
	void setConnectionString(String value);
	String getConnectionString();
	void setCreationString(String value);
	String getCreationString();
	void setDatabaseKey(String value);
	String getDatabaseKey();
}
