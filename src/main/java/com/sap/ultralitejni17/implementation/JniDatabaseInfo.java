/*
 * Reports statistics for one connection, and every query goes to that connection. Page reads and
 * page writes are running totals: each getter adds the connection's incremental count to a field,
 * so values accumulate over this object's lifetime.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.Connection;
import com.sap.ultralitejni17.DatabaseInfo;
import com.sap.ultralitejni17.ULjException;

final class JniDatabaseInfo implements DatabaseInfo {
	/**
	 * Running totals that start at zero on the first call.
	 */
	private int _total_reads, _total_writes;

	private JniConnection _conn;

	JniDatabaseInfo(JniConnection connection) {
		_conn = connection;
	}

	public int getNumberRowsToUpload() {
		// Counts rows for all publications, with rowsPerValue 0.
		return getNumberRowsToUpload(Connection.SYNC_ALL, 0);
	}

	public int getPageReads() {
		_total_reads += _conn.getIncrementalReads();
		return _total_reads;
	}

	public int getPageSize() {
		// Stays -1 when reading the option throws, returns null, or gives text that is not an
		// integer.
		int pagesize = -1;

		try {
			String option = _conn.getOption("PageSize"); //$NON-NLS-1$
			if (option != null)
				pagesize = Integer.parseInt(option);
		} catch (ULjException ex) {
		} catch (NumberFormatException ex) {
		}
		return pagesize;
	}

	public int getPageWrites() {
		_total_writes += _conn.getIncrementalWrites();
		return _total_writes;
	}

	public String getRelease() {
		return VersionNumber.getVersionNumber();
	}

	public int getNumberRowsToUpload(String publication, int rowsPerValue) {
        long count;

        try {
            count = _conn.countUploadRows(publication, rowsPerValue);
            // Counts above Integer.MAX_VALUE are capped; for example, 3000000000 becomes
            // 2147483647. A ULjException yields -1.
            if (count > Integer.MAX_VALUE) {
                count = Integer.MAX_VALUE;
            }
        } catch (ULjException e) {
            count = -1;
        }

        return (int) count;
	}

	public String getStoreStatistics() {
		return _conn.getStoreStatistics();
	}
}
