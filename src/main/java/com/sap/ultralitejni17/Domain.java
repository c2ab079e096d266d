package com.sap.ultralitejni17;

public interface Domain {
	
	/**
	 * These are domain type codes as returned by getDomainType and getParameterType.
	 */
	short SHORT = 1; // 0x0001
	short INTEGER = 2; // 0x0002
	short NUMERIC = 3; // 0x0003
	short REAL = 4; // 0x0004
	short DOUBLE = 5; // 0x0005
	short DATE = 6; // 0x0006
	short VARCHAR = 9; // 0x0009
	short LONGVARCHAR = 10; // 0x000A
	short BINARY = 11; // 0x000B
	short LONGBINARY = 12; // 0x000C
	short TIMESTAMP = 13; // 0x000D
	short TIME = 14; // 0x000E
	/**
	 * Codes 7, 8, 15, 18, 25, 27 and 28 are not used.
	 */
	short ST_GEOMETRY = 16; // 0x0010
	short LONGBINARYFILE = 17; // 0x0011
	short TINY = 19; // 0x0013
	short BIG = 20; // 0x0014
	short UNSIGNED_INTEGER = 21; // 0x0015
	short UNSIGNED_SHORT = 22; // 0x0016
	short UNSIGNED_BIG = 23; // 0x0017
	short BIT = 24; // 0x0018
	short TIMESTAMP_ZONE = 26; // 0x001A
	short UUID = 29; // 0x001D
	/**
	 * DOMAIN_MAX is one past the largest code, which is UUID at 29.
	 */
	short DOMAIN_MAX = 30;

}
