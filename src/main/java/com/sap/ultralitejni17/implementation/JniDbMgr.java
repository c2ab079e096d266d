/*
 * Manages connections for the native database library. A static block loads the library, and
 * Connect and CreateDatabase open or create databases from a configuration and record each
 * connection in a shared list. On Android, these calls and the file transfer factory first record
 * the native library directory, package name and file directories from the Context into static
 * fields. Other classes read those fields through package-level getters. Release closes every
 * listed connection before the native global release, and FIPS crypto libraries can be copied from
 * raw resources into the files directory.
 */
package com.sap.ultralitejni17.implementation;

import android.content.Context;
import android.content.res.Resources;

import com.sap.ultralitejni17.Configuration;
import com.sap.ultralitejni17.Connection;
import com.sap.ultralitejni17.FileTransfer;
import com.sap.ultralitejni17.ReceiveDeployFile;
import com.sap.ultralitejni17.SQLCode;
import com.sap.ultralitejni17.ULjException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public final class JniDbMgr {
	public static String FILE_SEPARATOR = System.getProperty("file.separator");
	/**
	 * Guards the connection list, and also the Android path fields while Connect, CreateDatabase
	 * and createFileTransferAndroid write them.
	 */
	private static Object lock;

	/**
	 * Connections added by Connect and CreateDatabase. ReleaseConnection removes them, and Release
	 * drains the list.
	 */
	static ArrayList<JniConnection> _connections;

	static JniException _out_of_memory;

	static JniException _critical_error;

	static {
		// If an allocation runs out of memory, the error is swallowed and the remaining fields
		// stay null. The library is still loaded afterwards.
		try {
			lock = new Object();
			_connections = new ArrayList<JniConnection>();
			_out_of_memory = new JniException(SQLCode.SQLE_CLIENT_OUT_OF_MEMORY);
			_critical_error = new JniException(SQLCode.SQLE_ERROR, "fatal", null, null, null, -1);  //$NON-NLS-1$
			
		}
		catch (OutOfMemoryError e) {
		}
		System.loadLibrary("ultralitej17");
	}

	/**
	 * Index 0 holds the crypto library path and index 1 the SSL library path, both set by
	 * enableRsaFipsSyncEncryption.
	 */
	private static String[] _fips_library = new String[2];
	private static String _app_package_name = null;
	private static String _external_files_dir = null;
	private static String _files_dir = null;

	/**
	 * Native library directory handed to sync parameters and file transfers. It stays null until
	 * an Android context is supplied.
	 */
	private static String _stream_library_location;

	/**
	 * Returns false on any failure, including a missing resource; the streams are closed either way.
	 */
	private static boolean copyResourceToFilesDir(final Context context, final String source, final String target) {
		boolean status = true;

		final Resources resources = context.getResources();

		final int bufferSize = 4096;
		final byte[] buffer = new byte[bufferSize];
		int bytesRead;

		// Looks up the resource id by name in the app's R$raw class and writes the target directly
		// into the files directory.
		try (final InputStream in = resources.openRawResource(getResourceId(context, source));
			final FileOutputStream out = new FileOutputStream(context.getFilesDir().getPath() + FILE_SEPARATOR + target)) {

			// Copies in chunks of up to 4096 bytes.
			while ((in.available() > 0) && ((bytesRead = in.read(buffer, 0, bufferSize)) > 0)) {
				out.write(buffer, 0, bytesRead);
			}
		} catch (Exception ex) {
			status = false;
		}

		return status;
	}

	private static int getResourceId(final Context context, final String name) throws ClassNotFoundException,
            NoSuchFieldException, IllegalAccessException {
		// A missing class or field throws here, and copyResourceToFilesDir turns that into a false
		// return.
		return Class.forName(context.getPackageName() + ".R$raw").getField(name).getInt(null);
	}

	private static void setLibraryLocation(final String location) {
		_stream_library_location = location;
	}

	static String getLibraryLocation() {
		return _stream_library_location;
	}

	private static void setFipsLibrary(final int index, final String name) {
		_fips_library[index] = name;
	}

	static String getFipsLibrary(final int index) {
		return _fips_library[index];
	}

	static String getApplicationPackageName() {
		return _app_package_name;
	}

	static String getExternalFilesDir() {
		return _external_files_dir;
	}

	static String getFilesDir() {
		return _files_dir;
	}

	public static Connection Connect(Configuration conf) throws ULjException {
		// A null configuration throws an invalid parameter error before the lock is taken.
		if (conf == null)
			JniException.throwException(SQLCode.SQLE_INVALID_PARAMETER);

		JniConfigFile conFile = (JniConfigFile) conf;

		synchronized (lock) {
			if (conFile instanceof JniConfigFileAndroid) {
				final Context context = ((JniConfigFileAndroid) conFile).getContext();
				if (context != null) {
					// Before API level 9, the path is built as /data/data/ plus the package name
					// plus /lib. Later levels read it from the application info.
					if (android.os.Build.VERSION.SDK_INT < 9) {
						setLibraryLocation(FILE_SEPARATOR + "data" + FILE_SEPARATOR + "data" + FILE_SEPARATOR + 
								context.getPackageName() + FILE_SEPARATOR + "lib");
					} else {
						setLibraryLocation(context.getApplicationInfo().nativeLibraryDir);
					}
					_app_package_name = context.getPackageName();

					// The external directory is recorded only when it exists; otherwise the
					// earlier value is kept.
					File file = context.getExternalFilesDir(null);

					if (file != null && file.exists()) {
						_external_files_dir = file.getPath();
					}

					file = context.getFilesDir();
					if (file != null)
						_files_dir = file.getPath();
				} else {
					JniException.throwException(SQLCode.SQLE_INVALID_PARAMETER);
				}
			}

			// Encryption is enabled before the connection string is built, and a null native
			// result is reported as not connected.
			conFile.enableEncryption();

			final String connection_string = conFile.buildConnectionString();
			JniConnection con_obj = connect(connection_string);
			if (con_obj == null)
				JniException.throwException(SQLCode.SQLE_NOT_CONNECTED);
			// Adds the connection to the list and then stores its string, both under the lock.
			_connections.add(con_obj);
			con_obj.setConnectionString(connection_string);
			return con_obj;
		}
	}

	public static Connection CreateDatabase(Configuration conf) throws ULjException {
		if (conf == null)
			JniException.throwException(SQLCode.SQLE_INVALID_PARAMETER);

		JniConfigFile conFile = (JniConfigFile) conf;

		synchronized (lock) {
			if (conFile instanceof JniConfigFileAndroid) {
				final Context context = ((JniConfigFileAndroid) conFile).getContext();
				if (context == null) {
					JniException.throwException(SQLCode.SQLE_INVALID_PARAMETER);
				}
			}

			String database_name = conFile.getDatabaseName();

			// Without an explicit name, the DBF value is taken from the connection string.
			// Matching uses an upper-cased copy, but the name is cut from the original so its case
			// is kept. For example, uid=a;dbf=My.udb;pwd=x gives startIndex 10 and endIndex 6, so
			// the name is My.udb.
			if (null == database_name) {
				String s = conFile.getConnectionString();
				if (s != null) {
					s = s.toUpperCase();
					int startIndex;
					// If the 'DBF=' option is specified first.
					if (s.startsWith("DBF=")) //$NON-NLS-1$
						startIndex = 4;
					else {
						startIndex = s.indexOf(";DBF="); //$NON-NLS-1$
						if (startIndex != -1)
							startIndex += 5;
					}

					if (startIndex != -1) {
						String temp = s.substring(startIndex);
						int endIndex = temp.indexOf(";"); //$NON-NLS-1$

						// With no following semicolon, the value runs to the end of the string.
						database_name = conFile.getConnectionString().substring(startIndex,
								(endIndex == -1) ? s.length() : startIndex + endIndex);
					}
				}
			}

			// A found name is stored, and any existing file at the built path is deleted first. A
			// failed delete is ignored.
			if (database_name != null) {
				conFile.setDatabaseName(database_name);
				File f = new File(conFile.buildFilePath());
				if (f.exists()) {
					try {
						f.delete();
					} catch (Exception ex) {
					}
				}
			}

			// Records the Android path fields as Connect does, after the deletion.
			if (conFile instanceof JniConfigFileAndroid) {
				final Context context = ((JniConfigFileAndroid) conFile).getContext();
				if (context != null) {
					if (android.os.Build.VERSION.SDK_INT < 9) {
						setLibraryLocation(FILE_SEPARATOR + "data" + FILE_SEPARATOR + "data" + FILE_SEPARATOR + 
								context.getPackageName() + FILE_SEPARATOR + "lib");
					} else {
						setLibraryLocation(context.getApplicationInfo().nativeLibraryDir);
					}

					_app_package_name = context.getPackageName();

					File file = context.getExternalFilesDir(null);

					if (file != null && file.exists()) {
						_external_files_dir = file.getPath();
					}

					file = context.getFilesDir();
					if (file != null)
						_files_dir = file.getPath();
				}
			}

			conFile.enableEncryption();

			final String connection_string = conFile.buildConnectionString();

			// Both the connection string and the creation string come from the same configuration
			// after encryption is enabled.
			final JniConnection con_obj = createDatabase(connection_string, conFile.buildCreationString());

			if (con_obj == null)
				JniException.throwException(SQLCode.SQLE_NOT_CONNECTED);

			_connections.add(con_obj);
			con_obj.setConnectionString(connection_string);

			return con_obj;
		}

	}

	static JniException JniCreateException(final int ulj_err_code, final int istat) {
		return new JniException(ulj_err_code, istat);
	}

	public static void ReleaseConnection(final JniConnection conn) throws ULjException {
		synchronized (lock) {
			// Removing a connection that is not listed has no effect.
			_connections.remove(conn);
		}
	}

	public static void Release() throws ULjException {
		// Each pass takes the first listed connection under the lock and releases it outside the
		// lock. A successful release removes it through ReleaseConnection, and the loop breaks
		// once the list is empty. The native global release runs last.
		while (true) {
			JniConnection conn;
			synchronized (lock) {
				if (!_connections.isEmpty()) {
					conn = _connections.get(0);
				} else {
					conn = null;
				}
			}
			if (conn == null)
				break;
			else {
				try {
					conn.verifyObjectAlive();
					conn.release();
				} catch (ULjException e) {
				}
			}
		}
		release();
	}

	static native JniConnection connect(String connection_string) throws ULjException;

	static native JniConnection createDatabase(String connection_string, String creation_parms) throws ULjException;

	public static native void createDatabaseFromDeployFile(String source_deploy_file, String creation_parms,
			String encryption_key, String scratch_database) throws ULjException;
	
	/**
	 * No Android context is involved, so no library location is passed.
	 */
	public static FileTransfer createFileTransfer(String server_file_name, int stream, 
			String user_name, String version) throws ULjException
	{
		return new JniFileTransfer(server_file_name, stream, user_name, version);
	}
	
	public static FileTransfer createFileTransferAndroid(Context context, String server_file_name, int stream, 
			String user_name, String version) throws ULjException
	{
		// Records the Android paths as Connect does and passes the library location to the
		// transfer. A null context throws an invalid parameter error.
		synchronized (lock) {
			if (context != null) {
				if (android.os.Build.VERSION.SDK_INT < 9) {
					setLibraryLocation(FILE_SEPARATOR + "data" + FILE_SEPARATOR + "data" + FILE_SEPARATOR + 
						context.getPackageName() + FILE_SEPARATOR + "lib");
				} else {
					setLibraryLocation(context.getApplicationInfo().nativeLibraryDir);
				}

				_app_package_name = context.getPackageName();

				File file = context.getExternalFilesDir(null);

				if (file != null && file.exists()) {
					_external_files_dir = file.getPath();
				}

				file = context.getFilesDir();
				if (file != null)
					_files_dir = file.getPath();
			} else {
				JniException.throwException(SQLCode.SQLE_INVALID_PARAMETER);
			}
			return new JniFileTransfer(server_file_name, stream, user_name, version, _stream_library_location);
		}
	}
	
	public static ReceiveDeployFile createReceiveDeployFile(String archive_file_name, String encryption_key, boolean protocol_compressed) 
			throws ULjException
	{
		return new JniReceiveDeployFile(archive_file_name, encryption_key, protocol_compressed);
	}

	public static boolean enableRsaFipsSyncEncryption(final Context context, String postFix)
                    throws ULjException
	{
		boolean status = true;
		
		if ((context == null) || (postFix == null)) {
			JniException.throwException(SQLCode.SQLE_INVALID_PARAMETER);
			return false;
		}

		// A non-empty postFix is appended after a dot; for example, 1.0.0 gives libcrypto.so.1.0.0
		// and libssl.so.1.0.0.
		String crypto_lib = "libcrypto.so";
		String ssl_lib = "libssl.so";
		if (postFix.length() > 0) {
			crypto_lib = "libcrypto.so."+postFix;
			ssl_lib = "libssl.so."+postFix;
		}
		if (!copyResourceToFilesDir(context, "libcrypto", crypto_lib)) {
			status = false;
		}

		// The SSL copy runs only after the crypto copy succeeds.
		if (status) {
			if (!copyResourceToFilesDir(context, "libssl", ssl_lib)) {
				status = false;
			}
		}

		// Both paths are recorded only when both copies succeed.
		if (status) {
			setFipsLibrary(0, context.getFilesDir().getPath() + FILE_SEPARATOR + crypto_lib);
			setFipsLibrary(1, context.getFilesDir().getPath() + FILE_SEPARATOR + ssl_lib);
		}

		return status;
	}
	
	static native void enableAesDb() throws ULjException;
	public static native void release() throws ULjException;

}
