/*
 * Holds the TCP/IP stream settings and renders them, through toString, as "stream=tcpip{...}"
 * holding semicolon-ended key=value entries built by the JniSyncProfile helpers. appendOptions
 * writes only what differs from a default: the timeout when it is not 240, the port when it is not
 * the constructor's port, and the window sizes only with compression on. appendExtraOptions then
 * adds the raw extra text. Subclasses override appendOptions and call it first, so the base keys
 * always lead.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.StreamTCPIPParms;

class JniStreamTCPIPParms implements StreamTCPIPParms {

    private static final int DEFAULT_PORT = 2439;
    /**
     * The timeout entry is left out only when it equals this value; the constructor starts at 100,
     * so a fresh object writes "timeout=100;".
     */
    private static final int DEFAULT_TIMEOUT = 240;

    protected static String STREAM_TCPIP_HOST = "host";
    protected static String STREAM_TCPIP_PORT = "port";
    protected static String STREAM_TCPIP_TIMEOUT = "timeout";
    protected static String STREAM_TCPIP_UPLOAD_WIN_SIZE = "zlib_upload_window_size";
    protected static String STREAM_TCPIP_DOWNLOAD_WIN_SIZE = "zlib_download_window_size";
    protected static String STREAM_TCPIP_E2EE_PUBLIC_KEY = "e2ee_public_key";

    private String _host;
    private int _output_buffer_size;
    private String _url_suffix;
    private int _default_port;
    private int _port;
    private boolean _zlib_compression;
    private int _zlib_download_window_size;
    private int _zlib_upload_window_size;
    private String _e2ee_public_key_file;
    private String _extra_parms;

    int _liveness_timeout;

    JniStreamTCPIPParms() {
	this(DEFAULT_PORT);
    }

    JniStreamTCPIPParms(int p_port) {
	// Kept so appendOptions can omit an unchanged port: on a default object setPort(2439) writes
	// nothing, while setPort(80) writes "port=80;".
	_default_port = p_port;

	_port = p_port;
	_zlib_compression = false;
	// -1 marks a window size as unset, and appendOptions skips it while it stays -1.
	_zlib_download_window_size = -1;
	_zlib_upload_window_size = -1;
	_e2ee_public_key_file = null;
	_extra_parms = null;
	_liveness_timeout = 100;
    }

    /**
     * Adds a ';' and then the extra text exactly as stored, with no quoting, so any separators or
     * quotes in it go into the profile unchanged.
     */
    protected void appendExtraOptions(StringBuffer p_buffer) {
	if (_extra_parms != null) {
	    p_buffer.append(';');
	    p_buffer.append(_extra_parms);
	}
    }

    protected void appendOptions(StringBuffer p_buffer) {
	JniSyncProfile.appendStringOption(p_buffer, STREAM_TCPIP_HOST, getHost());

	if (_liveness_timeout != DEFAULT_TIMEOUT) {
	    JniSyncProfile.appendIntOption(p_buffer, STREAM_TCPIP_TIMEOUT, _liveness_timeout);
	}
	if (_port != _default_port) {
	    JniSyncProfile.appendIntOption(p_buffer, STREAM_TCPIP_PORT, getPort());
	}
	if (_zlib_compression) {
	    p_buffer.append("compression=zlib;");

	    // 0 is a valid stored value and is written; only -1 is skipped.
	    if (_zlib_download_window_size != -1) {
		JniSyncProfile.appendIntOption(p_buffer, STREAM_TCPIP_DOWNLOAD_WIN_SIZE, _zlib_download_window_size);
	    }
	    if (_zlib_upload_window_size != -1) {
		JniSyncProfile.appendIntOption(p_buffer, STREAM_TCPIP_UPLOAD_WIN_SIZE, _zlib_upload_window_size);
	    }
	}
	if (_e2ee_public_key_file != null) {
	    JniSyncProfile.appendStringOption(p_buffer, STREAM_TCPIP_E2EE_PUBLIC_KEY, getE2eePublicKey());
	}
    }

    public String getE2eePublicKey() {
	return _e2ee_public_key_file;
    }

    public String getExtraParameters() {
	return _extra_parms;
    }

    public String getHost() {
	return _host;
    }

    public int getPort() {
	return _port;
    }

    public void setE2eePublicKey(String p_certificate_file_name) {
	// Whitespace is trimmed and a blank name becomes null, which drops the e2ee_public_key entry
	// from the string.
	if (p_certificate_file_name != null) {
	    p_certificate_file_name = p_certificate_file_name.trim();
	    if (p_certificate_file_name.length() == 0) {
		p_certificate_file_name = null;
	    }
	}

	_e2ee_public_key_file = p_certificate_file_name;
    }

    /**
     * Each call replaces the previous value; null clears it.
     */
    public void setExtraParameters(String p_value) {
	_extra_parms = p_value;
    }

    public void setHost(String p_host) {
	_host = p_host;
    }

    protected void setLivenessTimeout(int p_timeout) {
	_liveness_timeout = p_timeout;
    }

    public void setPort(int p_port) {
	_port = p_port;
    }

    public void setZlibCompression(boolean p_enable) {
	_zlib_compression = p_enable;
        // Enabling fills only unset sizes with 12, so sizes set earlier survive; disabling keeps
        // the sizes but stops them being written.
        if (p_enable) {
            if (_zlib_download_window_size == -1) {
                _zlib_download_window_size = 12;
            }
            if (_zlib_upload_window_size == -1) {
                _zlib_upload_window_size = 12;
            }
        }
    }

    public void setZlibDownloadWindowSize(int p_bits) {
	// Accepts 0 or 9 through 15: 8 or 16 throw, 12 is stored.
	if (p_bits != 0 && (9 > p_bits || p_bits > 15)) {
	    throw new IllegalArgumentException();
	}
	_zlib_download_window_size = p_bits;
    }

    public void setZlibUploadWindowSize(int p_bits) {
	if (p_bits != 0 && (9 > p_bits || p_bits > 15)) {
	    throw new IllegalArgumentException();
	}
	_zlib_upload_window_size = p_bits;
    }

    public String toString() {
	StringBuffer result = new StringBuffer();

	// With host "srv" and nothing else set this gives "stream=tcpip{host=srv;timeout=100;}".
	result.append("stream=tcpip{");

	appendOptions(result);
	appendExtraOptions(result);

	return result.append('}').toString();
    }

    public boolean zlibCompressionEnabled() {
	return _zlib_compression;
    }

}
