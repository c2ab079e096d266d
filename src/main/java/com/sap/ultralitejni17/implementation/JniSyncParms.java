package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.SQLCode;
import com.sap.ultralitejni17.StreamTCPIPParms;
import com.sap.ultralitejni17.SyncObserver;
import com.sap.ultralitejni17.SyncParms;
import com.sap.ultralitejni17.SyncResult;
import com.sap.ultralitejni17.ULjException;
import com.sap.ultralitejni17.support.UtCommaListParser;

/**
 * Collects the synchronization settings and serializes them, together with the stream parms, into
 * a profile string.
 */
class JniSyncParms extends SyncParms {

    protected static final int DEFAULT_TIMEOUT = 240;

    private static final int MAX_AUTH_PARMS = 255;
    private static final int MAX_AUTH_PARM_LEN = 21 * 1024;

    private static String SCRIPT_VERSION = "ScriptVersion";
    private static String MOBI_LINK_UID = "MobiLinkUid";
    private static String UPLOAD_ONLY = "UploadOnly";
    private static String TABLE_ORDER = "TableOrder";
    private static String SEND_COLUMN_NAMES = "SendColumnNames";
    private static String PUBLICATIONS = "Publications";
    private static String PING = "Ping";
    private static String MOBI_LINK_PWD = "MobiLinkPwd";
    private static String NEW_MOBI_LINK_PWD = "NewMobiLinkPwd";
    private static String DOWNLOAD_ONLY = "DownloadOnly";
    private static String AUTH_PARMS = "AuthParms";
    private static String SEND_DOWNLOAD_ACK = "SendDownloadACK";
    private static String STREAM = "Stream";
    private static String STREAM_HTTP = "http";
    private static String STREAM_HTTPS = "https";
    private static String CONTINUE_DOWNLOAD = "ContinueDownload";
    private static String KEEP_PARTIAL_DOWNLOAD = "KeepPartialDownload";

    String _user_name;
    String _password;
    String _new_password;
    String _version;
    String _publications_list;
    JrArray _publications;
    String _table_order_string;
    JrArray _table_order;
    String _auth_parms_list;
    String[] _auth_parms;
    boolean _upload_only;
    boolean _download_only;
    boolean _ping_only;
    boolean _send_column_names;
    boolean _download_ack;
    SyncObserver _observer;
    JniSyncResult _sync_result;
    int _liveness_timeout;
    String _additional_parms;
    JniStreamTCPIPParms _stream_parms;
    boolean _keep_partial_download;
    boolean _resume_partial_download;
    private String _stream_library_location;

    /**
     * Creates a new JniSyncParms with an HTTP stream and no user name or version.
     */

    JniSyncParms() throws ULjException {
	this(HTTP_STREAM, null, null);
    }

    /**
     * Creates a new JniSyncParms for the given stream type, copying in the user-name and the version.
     * 
     * @param p_stream_type
     * @param p_user_name
     * @param p_version
     * @throws ULjException
     */

    JniSyncParms(int p_stream_type, String p_user_name, String p_version) throws ULjException {
	// The constructor stores these values directly, without the checks the identifier helpers
	// apply.
	_user_name = p_user_name;
	_version = p_version;

	// The timeout must be set before setStreamParms, which copies it into the new stream parms.
	_liveness_timeout = DEFAULT_TIMEOUT;
	_additional_parms = null;

	_keep_partial_download = false;
	_resume_partial_download = false;

	setStreamParms(p_stream_type);
    }

    /**
     * Creates a new JniSyncParms for the given stream type, copying in the user-name and the version.
     * 
     * This version also takes the location of the stream library, which is passed on to the stream parms.
     * 
     * @param p_stream_type
     * @param p_user_name
     * @param p_version
     * @param p_library_to_load
     * @throws ULjException
     */

    JniSyncParms(int p_stream_type, String p_user_name, String p_version, String p_library_to_load) throws ULjException {

	_user_name = p_user_name;
	_version = p_version;

	_liveness_timeout = DEFAULT_TIMEOUT;
	_additional_parms = null;

	_keep_partial_download = false;
	_resume_partial_download = false;

	// here we can get the pre-load parameter (which we need to translate off to the stream parms)
	_stream_library_location = p_library_to_load;

	setStreamParms(p_stream_type);
    }

    /**
     * Parses the list with blanks kept. Up to MAX_AUTH_PARMS entries are kept and the rest are
     * dropped silently. Null or empty input gives null.
     */
    static String[] buildAuthParmsArray(String p_auth_parms_string) throws ULjException {
	String[] result = null;

	if (p_auth_parms_string != null) {
	    JrArray parsed_string_array = parseListKeepBlanks(p_auth_parms_string, MAX_AUTH_PARM_LEN);
	    int size = (parsed_string_array == null) ? 0 : parsed_string_array.count();

	    if (size != 0) {
		if (size > MAX_AUTH_PARMS) {
		    size = MAX_AUTH_PARMS;
		}

		result = new String[size];

		for (int i = 0; i < size; ++i) {
		    result[i] = (String) parsed_string_array.elementAt(i);
		}
	    }
	} else {
	    result = null;
	}
	return result;
    }

    /**
     * Invoke the comma-list-parser to parse a comma separated list into individual words. A null or empty string
     * gives a null result.
     * 
     * @param p_list
     * @throws ULjException
     */

    private final JrArray parseList(String p_list) throws ULjException {
	JrArray list = null;
	// Null or empty input gives null. A list that parses to no tokens gives an empty array, which
	// the callers turn into null.
	if ((p_list != null) && (p_list.length() != 0)) {
	    list = new JrArray();

	    UtCommaListParser parser = new UtCommaListParser(p_list);

	    while (parser.parseNextToken() == 0) {
		list.append(parser.getToken());
	    }
	}
	return list;
    }

    /**
     * This static version of the comma-list parser will parse a string and return a JrArray of the component elements.
     * Unlike the parseList routine, this routine DOES NOT IGNORE zero-length tokens, but valuates them and adds
     * zero-length strings to the output.
     * 
     * Note, this routine is mainly used for building the AuthenticationParms.
     * 
     * @param p_list
     *            of strings to parse
     * @return a JrArray of the individual strings
     * @throws ULjException
     */

    private static final JrArray parseListKeepBlanks(String p_list, int p_max_len) throws ULjException {
	JrArray list = null;

	if ((p_list != null) && (p_list.length() != 0)) {
	    list = new JrArray();

	    UtCommaListParser parser = new UtCommaListParser(p_list);

	    // notice we use a different routine to extract blank-separated tokens
	    while (parser.parseNextBlankToken() == 0) {
		String s = parser.getToken();
		// An overlong token is cut to p_max_len characters.
		if (s.length() > p_max_len) {
		    s = s.substring(0, p_max_len);
		}
		list.append(s);
	    }
	}
	return list;
    }

    /**
     * Worker routine: initialize the stream parms based on the type code supplied.
     * 
     * The general technique is to use this one integer argument as the code for the type of parameter we should
     * create.
     * 
     * @param p_type_code
     * @throws ULjException
     */

    private void setStreamParms(int p_type_code) throws ULjException {
	switch (p_type_code) {
	case HTTP_STREAM: {
	    _stream_parms = new JniStreamHTTPParms();
	}
	    break;
	case HTTPS_STREAM: {
	    _stream_parms = new JniStreamHTTPSParms();
	}
	    break;
	case TCPIP_STREAM: {
	    _stream_parms = new JniStreamTCPIPParms();
	}
	    break;

	case TLS_STREAM: {
	    _stream_parms = new JniStreamTLSParms();
	}
	    break;
	default: {
	    JniException.throwException(SQLCode.SQLE_INVALID_PARAMETER, p_type_code);
	}
	}

	// pass a given stream library location along to the stream parms as an extra option, without any
	// further checking

	if (_stream_library_location != null) {
	    // This goes through setExtraParameters, so a later call of it replaces the location too.
	    _stream_parms.setExtraParameters("_stream_library_location=" + _stream_library_location);
	}

	// Keeps the stream's timeout in step with this object's timeout, which starts at 240.
	_stream_parms.setLivenessTimeout(_liveness_timeout);
    }

    /**
     * Interface routines to extract local variables.
     */

    public boolean getAcknowledgeDownload() {
	return _download_ack;
    }

    public String getAdditionalParms() {
	return _additional_parms;
    }

    public String getAuthenticationParms() {
	return _auth_parms_list;
    }

    public boolean getKeepPartialDownload() {
	return _keep_partial_download;
    }

    public int getLivenessTimeout() {
	return _liveness_timeout;
    }

    public String getNewPassword() {
	return _new_password;
    }

    public String getPassword() {
	return _password;
    }

    public String getPublications() {
	return _publications_list;
    }

    public boolean getResumePartialDownload() {
	return _resume_partial_download;
    }

    public boolean getSendColumnNames() {
	return _send_column_names;
    }

    public StreamTCPIPParms getStreamParms() {
	return _stream_parms;
    }

    public SyncObserver getSyncObserver() {
	return _observer;
    }

    public SyncResult getSyncResult() {
	return _sync_result;
    }

    public String getTableOrder() {
	return _table_order_string;
    }

    public String getUserName() {
	return _user_name;
    }

    public String getVersion() {
	return _version;
    }

    public boolean isDownloadOnly() {
	return _download_only;
    }

    public boolean isPingOnly() {
	return _ping_only;
    }

    public boolean isUploadOnly() {
	return _upload_only;
    }

    public void setAcknowledgeDownload(boolean p_value) {
	_download_ack = p_value;
    }

    public void setAdditionalParms(String p_value) throws ULjException {
	_additional_parms = p_value;
    }

    /**
     * The raw string is kept for the profile. The parsed array is rebuilt on every call, and null
     * clears both.
     */
    public void setAuthenticationParms(String p_list) throws ULjException {
	_auth_parms_list = p_list;
	_auth_parms = buildAuthParmsArray(p_list);
    }

    public void setDownloadOnly(boolean p_value) {
	_download_only = p_value;
    }

    public void setKeepPartialDownload(boolean p_keep) {
	_keep_partial_download = p_keep;
    }

    /**
     * Negative values throw. Zero is accepted. The stream parms are updated too, so the two copies
     * stay equal.
     */
    public void setLivenessTimeout(int p_value) throws ULjException {
	if (p_value < 0) {
	    throw new IllegalArgumentException();
	}
	_liveness_timeout = p_value;
	_stream_parms.setLivenessTimeout(p_value);
    }

    public void setNewPassword(String p_password) {
	_new_password = p_password;
    }

    /**
     * @param p_password
     *            the password for the MobiLink authentication script
     * @throws ULjException
     */

    public void setPassword(String p_password) throws ULjException {
	_password = p_password;
    }

    public void setPingOnly(boolean p_value) {
	_ping_only = p_value;
    }

    /**
     * Sets the name of one or more publications to synchronize. It is a string containing the names of one or more
     * publications on the remote database, separated by commas (`,').
     * 
     * @param p_pub_list
     *            the comma separated string of publications
     */

    public void setPublications(String p_pub_list) throws ULjException {
	// The profile uses the raw string, while the parsed list is null for null, empty or token-free
	// input.
	_publications_list = p_pub_list;
	_publications = parseList(p_pub_list);
	if ((_publications != null) && (_publications.count() == 0)) {
	    _publications = null;
	}
    }

    /**
     * Sets whether the synchronization resumes a previously interrupted download.
     * 
     * @param p_value
     *            - true to resume the partial download
     */

    public void setResumePartialDownload(boolean p_value) {
	_resume_partial_download = p_value;
    }

    public void setSendColumnNames(boolean p_value) {
	_send_column_names = p_value;
    }

    /**
     * Sets the observer object for synchronization events.
     * 
     * @param p_observer
     *            object
     */

    public void setSyncObserver(SyncObserver p_observer) {
	_observer = p_observer;
    }

    public void setTableOrder(String p_table_list) throws ULjException {
	_table_order_string = p_table_list;
	_table_order = parseList(p_table_list);
	if ((_table_order != null) && (_table_order.count() == 0)) {
	    _table_order = null;
	}
    }

    public void setUploadOnly(boolean p_value) {
	_upload_only = p_value;
    }

    /*
     * The user name is accepted as given, without a length check.
     */

    public void setUserName(String p_user_name) {
	_user_name = p_user_name;
    }

    public void setVersion(String p_version) throws ULjException {
	_version = p_version;
    }

    /**
     * Translates the parameters held in this object into a string that can be used to set a sync profile
     * 
     * @return a properly constructed Profile string
     */

    public String toString() {

	StringBuffer profile = new StringBuffer();

	JniSyncProfile.appendStringOption(profile, AUTH_PARMS, getAuthenticationParms());
	JniSyncProfile.appendStringOption(profile, SCRIPT_VERSION, getVersion());
	JniSyncProfile.appendStringOption(profile, PUBLICATIONS, getPublications());
	JniSyncProfile.appendStringOption(profile, NEW_MOBI_LINK_PWD, getNewPassword());
	JniSyncProfile.appendStringOption(profile, MOBI_LINK_PWD, getPassword());
	JniSyncProfile.appendStringOption(profile, MOBI_LINK_UID, getUserName());
	JniSyncProfile.appendStringOption(profile, TABLE_ORDER, getTableOrder());

	JniSyncProfile.appendBooleanOption(profile, SEND_DOWNLOAD_ACK, getAcknowledgeDownload());
	JniSyncProfile.appendBooleanOption(profile, DOWNLOAD_ONLY, isDownloadOnly());
	JniSyncProfile.appendBooleanOption(profile, UPLOAD_ONLY, isUploadOnly());
	JniSyncProfile.appendBooleanOption(profile, PING, isPingOnly());
	JniSyncProfile.appendBooleanOption(profile, SEND_COLUMN_NAMES, getSendColumnNames());
	JniSyncProfile.appendBooleanOption(profile, CONTINUE_DOWNLOAD, getResumePartialDownload());
	JniSyncProfile.appendBooleanOption(profile, KEEP_PARTIAL_DOWNLOAD, getKeepPartialDownload());

	// The leading ';' separates this from the options before it, which already end in ';'. The
	// result is a double ';' whenever any option was written.
	if (_additional_parms != null) {
	    profile.append(';');
	    profile.append(_additional_parms);
	}

	profile.append(_stream_parms.toString());

	// now return the crafted string
	return profile.toString();
    }

}
