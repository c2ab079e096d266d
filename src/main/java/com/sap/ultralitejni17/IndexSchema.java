/*
 * Distinct index flag bits 1, 2, 4 and 8, plus direction values 0 and 1.
 */
package com.sap.ultralitejni17;

public interface IndexSchema {	
	byte UNIQUE_KEY = 1;
	byte UNIQUE_INDEX = 1<<1;
	byte PRIMARY_INDEX = 1<<3;
	byte PERSISTENT = 1<<2;
	byte ASCENDING = 0;
	byte DESCENDING = 1;
}
