/*
 * Read-only database statistics: release, page size, page reads and writes, and rows to upload.
 */
package com.sap.ultralitejni17;

/**
 *描述，管理数据库相关信息接口
 */
public interface DatabaseInfo {
	String getRelease();
	int getPageSize();
	int getPageWrites();
	int getPageReads();
	int getNumberRowsToUpload();
	int getNumberRowsToUpload(String pubName, int syncMode);
}
