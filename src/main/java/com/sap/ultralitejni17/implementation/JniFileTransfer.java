/*
 * Moves one file between the local device and a server over an HTTP, HTTPS, TCP/IP or TLS stream
 * through the native transferFile method. The constructors and setters fill fields that parmString
 * joins into a single option string. Each upload or download method collects trusted certificates
 * for HTTPS and TLS, calls the native transfer, and passes the boolean result to checkResult.
 * checkResult reads the auth status and stream-error fields and turns a failed transfer into a
 * ULjException.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.FileTransfer;
import com.sap.ultralitejni17.FileTransferProgressData;
import com.sap.ultralitejni17.FileTransferProgressListener;
import com.sap.ultralitejni17.SQLCode;
import com.sap.ultralitejni17.StreamTCPIPParms;
import com.sap.ultralitejni17.SyncParms;
import com.sap.ultralitejni17.SyncResult;
import com.sap.ultralitejni17.ULjException;

public class JniFileTransfer implements FileTransfer {
 
/////////////////////////////////////////////////////////////////////// Variables
//
	String               _serverFileName;
	String               _localPath;
	String               _localFileName;
	String               _encryptionKey;
	String               _remoteKey;
	String               _userName;
	String               _password;
	String               _version;
	String               _authParms;
	/**
	 * Split form of _authParms, built by setAuthenticationParms; parmString writes one
	 * auth_parms.N entry for each element.
	 */
	String[]             _authParmsArray;
    boolean              _resume;

    /**
     * Created by the constructor from the stream argument; parmString changes its extra parameters
     * for a moment and then restores them.
     */
    StreamTCPIPParms     _streamParms;

    /**
     * Seconds. Starts at JniSyncParms.DEFAULT_TIMEOUT and is written to the option string only
     * when it differs from that value.
     */
    int                  _livenessTimeout;
    protected boolean    _transferredFile;
    /**
     * A single progress object is created per instance and passed only by the listener overloads,
     * so every transfer from this object reuses it.
     */
    protected FileTransferProgressData _data;

    /**
     * The listener given to the most recent listener overload.
     */
    protected FileTransferProgressListener _observer;

    private int          _streamErrorCode;
    private int          _systemErrorCode;
    private String       _streamErrorMessage;

    private int          _authStatus;
    private long         _authValue;
    private int          _fileAuthCode;

   /**
    * Both constructors set this to true; only when it is false does parmString add
    * reduce_observer_calls=0.
    */
   private boolean  _reduceObserverCall;
   /**
    * Kept only by the second constructor, which also places it in the stream's extra parameters.
    */
   private String   _stream_library_location;

////////////////////////////////////////////////////////////////////////// Constructor
//
	// stream: SyncParms.HTTP_STREAM, HTTPS_STREAM, TCPIP_STREAM or TLS_STREAM
	public
	JniFileTransfer(
        String      serverFileName,
        int         stream,
        String      userName,
        String      version
    )
    throws ULjException
	{
        // The setters run first, so a null user name, version or server file name throws
        // IllegalArgumentException before any stream object is created.
        this.setUserName( userName );
		this.setVersion( version );
		this.setServerFileName( serverFileName );

        // Any other stream value leaves _streamParms null, and later use of it then
        // throws NullPointerException.
        if (stream == SyncParms.HTTP_STREAM)
            this._streamParms = new JniStreamHTTPParms();
        else if (stream == SyncParms.HTTPS_STREAM)
            this._streamParms = new JniStreamHTTPSParms();
        else if (stream == SyncParms.TCPIP_STREAM)
            this._streamParms = new JniStreamTCPIPParms();
        else if (stream == SyncParms.TLS_STREAM)
            this._streamParms = new JniStreamTLSParms();

        this._data = new JniFileTransferProgressData();

        this._livenessTimeout = JniSyncParms.DEFAULT_TIMEOUT;
        _reduceObserverCall = true;
	}
    
    /**
     * Same as the four-argument constructor, plus a stream library location that is passed on as
     * an extra stream parameter.
     */
    public
    JniFileTransfer(
            String      serverFileName,
            int         stream,
            String      userName,
            String      version,
            String      stream_library_location
        )
        throws ULjException
    {
        this.setUserName( userName );
        this.setVersion( version );
        this.setServerFileName( serverFileName );

        if (stream == SyncParms.HTTP_STREAM)
            this._streamParms = new JniStreamHTTPParms();
        else if (stream == SyncParms.HTTPS_STREAM)
            this._streamParms = new JniStreamHTTPSParms();
        else if (stream == SyncParms.TCPIP_STREAM)
            this._streamParms = new JniStreamTCPIPParms();
        else if (stream == SyncParms.TLS_STREAM)
            this._streamParms = new JniStreamTLSParms();

        // The location is stored in the stream parameters themselves, so it appears in every
        // option string. parmString places its own extras after it, for example
        // _stream_library_location=/opt/lib;timeout=60;.
        _stream_library_location = stream_library_location;
        if (_stream_library_location != null){
            this._streamParms.setExtraParameters("_stream_library_location=" + _stream_library_location);
       }
        this._data = new JniFileTransferProgressData();

        this._livenessTimeout = JniSyncParms.DEFAULT_TIMEOUT;
        _reduceObserverCall = true;
    }

	/////////////////////////////////////////////////////////////////////////// Helpers
//
	private void checkResult( boolean result ) throws ULjException {
		// A true result passes through. A false one throws an authentication error first, if the
		// status shows one, then a stream error. If neither is set, it returns without throwing
		// and the caller returns false.
		if( ! result ) {
		    // Status values above VALID_BUT_EXPIRES_SOON count as failures; the status and the
		    // auth value become message parameters 1 and 2.
		    if( _authStatus > SyncResult.AuthStatusCode.VALID_BUT_EXPIRES_SOON ) {
                throw new JniException( SQLCode.SQLE_MOBILINK_AUTHENTICATION_FAILED, Integer.toString(_authStatus), Long.toString(_authValue), null, null, -1);
            }
            if( _streamErrorCode != 0 ) {
                // The message parameters are the stream error code, the stream message and the
                // system error code, in that order.
                throw new JniException( SQLCode.SQLE_MOBILINK_COMMUNICATIONS_ERROR, Integer.toString(_streamErrorCode), _streamErrorMessage, Integer.toString(_systemErrorCode), null, -1 );
            }
        }
    }

    /**
     * Builds the option string for the native call in a fixed order: file and encryption settings,
     * then the stream's own string, then user name, remote key, password, version, resume flag and
     * auth parameters.
     */
    private String parmString() {
        StringBuffer xs = new StringBuffer();
		StringBuffer s = new StringBuffer();

        JniSyncProfile.appendStringOption(s, "filename", _serverFileName);
        JniSyncProfile.appendStringOption(s, "local_path", _localPath);
        JniSyncProfile.appendStringOption(s, "local_filename", _localFileName);
        JniSyncProfile.appendStringOption(s, "encryption_key", _encryptionKey);

        // extra stream parameters only for non-default settings
        if( _livenessTimeout != JniSyncParms.DEFAULT_TIMEOUT )
            xs.append( "timeout=" + Integer.toString(_livenessTimeout) + ";" );

        // The timeout entry written just above ends with ';' so this entry can follow it. A
        // non-default timeout of 60 with reduction off gives timeout=60;reduce_observer_calls=0.
        if( ! _reduceObserverCall )
            xs.append( "reduce_observer_calls=0" );

        // Extra parameters are added after the stream's own (such as the library location) only
        // when there is something to add, and only for this string.
        String extra = _streamParms.getExtraParameters();
        if ( xs.length() > 0) {
			_streamParms.setExtraParameters(extra == null ? xs.toString() : extra + ";" + xs);
        }

        s.append(_streamParms.toString());
        // Restoring the saved value means repeated calls do not keep adding the same extras to the
        // shared stream parameters.
        _streamParms.setExtraParameters(extra);
        // Separates the stream's string from the user options that follow.
        s.append(';');
        JniSyncProfile.appendStringOption(s, "username", _userName);
		JniSyncProfile.appendStringOption(s, "remote_key", _remoteKey);
		JniSyncProfile.appendStringOption(s, "password", _password);
        JniSyncProfile.appendStringOption(s, "version", _version);
        JniSyncProfile.appendBooleanOption(s, "enable_resume", _resume);
        // With auth parameters a and b, this writes a count of 2 followed by auth_parms.1 and
        // auth_parms.2. With none, a count of 0 is still written.
        if( _authParmsArray != null && _authParmsArray.length > 0 ) {
			JniSyncProfile.appendIntOption(s, "num_auth_parms", _authParmsArray.length);
			for( int i = 0; i < _authParmsArray.length; ++i ) {
				JniSyncProfile.appendStringOption(s, "auth_parms." + Integer.toString(i+1), _authParmsArray[i] );
			}
		}
        else {
			JniSyncProfile.appendIntOption(s, "num_auth_parms", 0);
		}

		return s.toString();
	}

//////////////////////////////////////////////////////////// getters & setters
//
	public	int     getAuthStatus(){   return _authStatus;	}

	public	long    getAuthValue(){    return _authValue;	}

    public  String  getAuthenticationParms() {
		return _authParms;
	}

	public	String	getEncryptionKey() {
        return _encryptionKey;
    }

    public 	int		 getFileAuthCode() {
			return _fileAuthCode;
		}

    public	int		 getLivenessTimeout()
    {
         return _livenessTimeout;
    }

	public	String	getLocalFileName() {
        return _localFileName;
    }

	public	String	getLocalPath() {
        return _localPath;
		}
	public	String	getPassword() {
        return _password;
    }

	public	String	getRemoteKey() {
        return _remoteKey;
		}

	public	String	getServerFileName() {
        return _serverFileName;
    }

	public	int		getStreamErrorCode() {
        return _streamErrorCode;
    }

	public	String	getStreamErrorMessage() {
        return _streamErrorMessage;
    }

	public	StreamTCPIPParms getStreamParms() {
        return _streamParms;
    }

	public	String	getUserName() {
        return _userName;
    }

	public	String	getVersion() {
        return _version;
    }

	public	boolean	isResumePartialTransfer() {
        return _resume;
    }

	public	boolean	isTransferredFile() {
        return _transferredFile;
    }

	public	void    setAuthenticationParms( String auth ) throws ULjException
	{
        _authParms = auth;
        // parmString sends the split array; _authParms only keeps the original text for the
        // getter.
        _authParmsArray = JniSyncParms.buildAuthParmsArray( auth );
    }

	public	void	setEncryptionKey( String key ) {
        this._encryptionKey = key;
	}

  	public	void 	setLivenessTimeout( int seconds ) {
		// Zero is accepted; only negative values are rejected.
		if ( seconds < 0 )
			throw new IllegalArgumentException();
		this._livenessTimeout = seconds;
        }

    public	void	setLocalFileName( String name ) {
        this._localFileName = name;
        }

    public	void	setLocalPath( String path ) {
        this._localPath = path;
        }

    public	void	setPassword( String pswrd ) throws ULjException {
		// Null is rejected here, while the setters for the remote key, local path, local file name
		// and encryption key accept null.
		if ( pswrd == null )
			throw new IllegalArgumentException();
        this._password = pswrd;
        }

    public	void	setRemoteKey( String key ) {
        this._remoteKey = key;
        }

    public	void	setResumePartialTransfer( boolean trans ) {
        this._resume = trans;
        }

    public	void	setServerFileName( String name ) throws ULjException {
		if ( name == null )
			throw new IllegalArgumentException();
        this._serverFileName = name;
        }

    public	void	setUserName( String name ) throws ULjException {
        if ( name == null )
            throw new IllegalArgumentException();
        this._userName = name;
        }

    public	void	setVersion( String version ) throws ULjException {
        if ( version == null )
            throw new IllegalArgumentException();
        this._version = version;
	}
//
////////////////////////////////////////////////////////////////////// Public Methods
//

    protected native boolean transferFile( boolean upload, String parmString, FileTransferProgressListener observer, FileTransferProgressData data, byte[] trustedCerts )
		throws ULjException;


//    downloadFile() downloads a file from a remote location to the local computer
//
    public 	boolean	downloadFile()
        throws ULjException {
        // Certificates are sent only for HTTPS and TLS streams, and only when
        // getTrustedCertificates returns null. An existing buffer is used as is; otherwise the
        // trust store is read into the buffer first. In every other case certs stays null.
        byte[] certs = null;

        if( _streamParms instanceof JniStreamHTTPSParms) {
            JniStreamHTTPSParms streamParms = (JniStreamHTTPSParms) this._streamParms;
            if( streamParms.getTrustedCertificates() == null ) {
                if( (certs = streamParms.getTrustedCertificatesBuffer()) == null ) {
                    streamParms.readCertificatesFromTrustStore();
                    certs = streamParms.getTrustedCertificatesBuffer();
                }
            }
        }
        else if( _streamParms instanceof JniStreamTLSParms ) {
            JniStreamTLSParms streamParms = (JniStreamTLSParms) this._streamParms;
            if( streamParms.getTrustedCertificates() == null ) {
                if( (certs = streamParms.getTrustedCertificatesBuffer()) == null ) {
                    streamParms.readCertificatesFromTrustStore();
                    certs = streamParms.getTrustedCertificatesBuffer();
                }
            }
        }

        // false selects download; the overloads without a listener pass no listener and no
        // progress data.
        boolean result = transferFile( false, parmString(), null, null, certs );
        checkResult( result );
        return result;
    }

    public 	boolean	downloadFile( FileTransferProgressListener listener )
        throws ULjException
	{
        byte[] certs = null;

        if( _streamParms instanceof JniStreamHTTPSParms) {
            JniStreamHTTPSParms streamParms = (JniStreamHTTPSParms) this._streamParms;
            if( streamParms.getTrustedCertificates() == null ) {
                if( (certs = streamParms.getTrustedCertificatesBuffer()) == null ) {
                    streamParms.readCertificatesFromTrustStore();
                    certs = streamParms.getTrustedCertificatesBuffer();
                }
            }
        }
        else if( _streamParms instanceof JniStreamTLSParms ) {
            JniStreamTLSParms streamParms = (JniStreamTLSParms) this._streamParms;
            if( streamParms.getTrustedCertificates() == null ) {
                if( (certs = streamParms.getTrustedCertificatesBuffer()) == null ) {
                    streamParms.readCertificatesFromTrustStore();
                    certs = streamParms.getTrustedCertificatesBuffer();
                }
            }
        }

        // The listener overloads record the listener and pass the shared _data object to the
        // native call along with it.
        _observer = listener;
        boolean result = transferFile( false, parmString(), listener, _data, certs );
		checkResult( result );
		return result;
    }

//    uploadFile() uploads a file from a local computer to a remote location
//
	public boolean uploadFile()
         throws ULjException
		 {
        byte[] certs = null;

        if( _streamParms instanceof JniStreamHTTPSParms) {
            JniStreamHTTPSParms streamParms = (JniStreamHTTPSParms) this._streamParms;
            if( streamParms.getTrustedCertificates() == null ) {
                if( (certs = streamParms.getTrustedCertificatesBuffer()) == null ) {
                    streamParms.readCertificatesFromTrustStore();
                    certs = streamParms.getTrustedCertificatesBuffer();
                }
            }
        }
        else if( _streamParms instanceof JniStreamTLSParms ) {
            JniStreamTLSParms streamParms = (JniStreamTLSParms) this._streamParms;
            if( streamParms.getTrustedCertificates() == null ) {
                if( (certs = streamParms.getTrustedCertificatesBuffer()) == null ) {
                    streamParms.readCertificatesFromTrustStore();
                    certs = streamParms.getTrustedCertificatesBuffer();
                }
            }
        }

        // true selects upload; the certificate steps are the same as in downloadFile.
        boolean result = transferFile( true, parmString(), null, null, certs );
		checkResult( result );
		return result;
	}

    public	boolean	uploadFile( FileTransferProgressListener listener )
        throws ULjException
	{
        byte[] certs = null;

        if( _streamParms instanceof JniStreamHTTPSParms) {
            JniStreamHTTPSParms streamParms = (JniStreamHTTPSParms) this._streamParms;
            if( streamParms.getTrustedCertificates() == null ) {
                if( (certs = streamParms.getTrustedCertificatesBuffer()) == null ) {
                    streamParms.readCertificatesFromTrustStore();
                    certs = streamParms.getTrustedCertificatesBuffer();
                }
            }
        }
        else if( _streamParms instanceof JniStreamTLSParms ) {
            JniStreamTLSParms streamParms = (JniStreamTLSParms) this._streamParms;
            if( streamParms.getTrustedCertificates() == null ) {
                if( (certs = streamParms.getTrustedCertificatesBuffer()) == null ) {
                    streamParms.readCertificatesFromTrustStore();
                    certs = streamParms.getTrustedCertificatesBuffer();
                }
            }
        }

        _observer = listener;
        // Upload with progress: the same listener and _data handling as the download overload.
        boolean result = transferFile( true, parmString(), listener, _data, certs );
		checkResult( result );
		return result;
    }
}
