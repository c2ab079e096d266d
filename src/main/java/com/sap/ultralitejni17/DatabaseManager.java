/*
 * Static entry points for the library, each forwarding directly to the JNI-backed classes in the
 * implementation package. Callers receive only interface types such as Connection,
 * ConfigFileAndroid and FileTransfer. connect and createDatabase both take a Configuration and
 * return a Connection.
 */
package com.sap.ultralitejni17;

import com.sap.ultralitejni17.implementation.JniConfigFileAndroid;
import com.sap.ultralitejni17.implementation.JniDbMgr;

/**
 * 数据库管理入口
 */
public class DatabaseManager {
	public static Connection connect(Configuration configuration) throws ULjException {
		return JniDbMgr.Connect(configuration);
	}
	public static Connection createDatabase(Configuration configuration) throws ULjException {
		return JniDbMgr.CreateDatabase(configuration);
	}
	public static void release() throws ULjException {
		JniDbMgr.Release();
	}
	public static ConfigFileAndroid createConfigurationFileAndroid(
			String fileName,
			android.content.Context context)
			throws ULjException {
		// This is the one method that builds its result directly instead of delegating to
		// JniDbMgr.
		return new JniConfigFileAndroid(fileName, context);
	}
	public static FileTransfer createFileTransfer(String serverFileName, int stream, String userName, String version)
	throws ULjException 
	{
		return JniDbMgr.createFileTransfer(serverFileName, stream, userName, version);
	}
	public static FileTransfer createFileTransferAndroid(android.content.Context context, String serverFileName, int stream, String userName, String version)
	throws ULjException 
	{
		// Identical to createFileTransfer except that it also passes the Android Context.
		return JniDbMgr.createFileTransferAndroid(context, serverFileName, stream, userName, version);
	}	
}
