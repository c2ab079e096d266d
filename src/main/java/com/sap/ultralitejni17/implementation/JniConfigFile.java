package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.ConfigFile;
import com.sap.ultralitejni17.ConfigPersistent;
import com.sap.ultralitejni17.Configuration;
import com.sap.ultralitejni17.ULjException;

/** 
 * Configuration information for connecting to a Sybase<reg/> UltraLite<tm/>
 * database file.
 */
public class JniConfigFile implements ConfigFile
{
    static final byte ENCRYPTION_NONE = 0;
    static final byte ENCRYPTION_OBFUSCATE = 1;
    static final byte ENCRYPTION_AES_DB = 2;

    String _db_name;
    int _cache_size;
    int _page_size;
    protected String _user_name;
    protected String _password;
    protected String _database_key;
    protected String _connection_string;
    protected String _creation_string;
    int _num_connections;
    byte _encryption_type;

    /**
     * A zero value is treated as unset and writes nothing, so a cache or page size of 0 is left
     * out of the string.
     */
    protected static void buildStringParameter(final StringBuffer buffer, final String key, final int value)
    {
        if (value != 0)
        {
            if(key != null)
            {
                buffer.append(key);
            }
            buffer.append(value);
        }
    }

    /**
     * A null value is left out entirely, key included; an empty string still writes its key.
     */
    protected static void buildStringParameter(final StringBuffer buffer, final String key, final String value)
    {
        if (value != null)
        {
            if(key != null)
            {
                buffer.append(key);
            }
            buffer.append(value);
        }
    }
    
    String buildConnectionString()
    {
        final StringBuffer retVal = new StringBuffer();
        
        // Extra parameters come first with no separator, and each later pair adds its own leading
        // semicolon; e.g. a user "dba" with no other settings gives ";UID=dba".
        buildStringParameter(retVal, null,       _connection_string); 
        // Goes through buildFilePath so subclasses can change how the file path is resolved.
        buildStringParameter(retVal, ";DBF=",    buildFilePath()); 
        buildStringParameter(retVal, ";UID=",    _user_name); 
        buildStringParameter(retVal, ";PWD=",    _password); 
        buildStringParameter(retVal, ";DBKEY=",  _database_key); 
        buildStringParameter(retVal, ";CACHE_SIZE=",  _cache_size); 

        return retVal.toString();
    }
    
    String buildCreationString()
    {
        final StringBuffer retVal = new StringBuffer();
        
        if (_creation_string != null)
        {
            buildStringParameter(retVal, null,       _creation_string); 
        }
        buildStringParameter(retVal, ";PAGE_SIZE=",   _page_size); 
        if (_encryption_type == ENCRYPTION_OBFUSCATE)
        {
            buildStringParameter(retVal, ";OBFUSCATE=", 1);
        }

        return retVal.toString();
    }
    
    protected String buildFilePath()
    {
        return _db_name;
    }

    /**
     * Has an effect only after AES encryption was chosen; other encryption types do nothing here.
     */
    void enableEncryption() throws ULjException
    {
        if (_encryption_type == ENCRYPTION_AES_DB)
            JniDbMgr.enableAesDb();          
    }

    /**
    * Constructs a config file with the specified file name.
    * 
    * @param dbName database filename
    */
    public JniConfigFile (String dbName) throws ULjException
    {
        setDatabaseName (dbName);
    }

    /** 
     *  Set the user name for authentication with the database.
     *
     * @param userName the user name to use for database connection
     */
    public void setUserName(String userName)
    {
        _user_name = userName;
    }

    /**
     *  Get the user name for authentication with the database.
     *
     * @return the user name to use for database connection
     */
    public String getUserName()
    {
        return _user_name;
    }


    /** 
     *  Set a key for the Sybase<reg/> UltraLite<tm/> database.
     *  
     * @param databaseKey the database key
     */
    public void setDatabaseKey(String databaseKey)
    {
        _database_key = databaseKey;
    }

    /**
     *  Get the database key used for authentication.
     *
     * @return the database key
     */
    public String getDatabaseKey()
    {
        return _database_key;
    }

    /**
     * Gets the cache size to use for database connection.
     *
     * @return the cache size to use for database connection
     */
    public final int getCacheSize()
    {
        return _cache_size;
    }

    /**
     * Sets the database file name.
     * 
     * @param dbName the database file name.
     */
    public final Configuration setDatabaseName(String dbName)
        throws ULjException
    {
        _db_name = dbName;
        return this;
    }

    /**
    * Gets the database file name.
    * 
    *
    * @return the database file name
    */
    public final String getDatabaseName()
    {
        return _db_name;
    }

    /**
     * Sets the password for authentication with the database.
     *
     * @param password the password for authentication
     */
    public final Configuration setPassword(String password)
        throws ULjException
    {
        _password = password;
        return this;
    }

    /**
     *  Get the user password for authentication with the database.
     *
     * @return the password for authentication
     */
    final String getPassword()
    {
        return _password;
    }

    /**
     * Sets the page size used when creating Sybase<reg/> UltraLite<tm/>
     * database file
     * 
     * @param pageSize the page size to use for database connection in bytes
     */
    public final Configuration setPageSize(int pageSize)
        throws ULjException
    {
        _page_size = pageSize;
        return this;
    }

    /**
    * Gets the page size used when creating Sybase<reg/> UltraLite<tm/>
    * database file
    * 
    * 
    *
    * @return the page size used for database connection in bytes
    */
    public final int getPageSize()
    {
        return _page_size;
    }

    /**
     * Set the cache size to use for database connection.
     *
     * @param cacheSize the cache size in bytes
     */
    public final ConfigPersistent setCacheSize(int cacheSize)
        throws ULjException
    {
        _cache_size = cacheSize;
        return this;
    }

    /** 
     * Set extra connection string parameters, placed at the start of the
     * built connection string.
     */
    public void setConnectionString(String connectionString)
    {
        _connection_string = connectionString;
    }
    

    /** 
     * Get the extra connection string parameters.
     */
    public String getConnectionString()
    {
        return _connection_string;
    }


    /**
     * Returns the previously set creation string.
     */
    public String getCreationString()
    {
        return _creation_string;
    }

    /**
     * Set parameters during Sybase<reg/> UltraLite<tm/>
     * database file creation.
     */
    public void setCreationString(String creationString)
    {
        _creation_string = creationString;
    }

    /** 
     *  Set the encryption key for the database. This is the same value
     *  as the database key.
     *
     * @param encryptionKey The new database encryption key
     */
    public void setEncryptionKey(String encryptionKey)
    {
        // Shares its field with the database key, so setting either replaces the other.
        _database_key = encryptionKey;
    }
    
    /**
     * Gets the encryption key for the database.
     *
     * @return the encryption key 
     */
    public String getEncryptionKey()
    {
        return _database_key;
    }

    /** 
     * Enables a simple obfuscation used during database creation time. 
     */
    public void enableObfuscation()
    {
        _encryption_type = ENCRYPTION_OBFUSCATE;
    }

    /** 
     *  Enables AES database encryption of the UltraLite<tm/> database.
     */
    public void enableAesDBEncryption()
    {
        _encryption_type = ENCRYPTION_AES_DB;
    }

}
