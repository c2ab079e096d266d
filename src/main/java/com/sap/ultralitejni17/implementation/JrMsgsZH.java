/*
 * Builds the table that maps native SQL codes to message text. loadErrMsgs allocates two parallel
 * arrays of 192 slots and hands them to the static fields JrMsgs._msgs and JrMsgs._codes. It then
 * writes each code at index i and its message at the same index i. Nothing is returned; the result
 * lives only in those shared JrMsgs fields, so each call replaces the table installed before it.
 * Codes are written in strictly ascending order, from -1740 up to 151. Each message is escaped
 * Unicode text and may carry numbered placeholders such as %1 and %2, which are filled in outside
 * this method.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.SQLCode;

/**
  * This final class contains the error messages for SQLCode being used by JNI.
  * There is 'static void loadErrMsgs() throws JniException' being contained to load messages.
  * 
  */
public final class JrMsgsZH implements SQLCode {

    /**
     * Static and package-private, so callers sit inside this package. The only call here that
     * involves JniException is JniException.outOfMemory() in the allocation guard, and that is the
     * call the throws clause covers.
     */
    static void loadErrMsgs() throws JniException { 
		// Both locals start as null because of Java's definite-assignment rule. Without it, the
		// compiler would reject using them after the try block, since the catch path assigns
		// nothing.
		int[] codes = null;
		String[] messages = null;

		// The two allocations are wrapped so that running out of heap at this point goes to
		// JniException.outOfMemory(), instead of leaving this method as the OutOfMemoryError
		// itself.
		try { 
			// The length 192 must equal the number of code/message pairs written below, which use
			// indices 0 to 191. Adding a pair without raising both lengths throws
			// ArrayIndexOutOfBoundsException. Leaving spare slots would leave codes of 0 paired
			// with null messages, since those are the array defaults.
			messages = new String[192];
			// Same length as messages, so codes[i] and messages[i] always describe one entry. The
			// two arrays only have meaning as a pair, and their lengths have to change together.
			codes = new int[192];
		} catch (OutOfMemoryError e) { 
			JniException.outOfMemory();
		} 
        // The shared fields point at the new arrays before any entry is filled, so the stores
        // below write straight into the table that JrMsgs holds. Any arrays those fields held
        // before are no longer referenced from them after these two assignments.
        JrMsgs._msgs = messages;
        JrMsgs._codes = codes;
        // Entries run in strictly ascending code order with no duplicates. The most negative code
        // comes first at index 0, and each later index holds a larger code, for example -1740,
        // -1625, -1506 at indices 0, 1, 2. To keep that order, a new pair goes at the position its
        // code sorts to, and every later index moves up by one.
        codes[0] = -1740;
        // Message texts are stored as Unicode escapes, so the source file stays ASCII. A
        // placeholder such as %1 marks where a detail value goes; no substitution happens in this
        // method.
        messages[0] = "\u65E0\u6CD5\u88C5\u8F7D\u52A0\u5BC6 DLL %1: \u7248\u672C\u4E0D\u5339\u914D";
        codes[1] = -1625;
        // A message may hold more than one placeholder; this one carries %1 and then %2.
        messages[1] = "UltraLite \u6570\u636E\u5E93\u90E8\u7F72\u6587\u4EF6\u65E0\u6548\uFF08\u4EE3\u7801:%1\uFF0C\u6587\u4EF6: %2\uFF09";
        codes[2] = -1506;
        messages[2] = "\u672A\u77E5\u5F52\u7C7B '%1'";
        codes[3] = -1498;
        messages[3] = "'%1' \u662F\u672A\u77E5\u5C5E\u6027";
        codes[4] = -1497;
        messages[4] = "\u540C\u6B65\u5931\u8D25\uFF0C\u56E0\u4E3A MobiLink \u8FD4\u56DE\u9A8C\u8BC1\u72B6\u6001 '%1' \u4E0E\u503C '%2'";
        codes[5] = -1496;
        messages[5] = "LOAD TABLE \u9519\u8BEF:\u5728\u6570\u636E\u6587\u4EF6\u7684\u884C %1 \u4E0A\u9047\u5230\u65E0\u6548\u5185\u5BB9";
        codes[6] = -1453;
        messages[6] = "\u7A7A\u95F4\u5217 '%1' \u4E0D\u80FD\u5305\u62EC\u5728\u4E3B\u952E\u6216\u552F\u4E00\u7D22\u5F15\u4E2D";
        codes[7] = -1444;
        messages[7] = "\u4E0D\u652F\u6301\u4ECE SRID %1 \u8F6C\u6362\u5230 %2\u3002";
        codes[8] = -1409;
        messages[8] = "\u672A\u77E5\u7A7A\u95F4\u53C2\u7167\u7CFB (%1)";
        codes[9] = -1382;
        messages[9] = "\u7531\u4E8E\u884C\u503C\u65E0\u6548\u6216\u4E0D\u53D7\u652F\u6301\uFF0C\u4E0B\u8F7D\u5931\u8D25";
        codes[10] = -1328;
        messages[10] = "\u8868 '%1' \u5FC5\u987B\u540C\u6B65\u540E\u624D\u80FD\u5728\u53D1\u5E03 '%2' \u4E2D";
        codes[11] = -1315;
        // The \" escapes place literal double quotes around the ASCII token go inside the message
        // text.
        messages[11] = "\u811A\u672C\u6587\u4EF6\u5728\u5355\u72EC\u884C\u4E2D\u7F3A\u5C11 \"go\" \u8BED\u53E5\u5206\u9694\u7B26";
        codes[12] = -1313;
        messages[12] = "\u8D85\u51FA\u4E86\u6700\u5927\u5B57\u7B26\u4E32\u957F\u5EA6";
        codes[13] = -1305;
        // Up to three placeholders can appear in one message, as %1, %2 and %3 do here.
        messages[13] = "MobiLink \u901A\u4FE1\u9519\u8BEF - \u4EE3\u7801:%1\u3001\u53C2\u6570:%2\u3001\u7CFB\u7EDF\u4EE3\u7801: %3";
        codes[14] = -1277;
        messages[14] = "\u53C2\u6570 '%1' \u4E0D\u80FD\u4E3A\u7A7A";
        codes[15] = -1272;
        messages[15] = "\u540C\u6B65\u5DF2\u5728\u8FDB\u884C";
        codes[16] = -1267;
        messages[16] = "\u672A\u627E\u5230\u4E8B\u4EF6\u53C2\u6570 '%1'";
        codes[17] = -1266;
        messages[17] = "\u961F\u5217 '%1' \u4E0A\u8D85\u65F6\u671F\u5185\u6CA1\u6709\u901A\u77E5";
        codes[18] = -1265;
        messages[18] = "\u540D\u79F0\u4E3A '%1' \u7684\u4E8B\u4EF6\u5BF9\u8C61\u5DF2\u7ECF\u5B58\u5728";
        codes[19] = -1264;
        messages[19] = "\u4E8B\u4EF6\u5BF9\u8C61\u540D\u79F0 '%1' \u65E0\u6548";
        codes[20] = -1263;
        messages[20] = "\u672A\u627E\u5230\u4E8B\u4EF6\u901A\u77E5\u961F\u5217 '%1'";
        codes[21] = -1230;
        messages[21] = "\u6253\u5F00\u7684\u6E38\u6807\u8FC7\u591A";
        codes[22] = -1224;
        messages[22] = "\u540C\u6B65\u914D\u7F6E\u6587\u4EF6 '%1' \u5177\u6709\u65E0\u6548\u7684\u53C2\u6570 '%2'";
        codes[23] = -1223;
        messages[23] = "\u540C\u6B65\u914D\u7F6E\u6587\u4EF6 '%1' \u5DF2\u7ECF\u5B58\u5728";
        codes[24] = -1217;
        messages[24] = "\u672A\u627E\u5230\u540C\u6B65\u914D\u7F6E\u6587\u4EF6 '%1'";
        codes[25] = -1198;
        // This message wraps %1 in escaped double quotes, where most entries put single quotes
        // around their placeholders.
        messages[25] = "\u7528\u6237 \"%1\" \u5DF2\u7ECF\u5B58\u5728";
        codes[26] = -1186;
        messages[26] = "\u6570\u636E\u5E93\u9875\u6821\u9A8C\u5931\u8D25\uFF0C\u5E76\u751F\u6210\u4EE3\u7801: %1";
        codes[27] = -1185;
        messages[27] = "\u8868 %1 \u7684\u7D22\u5F15 %2 \u53D1\u751F\u7D22\u5F15\u6821\u9A8C\u5931\u8D25\uFF0C\u5E76\u751F\u6210\u4EE3\u7801: %3";
        codes[28] = -1138;
        messages[28] = "\u955C\u50CF '%1' \u4E0E\u6570\u636E\u5E93 '%2' \u4E0D\u5339\u914D";
        codes[29] = -1132;
        messages[29] = "\u5C06\u8D85\u51FA\u8868 '%1' \u7684\u6700\u5927\u884C\u5927\u5C0F";
        codes[30] = -1118;
        messages[30] = "\u5982\u679C\u4E0A\u6B21\u4E0A\u8F7D\u72B6\u6001\u672A\u77E5\uFF0C\u5219\u65E0\u6CD5\u66F4\u6539 MobiLink \u8FDC\u7A0B ID";
        codes[31] = -1117;
        messages[31] = "\u65E0\u6CD5\u5B58\u50A8\u884C\uFF0C\u56E0\u4E3A\u5B83\u8D85\u8FC7\u4E86\u6570\u636E\u5E93\u9875\u9762\u5927\u5C0F";
        codes[32] = -1111;
        messages[32] = "\u672A\u63D0\u4F9B\u540C\u6B65\u4FE1\u606F";
        codes[33] = -1110;
        messages[33] = "UltraLite \u65E0\u6CD5\u540C\u6B65\uFF0C\u56E0\u4E3A\u540C\u6B65\u5DF2\u5728\u8FD0\u884C";
        codes[34] = -1109;
        messages[34] = "\u65E0\u6CD5\u6267\u884C\u8BF7\u6C42\u7684\u64CD\u4F5C\uFF0C\u56E0\u4E3A\u6B64\u6570\u636E\u5E93\u4F7F\u7528\u65E0\u5BC6\u94A5\u52A0\u5BC6";
        codes[35] = -1107;
        messages[35] = "\u5BF9 BLOB \u7684\u5F15\u7528\u592A\u591A";
        codes[36] = -1106;
        messages[36] = "\u4E3A\u64CD\u4F5C\u6307\u5B9A\u7684\u53D1\u5E03\u8FC7\u591A";
        codes[37] = -1104;
        messages[37] = "\u6570\u636E\u5E93\u4E2D\u7684\u7528\u6237\u592A\u591A";
        codes[38] = -1103;
        messages[38] = "\u672A\u627E\u5230\u90E8\u5206\u4E0B\u8F7D";
        codes[39] = -1102;
        messages[39] = "\u65E0\u6CD5\u91CD\u8BD5\u4E0B\u8F7D\uFF0C\u56E0\u4E3A\u4E0A\u8F7D\u6CA1\u6709\u5B8C\u6210";
        // Codes are not contiguous. -1104 through -1100 sit together at indices 37 to 41, yet
        // index 42 jumps to -1092 and index 43 to -1053. The table holds only selected codes, and
        // a code not listed here has no entry at all.
        codes[40] = -1101;
        messages[40] = "\u5217 '%1' \u4E0D\u662F\u5176\u6240\u5728\u8868\u4E2D\u7684\u4EFB\u4F55\u7D22\u5F15\u7684\u4E00\u90E8\u5206";
        codes[41] = -1100;
        messages[41] = "\u56E0\u4E3A\u5217 '%1' \u7684\u7C7B\u578B\u4E0D\u652F\u6301\u6D41\u64CD\u4F5C\uFF0C\u6240\u4EE5\u8BE5\u64CD\u4F5C\u5931\u8D25";
        codes[42] = -1092;
        messages[42] = "\u672A\u5BF9\u60A8\u7684\u5E94\u7528\u7A0B\u5E8F\u542F\u7528\u60A8\u66FE\u5C1D\u8BD5\u8C03\u7528\u7684\u65B9\u6CD5";
        codes[43] = -1053;
        messages[43] = "'%1' \u662F '%2' \u7684\u65E0\u6548\u503C";
        codes[44] = -1006;
        messages[44] = "\u65E0\u6CD5\u542F\u52A8\u6307\u5B9A\u7684\u6570\u636E\u5E93: '%1' \u4E0D\u662F\u6709\u6548\u7684\u6570\u636E\u5E93\u6587\u4EF6";
        codes[45] = -1005;
        messages[45] = "\u65E0\u6CD5\u542F\u52A8\u6307\u5B9A\u7684\u6570\u636E\u5E93: '%1' \u7531\u672C\u8F6F\u4EF6\u7684\u53E6\u4E00\u7248\u672C\u521B\u5EFA";
        codes[46] = -1004;
        messages[46] = "\u65E0\u6CD5\u542F\u52A8\u6307\u5B9A\u7684\u6570\u636E\u5E93: '%1' \u4E0D\u662F\u6570\u636E\u5E93";
        codes[47] = -1002;
        messages[47] = "\u65E0\u6CD5\u8BC6\u522B\u9009\u9879 '%1'";
        codes[48] = -984;
        messages[48] = "\u65E0\u6CD5\u521D\u59CB\u5316\u52A0\u5BC6 DLL: '%1'";
        codes[49] = -975;
        messages[49] = "'%1' \u7684\u5377 ID \u4E0D\u6B63\u786E";
        codes[50] = -974;
        messages[50] = "'%1' \u7684\u6587\u4EF6 I/O \u5931\u8D25";
        codes[51] = -973;
        messages[51] = "\u5B57\u7B26\u4E32\u8FC7\u957F (%1)";
        codes[52] = -960;
        messages[52] = "\u89E3\u538B\u7F29\u9519\u8BEF: %1";
        codes[53] = -959;
        messages[53] = "\u538B\u7F29\u9519\u8BEF: %1";
        codes[54] = -956;
        messages[54] = "\u540C\u6B65\u4FE1\u606F\u4E0D\u5B8C\u6574\u6216\u65E0\u6548\uFF0C\u8BF7\u68C0\u67E5 '%1'";
        codes[55] = -955;
        messages[55] = "\u6B64\u8FDE\u63A5\u5DF2\u5B58\u5728";
        codes[56] = -954;
        messages[56] = "\u672A\u627E\u5230\u6570\u636E\u5E93 '%1'";
        codes[57] = -953;
        messages[57] = "\u5F53\u524D\u4E0D\u5141\u8BB8\u6A21\u5F0F\u5347\u7EA7";
        codes[58] = -952;
        messages[58] = "\u4E0A\u6B21\u540C\u6B65\u4E0A\u8F7D\u7684\u72B6\u6001\u672A\u77E5";
        codes[59] = -937;
        messages[59] = "\u5BF9\u7EA6\u675F '%1'\u7684\u5F15\u7528\u6216\u64CD\u4F5C\u65E0\u6548";
        codes[60] = -934;
        messages[60] = "\u65E0\u6CD5\u542F\u52A8\u6307\u5B9A\u7684\u6570\u636E\u5E93: \u5FC5\u987B\u5347\u7EA7\u670D\u52A1\u5668\u624D\u80FD\u542F\u52A8\u6570\u636E\u5E93 %1";
        codes[61] = -929;
        messages[61] = "\u672A\u627E\u5230\u7EA6\u675F '%1'";
        codes[62] = -908;
        messages[62] = "\u5728\u5DF2\u5173\u95ED\u7684\u5BF9\u8C61\u4E0A\u7684\u64CD\u4F5C\u65E0\u6548";
        codes[63] = -895;
        messages[63] = "\u52A0\u5BC6\u9519\u8BEF: %1";
        codes[64] = -876;
        messages[64] = "\u5BA2\u6237\u7AEF\u5185\u5B58\u4E0D\u8DB3";
        // A placeholder may open the message, as %1 does here, so the text does not always begin
        // with fixed wording before the first substituted value.
        codes[65] = -873;
        messages[65] = "%1 \u8FD4\u56DE\u4E86\u591A\u4E2A\u7ED3\u679C\u96C6";
        codes[66] = -863;
        messages[66] = "\u5206\u7EC4\u67E5\u8BE2\u5305\u542B\u591A\u4E2A\u4E0D\u540C\u7684\u96C6\u5408\u51FD\u6570";
        codes[67] = -861;
        messages[67] = "\u96C6\u5408\u8868\u8FBE\u5F0F '%1' \u5305\u542B\u591A\u4E2A\u5217\uFF0C\u5176\u4E2D\u7684\u4E00\u4E2A\u6216\u591A\u4E2A\u5217\u662F\u5916\u90E8\u5F15\u7528";
        codes[68] = -857;
        messages[68] = "\u7531\u4E8E MobiLink \u670D\u52A1\u5668\u51FA\u9519\uFF0C\u540C\u6B65\u5931\u8D25: %1";
        codes[69] = -853;
        messages[69] = "\u6E38\u6807\u672A\u5904\u4E8E\u6709\u6548\u72B6\u6001";
        codes[70] = -851;
        messages[70] = "\u89E3\u5BC6\u9519\u8BEF: %1";
        codes[71] = -840;
        messages[71] = "\u52A0\u5BC6\u5BC6\u94A5\u4E0D\u6B63\u786E\u6216\u9057\u5931";
        codes[72] = -839;
        messages[72] = "\u7531\u4E8E\u4E0E\u8868 '%1' \u4E2D\u7684\u73B0\u6709\u884C\uFF08\u884C: %2\uFF09\u51B2\u7A81\uFF0C\u4E0B\u8F7D\u5931\u8D25";
        codes[73] = -831;
        messages[73] = "\u522B\u540D '%1' \u7684\u5B9A\u4E49\u5FC5\u987B\u663E\u793A\u5728\u5176\u7B2C\u4E00\u4E2A\u5F15\u7528\u4E4B\u524D";
        codes[74] = -830;
        messages[74] = "\u522B\u540D '%1' \u4E0D\u552F\u4E00";
        codes[75] = -822;
        messages[75] = "\u5DF2\u5305\u62EC\u8868 '%1'";
        codes[76] = -817;
        messages[76] = "\u8FDE\u63A5\u4E2D\u4E34\u65F6\u8868\u592A\u591A";
        codes[77] = -816;
        messages[77] = "\u6307\u5B9A\u7684\u6570\u636E\u5E93\u6587\u4EF6\u5DF2\u5728\u4F7F\u7528";
        // SQL keywords such as READ ONLY and FOR UPDATE stay in plain ASCII inside the escaped
        // text, so they can be read and searched for in the source.
        codes[78] = -813;
        messages[78] = "\u4E3A READ ONLY \u6E38\u6807\u6307\u5B9A\u4E86\u4E0D\u6B63\u786E\u7684 FOR UPDATE";
        codes[79] = -812;
        messages[79] = "\u6D3E\u751F\u8868 '%1' \u7684 SELECT \u5217\u8868\u6CA1\u6709\u4E0E '%2' \u5339\u914D\u7684\u8868\u8FBE\u5F0F";
        codes[80] = -794;
        messages[80] = "\u540C\u6B65\u670D\u52A1\u5668\u65E0\u6CD5\u63D0\u4EA4\u4E0A\u8F7D";
        codes[81] = -771;
        messages[81] = "\u672A\u627E\u5230\u4E8B\u4EF6 '%1'";
        codes[82] = -760;
        messages[82] = "\u65E0\u6548\u7684 SQL \u6807\u8BC6\u7B26";
        codes[83] = -749;
        messages[83] = "\u5728 UltraLite \u4E2D\u529F\u80FD\u4E0D\u53EF\u7528";
        codes[84] = -739;
        messages[84] = "db_init \u672A\u88AB\u8C03\u7528\u6216\u5BF9 db_init \u7684\u8C03\u7528\u5931\u8D25";
        codes[85] = -735;
        messages[85] = "\u65E0\u6548\u7684\u53C2\u6570";
        codes[86] = -689;
        messages[86] = "\u8F93\u5165\u53C2\u6570\u7D22\u5F15\u8D85\u51FA\u8303\u56F4";
        codes[87] = -685;
        messages[87] = "\u8D85\u51FA '%1' \u7684\u8D44\u6E90\u8C03\u63A7\u5668";
        codes[88] = -683;
        messages[88] = "\u6E38\u6807\u540D '%1' \u5DF2\u7ECF\u5B58\u5728";
        codes[89] = -678;
        messages[89] = "\u7D22\u5F15\u540D '%1' \u4E0D\u660E\u786E";
        codes[90] = -651;
        messages[90] = "\u8BD5\u56FE\u5220\u9664\u6570\u636E\u5E93 '%1' \u5931\u8D25";
        codes[91] = -650;
        messages[91] = "'%1' \u7684\u7D22\u5F15\u7C7B\u578B\u8BF4\u660E\u65E0\u6548";
        codes[92] = -645;
        messages[92] = "\u6570\u636E\u5E93\u521B\u5EFA\u5931\u8D25: %1";
        codes[93] = -644;
        messages[93] = "\u65E0\u6548\u7684\u6570\u636E\u5E93\u9875\u9762\u5927\u5C0F";
        codes[94] = -642;
        messages[94] = "\u65E0\u6548\u7684 SQL \u63CF\u8FF0\u7B26\u540D";
        codes[95] = -641;
        messages[95] = "\u8D4B\u503C\u51FA\u9519";
        codes[96] = -640;
        messages[96] = "\u65E0\u6548\u7684\u63CF\u8FF0\u7B26\u7D22\u5F15";
        codes[97] = -638;
        messages[97] = "\u5B57\u7B26\u4E32\u6570\u636E\u53F3\u622A\u65AD";
        codes[98] = -628;
        messages[98] = "\u9664\u4EE5\u96F6";
        codes[99] = -624;
        messages[99] = "\u8868\u8FBE\u5F0F\u6709\u4E0D\u53D7\u652F\u6301\u7684\u6570\u636E\u7C7B\u578B";
        codes[100] = -621;
        // Here %2 appears in the text before %1. The numbering does not follow reading order, so
        // when a message is edited its placeholder numbers should stay as written rather than
        // being renumbered left to right.
        messages[100] = "\u65E0\u6CD5\u5728\u52A8\u6001\u5E93 '%2' \u4E2D\u627E\u5230 '%1'";
        codes[101] = -620;
        messages[101] = "\u65E0\u6CD5\u88C5\u8F7D\u52A8\u6001\u5E93 '%1'";
        codes[102] = -604;
        messages[102] = "\u67D0\u4E00 dbspace \u5DF2\u8FBE\u5230\u5176\u6587\u4EF6\u5927\u5C0F\u7684\u6700\u5927\u503C";
        codes[103] = -602;
        messages[103] = "\u65E0\u6CD5\u8BBF\u95EE\u6587\u4EF6 '%1' -- %2";
        // The codes jump from -602 at index 103 to -309 at index 104, while the index still
        // advances by one. An index is only a position in the table and never an offset derived
        // from the code.
        codes[104] = -309;
        messages[104] = "\u5185\u5B58\u9519\u8BEF -- \u4E8B\u52A1\u5DF2\u56DE\u9000";
        codes[105] = -305;
        messages[105] = "I/O \u9519\u8BEF %1 -- \u4E8B\u52A1\u5DF2\u56DE\u9000";
        codes[106] = -301;
        messages[106] = "\u5185\u90E8\u6570\u636E\u5E93\u9519\u8BEF %1 -- \u4E8B\u52A1\u5DF2\u56DE\u9000";
        codes[107] = -300;
        messages[107] = "\u8FD0\u884C\u65F6 SQL \u9519\u8BEF -- %1";
        codes[108] = -299;
        messages[108] = "\u8BED\u53E5\u88AB\u7528\u6237\u4E2D\u65AD";
        codes[109] = -298;
        messages[109] = "\u8BD5\u56FE\u8FDB\u884C\u4E24\u4E2A\u6D3B\u52A8\u6570\u636E\u5E93\u8BF7\u6C42";
        codes[110] = -281;
        messages[110] = "\u8868 '%1' \u6709\u53D1\u5E03";
        codes[111] = -280;
        messages[111] = "\u672A\u627E\u5230\u53D1\u5E03 '%1'";
        codes[112] = -251;
        // %2 again comes before %1 in this text, so each number keeps its identity wherever it
        // sits in the sentence.
        messages[112] = "\u8868 '%2' \u7684\u5916\u952E '%1' \u4E0E\u73B0\u6709\u5916\u952E\u91CD\u590D";
        codes[113] = -250;
        messages[113] = "\u6807\u8BC6\u7B26 '%1' \u8FC7\u957F";
        codes[114] = -214;
        messages[114] = "\u8868\u6B63\u5728\u4F7F\u7528";
        codes[115] = -210;
        messages[115] = "\u7528\u6237 '%1' \u9501\u5B9A\u4E86 '%2' \u4E2D\u7684\u884C";
        codes[116] = -208;
        messages[116] = "\u4E0A\u6B21\u8BFB\u53D6\u540E\u884C\u5DF2\u66F4\u6539 -- \u64CD\u4F5C\u88AB\u53D6\u6D88";
        codes[117] = -207;
        messages[117] = "INSERT \u7684\u503C\u6570\u76EE\u9519\u8BEF";
        codes[118] = -201;
        messages[118] = "\u9009\u9879 '%1' \u7684\u8BBE\u7F6E\u65E0\u6548";
        codes[119] = -200;
        messages[119] = "\u65E0\u6548\u7684\u9009\u9879 '%1' -- \u4E0D\u5B58\u5728 PUBLIC \u8BBE\u7F6E";
        codes[120] = -199;
        messages[120] = "\u6E38\u6807\u4E0A\u7684 INSERT/DELETE \u53EA\u80FD\u4FEE\u6539\u4E00\u4E2A\u8868";
        codes[121] = -198;
        // Three placeholders appear in the text in the order %1, %3, %2. This is another case
        // where the reading order differs from the numbering.
        messages[121] = "\u8868 '%1' \u4E2D\u884C\u7684\u4E3B\u952E\u88AB\u8868 '%3' \u4E2D\u7684\u5916\u952E '%2' \u5F15\u7528";
        codes[122] = -197;
        messages[122] = "\u6CA1\u6709\u5F53\u524D\u7684\u6E38\u6807\u884C";
        codes[123] = -196;
        messages[123] = "\u8868 '%2' \u7684\u7D22\u5F15 '%1' \u5C06\u4E0D\u552F\u4E00";
        codes[124] = -195;
        messages[124] = "\u8868 '%2' \u4E2D\u7684\u5217 '%1' \u4E0D\u80FD\u4E3A NULL";
        codes[125] = -194;
        messages[125] = "\u8868 '%2' \u4E2D\u7684\u5916\u952E '%1' \u6CA1\u6709\u4E3B\u952E\u503C";
        codes[126] = -193;
        messages[126] = "\u8868 '%1' \u7684\u4E3B\u952E\u4E0D\u552F\u4E00:\u4E3B\u952E\u503C ('%2')";
        codes[127] = -190;
        messages[127] = "\u4E0D\u80FD\u66F4\u65B0\u8868\u8FBE\u5F0F";
        codes[128] = -187;
        messages[128] = "\u8BD5\u56FE\u8FDB\u884C\u975E\u6CD5\u6E38\u6807\u64CD\u4F5C";
        codes[129] = -186;
        messages[129] = "\u5B50\u67E5\u8BE2\u4E0D\u80FD\u8FD4\u56DE\u591A\u4E2A\u884C";
        codes[130] = -183;
        messages[130] = "\u65E0\u6CD5\u627E\u5230\u540D\u4E3A '%1' \u7684\u7D22\u5F15";
        codes[131] = -181;
        messages[131] = "\u672A\u7ED9 NULL \u7ED3\u679C\u63D0\u4F9B\u6307\u793A\u7B26\u53D8\u91CF";
        codes[132] = -180;
        messages[132] = "\u6E38\u6807\u672A\u6253\u5F00";
        codes[133] = -172;
        messages[133] = "\u6E38\u6807\u5DF2\u6253\u5F00";
        codes[134] = -170;
        messages[134] = "\u5C1A\u672A\u58F0\u660E\u6E38\u6807";
        codes[135] = -163;
        messages[135] = "\u6D3E\u751F\u8868 '%1' \u6CA1\u6709\u5217 %2 \u7684\u540D\u79F0";
        codes[136] = -162;
        // The only entry in the table with four placeholders, %1 through %4, all in ascending
        // order in the text.
        messages[136] = "\u65E0\u6CD5\u5C06 %1 \u8F6C\u6362\u4E3A %2\u3002\u4E3A\u6570\u636E\u6587\u4EF6\u4E2D\u884C %4 \u4E0A\u7684\u5217 '%3' \u63D0\u4F9B\u4E86\u9519\u8BEF\u7684\u503C";
        codes[137] = -158;
        messages[137] = "\u503C %1 \u8D85\u51FA\u4E86\u76EE\u6807\u7684\u8303\u56F4";
        codes[138] = -157;
        messages[138] = "\u65E0\u6CD5\u5C06 %1 \u8F6C\u6362\u4E3A %2";
        codes[139] = -156;
        messages[139] = "'%1' \u9644\u8FD1\u7684\u8868\u8FBE\u5F0F\u65E0\u6548";
        codes[140] = -155;
        messages[140] = "\u65E0\u6548\u7684\u4E3B\u673A\u53D8\u91CF";
        codes[141] = -154;
        messages[141] = "\u51FD\u6570 '%1' \u7684\u53C2\u6570\u6570\u76EE\u9519\u8BEF";
        codes[142] = -153;
        messages[142] = "UNION\u3001INTERSECT \u6216 EXCEPT \u4E2D\u7684 SELECT \u5217\u8868\u957F\u5EA6\u4E0D\u5339\u914D";
        codes[143] = -152;
        messages[143] = "ORDER BY \u8BF4\u660E\u65E0\u6548";
        codes[144] = -151;
        messages[144] = "\u5B50\u67E5\u8BE2\u53EA\u5141\u8BB8\u4E00\u4E2A SELECT \u5217\u8868\u9879";
        codes[145] = -150;
        messages[145] = "\u96C6\u5408\u51FD\u6570\u7528\u6CD5\u65E0\u6548";
        codes[146] = -149;
        messages[146] = "\u5BF9 '%1' \u7684\u51FD\u6570\u6216\u5217\u5F15\u7528\u8FD8\u5FC5\u987B\u51FA\u73B0\u5728 GROUP BY \u4E2D";
        codes[147] = -148;
        messages[147] = "\u672A\u77E5\u51FD\u6570 '%1'";
        codes[148] = -145;
        messages[148] = "\u672A\u627E\u5230\u5916\u952E\u540D '%1'";
        codes[149] = -144;
        messages[149] = "\u5217 '%1' \u51FA\u73B0\u5728\u591A\u4E2A\u8868\u4E2D\u6216\u5728 SELECT \u5217\u8868\u4E2D\u591A\u6B21\u4F7F\u7528 \u2013 \u9700\u8981\u76F8\u5173\u540D";
        codes[150] = -143;
        messages[150] = "\u672A\u627E\u5230\u5217 '%1'";
        codes[151] = -141;
        messages[151] = "\u672A\u627E\u5230\u8868 '%1'";
        codes[152] = -140;
        messages[152] = "\u7528\u6237 ID '%1' \u4E0D\u5B58\u5728";
        codes[153] = -134;
        messages[153] = "\u672A\u5B9E\u73B0\u529F\u80FD '%1'";
        codes[154] = -132;
        messages[154] = "SQL \u8BED\u53E5\u9519\u8BEF";
        codes[155] = -131;
        // Both %2 and %3 come before %1 in this text, and %1 is the one wrapped in single quotes.
        messages[155] = "%2 %3 '%1' \u9644\u8FD1\u6709\u8BED\u6CD5\u9519\u8BEF";
        codes[156] = -130;
        messages[156] = "\u65E0\u6548\u7684\u8BED\u53E5";
        codes[157] = -127;
        messages[157] = "\u4E0D\u80FD\u53D8\u66F4\u7D22\u5F15\u4E2D\u7684\u5217";
        codes[158] = -126;
        messages[158] = "\u8868\u4E0D\u80FD\u6709\u4E24\u4E2A\u4E3B\u952E";
        codes[159] = -121;
        messages[159] = "\u6743\u9650\u88AB\u62D2\u7EDD: %1";
        codes[160] = -118;
        messages[160] = "\u8868 '%1' \u65E0\u4E3B\u952E";
        codes[161] = -113;
        messages[161] = "\u5916\u952E\u7684\u5217 '%1' \u4E0E\u4E3B\u952E\u5B9A\u4E49\u4E0D\u540C";
        codes[162] = -112;
        messages[162] = "\u8868\u5DF2\u6709\u4E3B\u952E";
        codes[163] = -111;
        messages[163] = "\u7D22\u5F15\u540D '%1' \u4E0D\u552F\u4E00";
        codes[164] = -110;
        messages[164] = "\u9879 '%1' \u5DF2\u7ECF\u5B58\u5728";
        codes[165] = -108;
        messages[165] = "\u672A\u627E\u5230\u8FDE\u63A5";
        codes[166] = -106;
        messages[166] = "\u65E0\u6CD5\u6253\u5F00\u4E8B\u52A1\u65E5\u5FD7\u6587\u4EF6 -- %1";
        codes[167] = -103;
        messages[167] = "\u65E0\u6548\u7684\u7528\u6237 ID \u6216\u53E3\u4EE4";
        codes[168] = -102;
        messages[168] = "\u8D85\u51FA\u6570\u636E\u5E93\u670D\u52A1\u5668\u8FDE\u63A5\u9650\u5236";
        codes[169] = -101;
        messages[169] = "\u672A\u8FDE\u63A5\u5230\u6570\u636E\u5E93";
        codes[170] = -100;
        messages[170] = "\u672A\u627E\u5230\u6570\u636E\u5E93\u670D\u52A1\u5668";
        codes[171] = -96;
        messages[171] = "\u6570\u636E\u5E93\u670D\u52A1\u5668\u5DF2\u5728\u8FD0\u884C";
        codes[172] = -95;
        messages[172] = "\u5206\u6790\u9519\u8BEF: %1";
        codes[173] = -87;
        messages[173] = "\u542F\u52A8\u670D\u52A1\u5668\u9700\u8981\u6570\u636E\u5E93\u540D";
        codes[174] = -86;
        messages[174] = "\u6CA1\u6709\u8DB3\u591F\u7684\u5185\u5B58\u6765\u542F\u52A8";
        codes[175] = -82;
        messages[175] = "\u65E0\u6CD5\u542F\u52A8\u6307\u5B9A\u7684\u6570\u636E\u5E93: %1";
        // Index 177 holds -75, the last of the 178 negative codes, which fill indices 0 to 177.
        codes[176] = -78;
        messages[176] = "\u52A8\u6001\u5185\u5B58\u5728 %1 \u671F\u95F4\u5DF2\u8017\u5C3D";
        codes[177] = -75;
        messages[177] = "\u542F\u52A8/\u505C\u6B62\u6570\u636E\u5E93\u7684\u8BF7\u6C42\u88AB\u62D2\u7EDD";
        // From index 178 the codes turn positive. Under the usual SQLCODE convention, negative
        // values report errors and positive values report warnings, and 100 is the standard
        // no-data code. Fourteen positive entries fill indices 178 to 191, still in ascending
        // order.
        codes[178] = 100;
        messages[178] = "\u672A\u627E\u5230\u884C";
        codes[179] = 101;
        messages[179] = "\u503C\u88AB\u622A\u65AD";
        codes[180] = 111;
        messages[180] = "\u8BED\u53E5\u65E0\u6CD5\u6267\u884C";
        codes[181] = 130;
        messages[181] = "\u7531\u4E8E\u672A\u80FD\u5C06\u884C\u8F6C\u6362\u6210\u65B0\u7684\u6A21\u5F0F\u683C\u5F0F\uFF0C\u6240\u4EE5\u8BE5\u884C\u88AB\u5220\u9664";
        codes[182] = 137;
        messages[182] = "\u4E3A\u4E86\u4FDD\u6301\u53C2\u7167\u5B8C\u6574\u6027\uFF0C\u5DF2\u4ECE\u8868 %1 \u4E2D\u5220\u9664\u884C";
        codes[183] = 139;
        messages[183] = "\u9009\u9879 '%1' \u88AB\u6307\u5B9A\u591A\u6B21";
        codes[184] = 143;
        messages[184] = "\u91CD\u65B0\u5C1D\u8BD5\u8BFB\u53D6\u635F\u574F\u9875\uFF08\u7B2C '%1' \u9875\uFF09";
        codes[185] = 144;
        messages[185] = "\u955C\u50CF\u6587\u4EF6\u9700\u8981\u66F4\u9AD8\u7684 checksum_level";
        codes[186] = 145;
        messages[186] = "\u4E3A\u8868 '%1' \u4E0B\u8F7D\u4E86\u5177\u6709\u76F8\u540C\u4E3B\u952E\u7684\u4E24\u884C";
        codes[187] = 146;
        messages[187] = "\u4E8B\u4EF6\u901A\u77E5\u961F\u5217 '%1' \u5DF2\u6EE1\uFF0C\u901A\u77E5\u88AB\u653E\u5F03";
        codes[188] = 147;
        messages[188] = "\u5728\u961F\u5217 '%1' \u4E0A\u4E22\u5931\u4E8B\u4EF6\u901A\u77E5";
        codes[189] = 148;
        messages[189] = "\u672A\u627E\u5230\u4E8B\u4EF6\u901A\u77E5\u961F\u5217 '%1' \u8B66\u544A";
        codes[190] = 150;
        messages[190] = "\u6570\u636E\u5E93\u4E0D\u5305\u542B\u8981\u540C\u6B65\u7684\u8868";
        // Index 191 is the last of the 192 slots allocated above. It must stay the highest index
        // written unless both array lengths change with it.
        codes[191] = 151;
        messages[191] = "\u542F\u52A8\u65F6 UltraLite \u6267\u884C\u4E86\u6570\u636E\u5E93\u6062\u590D";
    } 
}
