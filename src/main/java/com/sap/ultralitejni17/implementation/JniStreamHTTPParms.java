/*
 * Holds the settings for an HTTP synchronization stream and renders them as a "stream=http{...}"
 * string through toString. appendOptions writes the host and URL suffix, then writes each
 * remaining setting only when it differs from its default. appendExtraOptions adds any free-form
 * extra text last. The HTTPS subclass reuses both methods with its own default port. Setters only
 * store values, except for the zlib window range check, the trimming of blank key names and the
 * restartable flag, which can only stay true.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.StreamHTTPParms;

class JniStreamHTTPParms extends JniStreamTCPIPParms 
    implements StreamHTTPParms
{
    /**
     * Option keys used when the stream string is rendered.
     */
    protected static String STREAM_HTTP_HOST="host";
    protected static String STREAM_HTTP_PORT="port";
    protected static String STREAM_HTTP_URL_SUFFIX="url_suffix";
    protected static String STREAM_HTTP_BUFFER_SIZE="buffer_size";
    protected static String STREAM_HTTP_TIMEOUT="timeout";
    protected static String STREAM_HTTP_UPLOAD_WIN_SIZE=
        "zlib_upload_window_size";
    protected static String STREAM_HTTP_DOWNLOAD_WIN_SIZE=
        "zlib_download_window_size";
    protected static String STREAM_HTTP_E2EE_PUBLIC_KEY=
        "e2ee_public_key";
    
    /**
     * Defaults that appendOptions compares against to decide whether an option is written.
     */
    private static final int DEFAULT_BUFFER_SIZE = 4096;
    private static final int DEFAULT_PORT = 80;
    private static final int DEFAULT_TIMEOUT = 240;

    /* 
     * Liveness timeout; written to the stream options only when it differs
     * from DEFAULT_TIMEOUT.
     */
    int _liveness_timeout;

    JniStreamHTTPParms() { this( DEFAULT_PORT ); }
    
    JniStreamHTTPParms( int default_port )
    {
        // The default port is kept separately so that appendOptions can tell a chosen port from
        // the stream's default, which is 80 here and 443 in the HTTPS subclass.
        _default_port = default_port;
        _port = default_port;
        _output_buffer_size = DEFAULT_BUFFER_SIZE;
        _zlib_compression = false;
        // -1 marks a window size as unset, so no option is written for it.
        _zlib_download_window_size = -1;
        _zlib_upload_window_size = -1;
        _e2ee_public_key_file = null;
        _extra_parms = null;
        // The starting value of 100 differs from DEFAULT_TIMEOUT of 240. A new object therefore
        // writes the timeout option with 100 unless setLivenessTimeout(240) is called.
        _liveness_timeout = 100;
    }
    
    protected void appendExtraOptions( StringBuffer buffer )
    {
        // The extra text is joined after a ';' without escaping, so it appears inside the braces
        // after the regular options.
        if ( _extra_parms != null ) {
            buffer.append( ';' );
            buffer.append( _extra_parms );
        }
    }
    
    protected void appendOptions( StringBuffer buffer )
    {
        JniSyncProfile.appendStringOption( buffer, STREAM_HTTP_HOST,
                                           getHost() );
        JniSyncProfile.appendStringOption( buffer, STREAM_HTTP_URL_SUFFIX,
                                           getURLSuffix() );
        // only necessary to supply if it does not use the default value
        // on the server
        if ( _output_buffer_size != DEFAULT_BUFFER_SIZE ) {
            JniSyncProfile.appendIntOption( buffer,
                                            STREAM_HTTP_BUFFER_SIZE,
                                            getOutputBufferSize() );
        }

        // It is only necessary to set the timeout to a non-default value.
        if ( _liveness_timeout != DEFAULT_TIMEOUT ) {
            JniSyncProfile.appendIntOption( buffer, STREAM_HTTP_TIMEOUT,
                                            _liveness_timeout );
        }

        // With a default port of 80, setPort(8080) writes the port option and setPort(80) writes
        // nothing.
        if ( _port != _default_port ) {
            JniSyncProfile.appendIntOption( buffer, STREAM_HTTP_PORT,
                                            getPort() );
        }
        if ( _zlib_compression ) {
            // The compression option is written as literal text that carries its own trailing ';'.
            buffer.append( "compression=zlib;" );
            // Window sizes are written only while compression is on. Sizes set while it is off are
            // kept but not rendered.
            if ( _zlib_download_window_size != -1 ) {
                JniSyncProfile.appendIntOption( buffer,
                                                STREAM_HTTP_DOWNLOAD_WIN_SIZE,
                                                _zlib_download_window_size );
            }
            if ( _zlib_upload_window_size != -1 ) {
                JniSyncProfile.appendIntOption( buffer,
                                                STREAM_HTTP_UPLOAD_WIN_SIZE,
                                                _zlib_upload_window_size );
            }
        }        
        if ( _e2ee_public_key_file != null ) {
            JniSyncProfile.appendStringOption ( buffer, STREAM_HTTP_E2EE_PUBLIC_KEY,
                    getE2eePublicKey() );
        }
    }
    
    public final String getE2eePublicKey( )
    {
        return _e2ee_public_key_file;
    }
    
    public String getExtraParameters()
    {
        return _extra_parms;
    }
    
    public String getHost() { return _host; }
    
    public int getOutputBufferSize() { return _output_buffer_size; }
    
    public int getPort() { return _port; }
    
    public String getURLSuffix() { return _url_suffix; }
    
    /**
     * Always true, and setRestartable accepts only true.
     */
    public boolean isRestartable() { return true; }
    
    public void setE2eePublicKey( final String e2ee_public_key_file )
    {
        _e2ee_public_key_file = e2ee_public_key_file;
    
        // A blank or whitespace-only key name is stored as null, so appendOptions leaves the
        // option out.
        if ( _e2ee_public_key_file != null ) {
            _e2ee_public_key_file = _e2ee_public_key_file.trim();
            if ( _e2ee_public_key_file.length() == 0 )
                _e2ee_public_key_file = null;
        }
    }
    
    public void setExtraParameters( String parms )
    {
        // Each call replaces the earlier parameters; null clears them.
        _extra_parms = parms;
    }
    
    public void setHost( String host )
    {
        _host = host;
    }

    protected void setLivenessTimeout( int timeout )
    { _liveness_timeout = timeout; }
    
    public void setOutputBufferSize( int buffer_size )
    { 
        _output_buffer_size = buffer_size;
    }
    
    public void setPort( int port ) { _port = port; }
    
    public void setRestartable( boolean value )
    { 
        if ( !value )
            throw new IllegalArgumentException(  );
    }
    
    public void setURLSuffix( String suffix )
    {
        _url_suffix = suffix;
    }
    
    public void setZlibCompression( boolean enable )
    {
        _zlib_compression = enable;
        // Enabling compression fills any unset window size with 12. Disabling it keeps the sizes
        // for a later enable.
        if ( enable ) {
            // unset window sizes default to 12
            if ( _zlib_download_window_size == -1 )
                _zlib_download_window_size = 12;
            if ( _zlib_upload_window_size == -1 )
                _zlib_upload_window_size = 12;
        }
    }
    
    public void setZlibDownloadWindowSize( int size )
    { 
        // Accepts 0 or any value from 9 through 15. Because 0 is not the unset marker -1, a size
        // of 0 is written once compression is on.
        if ( size != 0 && ( 9 > size || size > 15 ) )
            throw new IllegalArgumentException(  );
        _zlib_download_window_size = size;
    }
    
    public void setZlibUploadWindowSize( int size )
    {
        if ( size != 0 && ( 9 > size || size > 15 ) )
            throw new IllegalArgumentException(  );
        _zlib_upload_window_size = size;
    }
    
    /**
     * The regular options come first and the extra parameters after them, all inside one pair of
     * braces.
     */
    public String toString()
    {
        final StringBuffer buffer = new StringBuffer(120);
        buffer.append( "stream=http{" );
        appendOptions( buffer );
        appendExtraOptions( buffer );
        buffer.append( '}' );
        return buffer.toString(  ); 
    }
    
    public boolean zlibCompressionEnabled() { return _zlib_compression; }

    private String _host;
    private int _port;
    private int _default_port;
    private String _url_suffix;
    private String _e2ee_public_key_file;
    private int _output_buffer_size;
    private boolean _zlib_compression;
    private int _zlib_download_window_size;
    private int _zlib_upload_window_size;
    private String _extra_parms;
}
