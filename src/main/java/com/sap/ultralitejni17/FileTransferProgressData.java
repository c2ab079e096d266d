/*
 * Progress snapshot: resume offset, bytes transferred so far, and total file size.
 */
package com.sap.ultralitejni17;

public interface FileTransferProgressData {
	
	 long getResumedAtSize();
	 long getBytesTransferred();
	 long getFileSize();
}
