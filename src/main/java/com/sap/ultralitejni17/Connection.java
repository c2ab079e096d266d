package com.sap.ultralitejni17;

import java.util.Date;

/**
 * 数据库连接
 */
public interface Connection {
	/**
	 * The first entry is a connection option name; the lowercase entries after it are option names
	 * too.
	 */
	String OPTION_MAX_HASH_SIZE = "MaxHashSize";
	String OPTION_DATE_FORMAT = "date_format";
	String OPTION_DATE_ORDER = "date_order";
	String OPTION_NEAREST_CENTURY = "nearest_century";
	String OPTION_ML_REMOTE_ID = "ml_remote_id";
	String OPTION_PRECISION = "precision";
	String OPTION_SCALE = "scale";
	String OPTION_TIME_FORMAT = "time_format";
	String OPTION_TIMESTAMP_INCREMENT = "timestamp_increment";
	String OPTION_TIMESTAMP_FORMAT = "timestamp_format";
	String OPTION_TIMESTAMP_WITH_TIME_ZONE_FORMAT = "timestamp_with_time_zone_format";
	String OPTION_DATABASE_ID = "global_database_id";
	/**
	 * These keys are for getDatabaseProperty, not for setOption.
	 */
	String PROPERTY_DATABASE_NAME = "database_name";
	String PROPERTY_PAGE_SIZE = "page_size";
	String SYNC_ALL_DB_PUB_NAME = "ul_default_pub";
	String SYNC_ALL_PUBS = "*";
	/**
	 * A null publication name is kept as its own value, apart from "*" and the default publication
	 * name.
	 */
	String SYNC_ALL = null;
	int ULVF_DATABASE = 4;
	/**
	 * Table, index and database are distinct single-bit flags.
	 */
	int ULVF_TABLE = 1;
	int ULVF_INDEX = 2;
	int ULVF_EXPRESS = 32768;
	/**
	 * The full validation mask is 1 | 2 | 4 = 7; ULVF_EXPRESS at 32768 is a separate bit that can
	 * be ORed onto any of them.
	 */
	int ULVF_FULL_VALIDATE = ULVF_TABLE | ULVF_INDEX | ULVF_DATABASE;
	/**
	 * These are the values getState returns.
	 */
	byte NOT_CONNECTED = 0;
	byte CONNECTED = 1;
	
	/**
	 * 设置一个自定义的或预设的选项，出错时抛出异常
	 * @param optionName
	 * @param value 可取自定义的或预设的选项
	 * @throws ULjException
	 */
	void setOption(String optionName, String value)throws ULjException;
	/**
	 * 返回一个选项取值
	 * @param optionName
	 * @return  该选项的值
	 * @throws ULjException
	 */
	String getOption(String optionName)throws ULjException;
	/**
	 * 返回一个指向连接数据库PreparedStatement的引用
	 * @param SQLString SQL语句
	 * @return 一个指向连接数据库PreparedStatement的引用
	 * @throws ULjException
	 */
	PreparedStatement prepareStatement(String SQLString)throws ULjException;
	/**
	 * 获取标志新插入行的AUTOINCREMENT主键值。
	 * @return 最后标志新插入行的AUTOINCREMENT主键值。
	 */
	long getLastIdentity();
	/**
	 * 提交当前事务，使得数据库出现相应的改变。
	 * @throws ULjException
	 */
	void commit()throws ULjException;
	/**
	 * 回滚当前事务，使得没有提交的改变被撤销。
	 * @throws ULjException
	 */
	void rollback()throws ULjException;
	/**
	 * 创建一个同步参数对象
	 * @param streamType 同步流类型
	 * @param userName 同步登录名
	 * @param version 同步脚本版本
	 * @return 同步参数对象
	 * @throws ULjException
	 */
	SyncParms createSyncParms(int streamType, String userName , String version)throws ULjException;
	/**
	 * 创建一个同步参数对象
	 * @param userName 同步登录名
	 * @param version 同步脚本版本
	 * @return 同步参数对象
	 * @throws ULjException
	 */
	SyncParms createSyncParms(String userName , String version)throws ULjException;
	/**
	 * Performs synchronization using the given sync parameters.
	 * On failure during synchronization, an ULjException is thrown. 
	 * @param parms 同步参数
	 */
	void synchronize(SyncParms parms)throws ULjException;
	/**
	 * 返回一个同步结果执行同步.
	 * @return the SyncResult from Synchronize
	 */
	SyncResult getSyncResult();
	/**
	 * This releases the connection; afterwards the connection should not be used.
	 */
	void release()throws ULjException;
	/**
	 * 返回指定发布的上次下载时间
	 * @param publicationName 
	 * @return 上一次下载的时间
	 * @throws ULjException
	 */
	Date getLastDownloadTime(String publicationName)throws ULjException;
	/**
	 * This works on one publication name, like getLastDownloadTime.
	 */
	void resetLastDownloadTime(String publicationName)throws ULjException;
	void rollbackPartialDownload()throws ULjException;
	/**
	 * 等待已注册的事件
	 * @param waitMs 等待时间
	 * @return 收到的事件
	 * @throws ULjException
	 */
	ULjEvent waitForEvent(int waitMs)throws ULjException;
	/**
	 * 注册事件
	 * @param eventID
	 * @see ULjEvent
	 * @param eventParm
	 * @throws ULjException
	 */
	void registerForEvent(short eventID, String eventParm)throws ULjException;
	/**
	 * 注销事件
	 * @param eventID
	 * @see ULjEvent
	 * @param eventParm
	 * @throws ULjException
	 */
	void unregisterForEvent(short eventID, String eventParm)throws ULjException;
	/**
	 * The getter returns the observer that was last passed to setSyncObserver.
	 */
	SyncObserver getSyncObserver();
	void setSyncObserver(SyncObserver syncObserver);
	/**
	 * 设置数据库Id，出错时抛出异常
	 * @param databaseId the new database id
	 */
	void setDatabaseId(int databaseId)throws ULjException;
	/**
	 * 创建一个Decimal Number
	 * @param precision
	 * @param scale
	 */
	DecimalNumber createDecimalNumber(int precision,int scale)throws ULjException;
	/**
	 * 	创建一个Decimal Number
	 * @param precision
	 * @param scale
	 * @param ds
	 */
	DecimalNumber createDecimalNumber(int precision,int scale,String ds)throws ULjException;
	/**
	 * The result is compared with NOT_CONNECTED or CONNECTED.
	 */
	byte getState()throws ULjException;
	void dropDatabase()throws ULjException;
	void changeEncryptionKey(String encryptionKey)throws ULjException;
	/**
	 * The flags are made from the ULVF_ bits above; the table name narrows the check.
	 */
	void validateDatabase(int flags, ValidateDatabaseProgressListener progressListener,String tableName)throws ULjException;
	DatabaseInfo getDatabaseInfo()throws ULjException;
	/**
	 * 创建一个内部的唯一标识符对象值
	 * @return a Universally Unique Identifier Object
	 */
	UUIDValue createUUIDValue()throws ULjException;
	/**
	 * 返回数据库属性
	 * @param value 属性名
	 * @return 一个数据库property
	 */
	String getDatabaseProperty(String value)throws ULjException;
	/**
	 * 返回warning信息
	 * @return warning info
	 */
	SQLInfo getLastWarning();
	/**
	 * Cancel a WaitForEvent() 
	 */
	void cancelWaitForEvent()throws ULjException;
}
