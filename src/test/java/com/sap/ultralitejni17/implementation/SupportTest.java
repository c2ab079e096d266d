package com.sap.ultralitejni17.implementation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sap.ultralitejni17.Unsigned64;

import org.junit.Test;

/** Plain JUnit: nothing here loads JniDbMgr. */
public class SupportTest {
    @Test
    public void commaListsSkipOrKeepBlanks() throws Exception {
        JniSyncParms parms = new JniSyncParms();
        parms.setPublications(" pub1, ,pub2,");
        assertEquals(2, parms._publications.count());
        assertEquals("pub1", parms._publications.elementAt(0));
        assertEquals("pub2", parms._publications.elementAt(1));
        parms.setPublications(" , ");
        assertNull(parms._publications);

        assertArrayEquals(new String[] { "a", "", "b", "" }, JniSyncParms.buildAuthParmsArray("a,,b,"));
        assertNull(JniSyncParms.buildAuthParmsArray(""));
    }

    @Test
    public void unsignedCompareAndDivide() {
        assertEquals(1, Unsigned64.compare(-1L, 1L));
        assertEquals(-1, Unsigned64.compare(1L << 32, -1L));
        assertEquals(0, Unsigned64.compare(7L, 7L));
        assertEquals(1, Unsigned64.compare(-1, 1));
        long[][] cases = { { -1L, 3L }, { -1L, (1L << 62) + 1 }, { Long.MIN_VALUE, 7L }, { -5L, -3L },
            { 5L, -3L }, { 100L, 7L }, { -2L, Long.MAX_VALUE } };
        for (long[] c : cases) {
            assertEquals(Long.divideUnsigned(c[0], c[1]), Unsigned64.divide(c[0], c[1]));
        }
        assertEquals(0, Unsigned64.divide(5L, 0L));
    }
}
