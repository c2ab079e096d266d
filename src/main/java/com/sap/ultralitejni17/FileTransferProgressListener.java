package com.sap.ultralitejni17;

public interface FileTransferProgressListener {
	/**
	 * The listener returns a boolean on each progress event; the shown code does not say what that
	 * value controls.
	 */
	boolean fileTransferProgressed(FileTransferProgressData event);
}
