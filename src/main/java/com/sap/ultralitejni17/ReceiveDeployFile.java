package com.sap.ultralitejni17;

/**
 * 	Receives the contents of a deployed file.
 *
 */
public interface ReceiveDeployFile {
	/**
	 * Called repeatedly with chunks of received data.
	 * @param dataChunk
	 * @param startIndex
	 * @param count
	 * @throws ULjException
	 */
	void addData(byte[] dataChunk, int startIndex, int count) throws ULjException;
	/**
	 * The flag is passed when the data chunks end; the implementation hands it to the native engine
	 * as incremental_download.
	 */
	void finish(boolean flag)throws ULjException;
}
