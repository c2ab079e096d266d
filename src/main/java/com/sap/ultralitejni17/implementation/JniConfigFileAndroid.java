package com.sap.ultralitejni17.implementation;

import android.content.Context;

import com.sap.ultralitejni17.ConfigFileAndroid;
import com.sap.ultralitejni17.ULjException;

/** 
 * Implements the ConfigFileAndroid interface for Java<tm/> applications on
 * Android<tm/> platform.
 */
public final class JniConfigFileAndroid 
    extends JniConfigFile
    implements ConfigFileAndroid
{
    private Context _context;

    /**
     * Constructs a config file with the specified file name.
     * A relative name is resolved against the application's data directory.
     * 
     * @param dbName the database file name.
     * @param context the application context
     */
    public JniConfigFileAndroid(final String dbName, Context context) 
        throws ULjException
    {
        super(dbName);
        _context = context;
    }

    /**
     * Absolute names are used as given; a relative name is placed under the application's data
     * directory, e.g. "my.udb" becomes dataDir + "/my.udb".
     */
    protected String buildFilePath()
    {
        final String separator = System.getProperty("file.separator");
        // Throws NullPointerException if the database name is null.
        return _db_name.startsWith(separator)
            ? _db_name 
            : _context.getApplicationInfo().dataDir + separator + _db_name;
    }
    
    protected Context getContext()
    {
        return _context;
    }
}
