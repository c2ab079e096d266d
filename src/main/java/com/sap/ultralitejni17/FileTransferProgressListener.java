package com.sap.ultralitejni17;

public interface FileTransferProgressListener {
	/**
	 * The listener returns a boolean on each progress event; the native engine that calls it decides
	 * what that value controls.
	 */
	boolean fileTransferProgressed(FileTransferProgressData event);
}
