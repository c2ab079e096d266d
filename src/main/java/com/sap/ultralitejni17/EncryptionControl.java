package com.sap.ultralitejni17;

/**
 * 执行定制加密的控制接口
 */
public interface EncryptionControl {
	/**
	 * 用给定的key初始化算法，may throw an ULjException
	 * @param deviceKey
	 * @throws ULjException
	 */
	void initialize(String deviceKey)throws ULjException;
	/**
	 * 设置用于当前传递的Initialization Vector值。
  	 * @param pageNum
	 * @param type
	 *  
	 */
	void setIV(int pageNum, int type)throws ULjException;
	/**
	 *  加密数据
	 * @param lengthOfData
	 * @param outDataBuffer
	 * @param dataBuffer
	 *  
	 */
	void encrypt(int lengthOfData, byte[] outDataBuffer, byte[] dataBuffer)throws ULjException;
	/**
	 *  解密数据
	 * @param lengthOfData
	 * @param outDataBuffer
	 * @param dataBuffer
	 * @param offset
	 *  
	 */
	void decrypt(int lengthOfData, byte[] outDataBuffer, byte[] dataBuffer, int offset)throws ULjException;

}
