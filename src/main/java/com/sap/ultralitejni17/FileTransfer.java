/*
 * Describes one file transfer between a local path and a server file, created by
 * DatabaseManager.createFileTransfer or its Android variant. Setters supply the file names,
 * credentials, keys, version and liveness timeout. downloadFile and uploadFile perform the
 * transfer and can report progress to a FileTransferProgressListener. The auth, stream-error and
 * transferred-file getters expose the outcome.
 */
package com.sap.ultralitejni17;

public interface FileTransfer {
	/**
	 * Each overload pair differs only in whether a FileTransferProgressListener is passed.
	 */
	boolean downloadFile()throws ULjException;
	/**
	 * @param listener
	 * @throws ULjException
	 */
	boolean downloadFile(FileTransferProgressListener listener)throws ULjException;
	
	boolean uploadFile()throws ULjException;
	
	boolean uploadFile(FileTransferProgressListener listener)throws ULjException;

	boolean isResumePartialTransfer();
	void setResumePartialTransfer(boolean resumePartialTransfer);
	String getLocalPath();
	void setLocalPath(String path);
	String getLocalFileName();
	void setLocalFileName(String localFileName);
	String getServerFileName();
	void setServerFileName(String serverFileName) throws ULjException;
	String getRemoteKey();
	void setRemoteKey(String remoteKey);
	String getEncryptionKey();
	void setEncryptionKey(String encryptionKey);
	String getVersion();
	void setVersion(String version) throws ULjException;
	String getUserName();
	void setUserName(String userName) throws ULjException;
	String getPassword();
	void setPassword(String password) throws ULjException;
	String getAuthenticationParms();
	void setAuthenticationParms(String authenticationParms) throws ULjException;
	int getAuthStatus();
	long getAuthValue();
	int getStreamErrorCode();
	String getStreamErrorMessage();
	/**
	 * @return StreamTCPIPParms
	 */
	StreamTCPIPParms getStreamParms();
	int getFileAuthCode();
	int getLivenessTimeout();
	void setLivenessTimeout(int livenessTimeout) throws ULjException;
	boolean isTransferredFile();
}
