package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.FileTransferProgressData;

/**
 * Progress values reported for a file transfer. There are no setters, and all values start at 0.
 */
public final class JniFileTransferProgressData
	implements FileTransferProgressData 
{
//	Variables
//
	private	long	_bytesTransferred;	
	private	long	_fileSize;			
	private	long	_resumedAtSize;		
////////////////////////////////////////////////////////////////////////// Constructor
//
	public
	JniFileTransferProgressData()
	{
		// Until a transfer reports progress, all three values read as 0, including the resume size
		// when nothing is resumed.
		this._bytesTransferred	= 0;      
		this._fileSize			= 0;
		this._resumedAtSize		= 0;
	}

////////////////////////////////////////////////////////////////////// Public Methods ( getters )
//	
//  getBytesTransferred() returns the number of bytes (as a long value)
//  that have been transferred.
//
	public long	getBytesTransferred() {
		 return _bytesTransferred;
			}

//  getFileSize() returns the size of the file (as a long value) that is 
//  to be transferred.
//
	public long	getFileSize() {
		 return _fileSize;
			}

//    getResumedAtSize() returns the previous size of a partially transferred file 
//  (as a long value) when a file is being resumed.
//
	public long	getResumedAtSize() {
		 return _resumedAtSize;
			}
}
