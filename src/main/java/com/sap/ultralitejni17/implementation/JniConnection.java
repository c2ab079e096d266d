/*
 * Implements a database connection over a native handle given to the constructor. Most operations
 * are native methods, and the rest are built from prepared SQL statements. Option setting and the
 * certificate lookup run through prepareStatement, and getState probes liveness by reading an
 * option. Synchronization gathers trusted certificates when the stream parameters have none and
 * the database stores none, passes them to the native call, and stores the result on the
 * parameters. Release and drop work with the manager class's connection list and its connect call.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.Connection;
import com.sap.ultralitejni17.DatabaseInfo;
import com.sap.ultralitejni17.DecimalNumber;
import com.sap.ultralitejni17.PreparedStatement;
import com.sap.ultralitejni17.ResultSet;
import com.sap.ultralitejni17.SQLCode;
import com.sap.ultralitejni17.SQLInfo;
import com.sap.ultralitejni17.SyncObserver;
import com.sap.ultralitejni17.SyncParms;
import com.sap.ultralitejni17.SyncResult;
import com.sap.ultralitejni17.ULjEvent;
import com.sap.ultralitejni17.ULjException;
import com.sap.ultralitejni17.UUIDValue;
import com.sap.ultralitejni17.ValidateDatabaseProgressData;
import com.sap.ultralitejni17.ValidateDatabaseProgressListener;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

final class JniConnection extends JniBase implements Connection {
	/**
	 * Set by the manager after connecting. dropDatabase reuses it both to drop the database and to
	 * reconnect when the drop fails.
	 */
	private String _connection_string;

	/**
	 * Observer registered through setSyncObserver; getSyncObserver returns it as is.
	 */
	private SyncObserver _sync_observer;

	/**
	 * Result object handed to native code together with the observer. It is null whenever the
	 * observer is null.
	 */
	private JniSyncResult _so_sync_result;

	/**
	 * The add flag chooses between registering (true) and unregistering (false). Every caller in
	 * this class passes the same three constant ids, 1, 2 and 3.
	 */
	private native boolean ulcRegisterForEvent(short code, short conn_id, short user_id, short session_id, String name, boolean add);

	/**
	 * Returns an event code that waitForEvent turns into an event object or null.
	 */
	private native short ulcGetNotification(short conn_id, short user_id, short session_id, int wait);

	private native String ulcGetNotificationParameter(String name);

	private native void ulcSetSyncObserver(SyncObserver syncObserver, JniSyncResult syncResult);

	private native void ulcGetSyncResult(JniSyncResult syncResult);

	private native void ulcSynchronize(String parms, SyncObserver observer, JniSyncResult syncResult,
			byte[] certificatesBuffer) throws ULjException;

	private native void ulcValidateDatabase(int flags, ValidateDatabaseProgressListener listener,
			ValidateDatabaseProgressData progressData, String name) throws ULjException;

	private static native void ulcDropDatabase(String conn_string) throws ULjException;

	private native void ulcClose() throws ULjException;

	private native void ulcGetLastDownloadTime(String name, Calendar cal) throws ULjException;

	/**
	 * Fills the two arrays in place. getLastWarning sizes them and presets their defaults before
	 * calling.
	 */
	private native void getErrorInfo(int[] codes, String[] text);

	JniConnection(long handle) {
		super(handle);
	}

	/**
	 * The statement is closed in finally, so it is closed even when execute throws.
	 */
	private void executeSql(String stmt) throws ULjException {
		PreparedStatement ps = prepareStatement(stmt);
		try {
			ps.execute();
		} finally {
			ps.close();
		}
	}

	/**
	 * Reports whether a SyncCertificates row exists. Any query error yields false, and the result
	 * set and statement are still closed if they were opened.
	 */
	private boolean isCertificateInDatabase() {
		boolean bFound = false;
		ResultSet rs = null;
		PreparedStatement ps = null;
		try {
			ps = prepareStatement("SELECT setting FROM SYSULDATA WHERE name = 'SyncCertificates'"); //$NON-NLS-1$
			rs = ps.executeQuery();
			// Only the presence of a first row matters; the setting value itself is never read.
			bFound = rs.next();
		} catch (ULjException e) {
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (ULjException ignore) {
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (ULjException ignore) {
				}
			}
		}
		return bFound;
	}

	public native void checkpoint() throws ULjException;

	/**
	 * Closes this connection and removes it from the manager list before the native drop. If the
	 * drop fails with SQLE_DROP_DATABASE_FAILED, it reconnects with the stored string and adopts
	 * the new native id. A failed reconnect is ignored, and the original exception is rethrown in
	 * every failure case.
	 */
	public void dropDatabase() throws ULjException {
		release();
		try {
			ulcDropDatabase(_connection_string);
		} catch (ULjException ex) {
			if (ex.getErrorCode() == SQLCode.SQLE_DROP_DATABASE_FAILED) {
				try {
					_native_id = JniDbMgr.connect(_connection_string)._native_id;
				} catch (ULjException ignore) {
				}
			}
			throw ex;
		}
	}

	public DatabaseInfo getDatabaseInfo() throws ULjException {
		return new JniDatabaseInfo(this);
	}

	/**
	 * Each call builds a new result object and lets native code fill it.
	 */
	public SyncResult getSyncResult() {
		JniSyncResult sr = new JniSyncResult();
		ulcGetSyncResult(sr);
		return sr;
	}

	public native String getOption(String opt) throws ULjException;

	public void setOption(String name, String value) throws ULjException {
		// quotes inside the value are doubled so it stays a single string literal
		String literal = (value == null) ? null : value.replace("'", "''"); //$NON-NLS-1$ //$NON-NLS-2$
		// For example, name timeout with value 5 yields SET OPTION timeout = '5'. The name is
		// inserted unquoted.
		executeSql("SET OPTION " + name + " = '" + literal + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Maps page_size to PageSize and database_name to Name. Any other name, including null, goes
	 * to getOption unchanged.
	 */
	public String getDatabaseProperty(String name) throws ULjException {
		if (name != null) {
			if (name.equals("page_size")) { //$NON-NLS-1$
				name = "PageSize"; //$NON-NLS-1$
			} else if (name.equals("database_name")) { //$NON-NLS-1$
				name = "Name"; //$NON-NLS-1$
			}
		}
		return getOption(name);
	}

	public native long getLastIdentity();

	/**
	 * Probes the connection by reading the page size. Success gives CONNECTED, and any
	 * ULjException gives NOT_CONNECTED.
	 */
	public byte getState() throws ULjException {
		byte nConnState = NOT_CONNECTED;
		try {
			getDatabaseProperty("page_size"); //$NON-NLS-1$
			nConnState = CONNECTED;
		} catch (ULjException ex) {
		}
		return nConnState;
	}

	public native UUIDValue createUUIDValue() throws ULjException;

	public Date getLastDownloadTime(String pubName) throws ULjException {
		GregorianCalendar cal = new GregorianCalendar();
		// Clearing the calendar makes any field the native call leaves unset fall back to the
		// epoch defaults rather than the current time.
		cal.clear();
		ulcGetLastDownloadTime(pubName, cal);
		return cal.getTime();
	}

	/**
	 * For example, id 7 becomes SET OPTION global_database_id = '7'.
	 */
	public void setDatabaseId(int id) throws ULjException {
		setOption("global_database_id", Integer.toString(id)); //$NON-NLS-1$
	}

	void setConnectionString(String con) {
		_connection_string = con;
	}

	public native void commit() throws ULjException;

	public native void rollback() throws ULjException;

	public native void rollbackPartialDownload() throws ULjException;

	public native void changeEncryptionKey(String key) throws ULjException;

	/**
	 * Closes natively first and then removes this object from the manager's list. If the close
	 * throws, the object stays listed.
	 */
	public void release() throws ULjException {
		ulcClose();
		JniDbMgr.ReleaseConnection(this);
	}

	/**
	 * Identifiers are validated before the liveness check; the numbers 2 and 3 are passed to
	 * validateIdentifier with the user name and the version.
	 */
	public SyncParms createSyncParms(int streamType, String userName, String version) throws ULjException {
		JniSupport.validateIdentifier(2, userName);
		JniSupport.validateIdentifier(3, version);
		verifyObjectAlive();
		// Passes the library location the manager recorded from an Android context. It is null if
		// no context has been supplied.
		return new JniSyncParms(streamType, userName, version,
				JniDbMgr.getLibraryLocation());
	}

	public SyncParms createSyncParms(String userName, String version) throws ULjException {
		// Defaults the stream type to HTTP.
		return createSyncParms(SyncParms.HTTP_STREAM, userName, version);
	}

	/**
	 * A null observer also clears the shared result object. Native code receives the observer and
	 * result pair in both cases.
	 */
	public void setSyncObserver(SyncObserver sync_observer) {
		_sync_observer = sync_observer;
		if (_sync_observer == null) {
			_so_sync_result = null;
		} else {
			_so_sync_result = new JniSyncResult();
		}
		ulcSetSyncObserver(sync_observer, _so_sync_result);
	}

	public SyncObserver getSyncObserver() {
		return _sync_observer;
	}

	public void synchronize(SyncParms parms) throws ULjException {
		byte buffer[] = null;

		if (parms == null)
			JniException.throwException(SQLCode.SQLE_INVALID_PARAMETER);

		// Certificates are gathered only for HTTPS or TLS parameters, and only when no trusted
		// certificates are set and no SyncCertificates row exists. A buffer already on the
		// parameters is used first; otherwise the trust store is read to fill it. In every other
		// case the buffer stays null.
		if (parms.getStreamParms() instanceof JniStreamHTTPSParms) {
			JniStreamHTTPSParms httpsParms = (JniStreamHTTPSParms) parms.getStreamParms();
			if (httpsParms.getTrustedCertificates() == null && !isCertificateInDatabase()) {
				buffer = httpsParms.getTrustedCertificatesBuffer();
				if (buffer == null) {
					httpsParms.readCertificatesFromTrustStore();
					buffer = httpsParms.getTrustedCertificatesBuffer();
				}
			}
		} else if (parms.getStreamParms() instanceof JniStreamTLSParms) {
			JniStreamTLSParms tlsParms = (JniStreamTLSParms) parms.getStreamParms();
			if (tlsParms.getTrustedCertificates() == null && !isCertificateInDatabase()) {
				buffer = tlsParms.getTrustedCertificatesBuffer();
				if (buffer == null) {
					tlsParms.readCertificatesFromTrustStore();
					buffer = tlsParms.getTrustedCertificatesBuffer();
				}
			}
		}
		// Native code receives the parameters as their trimmed string form.
		String parmsString = parms.toString().trim();
		// The parameters must be the JniSyncParms type that createSyncParms returns, because their
		// observer field is read directly. An observer found there gets a fresh result object for
		// this call.
		SyncObserver syncObserver = ((JniSyncParms) parms)._observer;
		JniSyncResult syncResult = null;
		if (syncObserver != null) {
			syncResult = new JniSyncResult();
		}
		// The result is stored on the parameters in finally, so it is recorded whether the native
		// call succeeds or throws.
		try {
			ulcSynchronize(parmsString, syncObserver, syncResult, buffer);
		} finally {
			((JniSyncParms) parms)._sync_result = (JniSyncResult) getSyncResult();
		}
	}

	public native void resetLastDownloadTime(String publication) throws ULjException;

	public native PreparedStatement prepareStatement(String sql) throws ULjException;

	public DecimalNumber createDecimalNumber(int precision, int scale) throws ULjException {
		return new JniDecimalNumber(precision, scale);
	}

	public DecimalNumber createDecimalNumber(int precision, int scale, String value) throws ULjException {
		JniDecimalNumber dn = new JniDecimalNumber(precision, scale);
		dn.set(value);
		return dn;
	}

	public void registerForEvent(short eventType, String param) throws ULjException {
		// A false return from the native registration is reported as an invalid parameter.
		if (!ulcRegisterForEvent(eventType, (short) 1, (short) 2, (short) 3, param, true)) {
			JniException.throwException(SQLCode.SQLE_INVALID_PARAMETER);
		}
	}

	public void unregisterForEvent(short eventType, String param) throws ULjException {
		if (!ulcRegisterForEvent(eventType, (short) 1, (short) 2, (short) 3, param, false)) {
			JniException.throwException(SQLCode.SQLE_INVALID_PARAMETER);
		}
	}

	public ULjEvent waitForEvent(int timeout) throws ULjException {
		JniULjEvent evt = null;
		short retVal = ulcGetNotification((short) 1, (short) 2, (short) 3, timeout);
		// Only table modified, commit and sync complete codes produce an event; any other code
		// returns null. Only a table modified event carries a parameter, and only when native code
		// supplies a table_name.
		switch (retVal) {
		case ULjEvent.TABLE_MODIFIED_EVENT:
			evt = new JniULjEvent(retVal);
			String s = ulcGetNotificationParameter("table_name"); //$NON-NLS-1$
			if (s != null) {
				evt.setParameter("table_name", s); //$NON-NLS-1$
			}
			break;
		case ULjEvent.COMMIT_EVENT:
			evt = new JniULjEvent(retVal);
			break;
		case ULjEvent.SYNC_COMPLETE_EVENT:
			evt = new JniULjEvent(retVal);
			break;
		}
		return evt;
	}

	public native void cancelWaitForEvent() throws ULjException;

	public void validateDatabase(int flags, ValidateDatabaseProgressListener listener, String tableName)
			throws ULjException {
		// Creates a fresh progress data object for each call and hands it to native code with the
		// listener.
		ValidateDatabaseProgressData progressData = new JniValidateDatabaseProgressData();
		ulcValidateDatabase(flags, listener, progressData, tableName);
	}

	native long countUploadRows(String publication, int rowsPerValue) throws ULjException;

	native int getIncrementalWrites();

	native int getIncrementalReads();

	native String getStoreStatistics();

	public SQLInfo getLastWarning() {
		String[] text = new String[3];

		int[] codes = new int[2];
		text[0] = null;
		text[1] = null;
		text[2] = null;
		// If native code leaves the arrays untouched, the result has codes 0 and -1 and three null
		// texts.
		codes[0] = 0;
		codes[1] = -1;
		getErrorInfo(codes, text);
		return new JniSQLInfo(codes[0], codes[1], text[0], text[1], text[2]);
	}

}
