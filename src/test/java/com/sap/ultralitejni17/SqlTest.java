/*
 * Tests SQL through prepared statements and result sets. It covers every column type written by
 * position and by name and read back, streamed blob and clob values, clob reads on two threads,
 * commit and rollback, result metadata and engine error codes. TABLE and INSERT serve the type
 * test, where parameters are numbered 1 to 11 in the order of the insert's column list. Each test
 * creates its own file and leaves release to the base class.
 */
package com.sap.ultralitejni17;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.ultralitejni17.implementation.JrMsgs;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class SqlTest extends DbTestBase {
    /**
     * SELECT * follows this column order with id first, so result ordinals are one higher than
     * insert parameter numbers. For example, lb is parameter 9 but column 10.
     */
    private static final String TABLE = "CREATE TABLE t(id INTEGER PRIMARY KEY, s SMALLINT, i INT, big BIGINT,"
        + " r REAL, d DOUBLE, b BIT, v VARCHAR(40), bin BINARY(8), lb LONG BINARY, lv LONG VARCHAR, ts TIMESTAMP)";
    private static final String INSERT = "INSERT INTO t(s, i, big, r, d, b, v, bin, lb, lv, ts)"
        + " VALUES (:s, :i, :big, :r, :d, :b, :v, :bin, :lb, :lv, :ts)";

    @Test
    public void everyTypeWrittenAndReadBack() throws Exception {
        Connection conn = create("types.udb");
        exec(conn, TABLE);
        Date when = new Date(1700000000123L);
        // Mixes a 2-byte UTF-8 char with two 3-byte ones, so the byte size differs from the char
        // length.
        String text = "h\u00e9llo \u4e16\u754c";
        byte[] big = new byte[3000];
        for (int k = 0; k < big.length; k++) big[k] = (byte) k;

        PreparedStatement ps = conn.prepareStatement(INSERT);
        assertEquals(11, ps.getParameterCount());
        // Before any value is bound, parameter 1 reports VARCHAR. After binding, parameter 3
        // reports BIG and parameter 9 LONGBINARY.
        assertEquals(Domain.VARCHAR, ps.getParameterType(1));
        ps.set(1, 7); ps.set(2, 123456); ps.set(3, 1L << 40); ps.set(4, 1.5f); ps.set(5, 2.25);
        ps.set(6, true); ps.set(7, text); ps.set(8, new byte[] { 1, 2, 3 }); ps.set(11, when);
        // Parameter 9 is streamed in two writes of 1000 and 2000 bytes, and the stream is closed
        // before execute.
        OutputStream blob = ps.getBlobOutputStream(9);
        blob.write(big, 0, 1000); blob.write(big, 1000, 2000); blob.close();
        Writer clob = ps.getClobWriter(10);
        clob.write(text); clob.write(" more"); clob.close();
        assertEquals(Domain.BIG, ps.getParameterType(3));
        assertEquals(Domain.LONGBINARY, ps.getParameterType(9));
        ps.execute();
        assertEquals(1, ps.getUpdateCount());

        // getOrdinal maps a parameter name to its number, 9 for lb, matching the positional
        // binding above.
        assertEquals(9, ps.getOrdinal("lb"));
        ps.set("s", (int) -3); ps.set("i", -1); ps.set("big", -2L); ps.set("r", -1f); ps.set("d", -0.5);
        // v and bin are nulled in two ways, a null String and setNull. lb and lv get empty
        // non-null values, which read back as empty, not null.
        ps.set("b", false); ps.set("v", (String) null); ps.setNull("bin"); ps.set("lb", new byte[0]);
        ps.set("lv", ""); ps.set("ts", (Date) null);
        ps.execute();
        ps.close();
        conn.commit();

        ResultSet rs = conn.prepareStatement("SELECT * FROM t ORDER BY id").executeQuery();
        assertEquals(2, rs.getRowCount(0));
        assertEquals(1, rs.getRowCount(1));
        assertTrue(rs.next());
        assertEquals(7, rs.getInt("s"));
        assertEquals(123456, rs.getInt(3));
        assertEquals(1L << 40, rs.getLong("big"));
        assertEquals(1.5f, rs.getFloat("r"), 0f);
        assertEquals(2.25, rs.getDouble(6), 0);
        assertTrue(rs.getBoolean("b"));
        assertEquals(text, rs.getString("v"));
        // getSize counts UTF-8 bytes, not chars. These 8 chars give 13 bytes, since é takes 2 and
        // each of the last two takes 3.
        assertEquals(text.getBytes("UTF-8").length, rs.getSize("v"));
        assertArrayEquals(new byte[] { 1, 2, 3 }, rs.getBytes("bin"));
        // Column 10 is lb, so the streamed blob also reads back whole through getBytes.
        assertArrayEquals(big, rs.getBytes(10));
        assertEquals(when, rs.getDate("ts"));
        assertEquals("123456", rs.getString("i"));
        InputStream in = rs.getBlobInputStream("lb");
        byte[] back = new byte[3000];
        int n = 0, got;
        while ((got = in.read(back, n, Math.min(700, back.length - n))) > 0) n += got;
        assertEquals(3000, n);
        assertEquals(-1, in.read());
        assertArrayEquals(big, back);
        Reader reader = rs.getClobReader(11);
        StringBuilder sb = new StringBuilder();
        int ch;
        while ((ch = reader.read()) != -1) sb.append((char) ch);
        assertEquals(text + " more", sb.toString());

        assertTrue(rs.next());
        assertEquals(-3, rs.getInt(2));
        assertFalse(rs.getBoolean("b"));
        assertTrue(rs.isNull("v"));
        assertNull(rs.getString("v"));
        assertTrue(rs.isNull(9));
        assertArrayEquals(new byte[0], rs.getBytes("lb"));
        assertEquals("", rs.getString("lv"));
        // With the cursor past the last row next returns false, yet previous from there lands back
        // on row 2.
        assertFalse(rs.next());
        assertTrue(rs.previous());
        assertEquals(-1, rs.getInt("i"));
        assertTrue(rs.first());
        assertEquals(7, rs.getInt("s"));
        assertTrue(rs.last());
        assertEquals(-2L, rs.getLong("big"));
        assertTrue(rs.relative(-1));
        assertEquals(1, rs.getInt("id"));
        // relative(5) from row 1 moves past the end and returns false. beforeFirst then resets the
        // cursor so next finds row 1.
        assertFalse(rs.relative(5));
        rs.beforeFirst();
        assertTrue(rs.next());
        assertEquals(1, rs.getInt("id"));
        rs.afterLast();
        assertTrue(rs.previous());
        assertEquals(2, rs.getInt("id"));
        rs.close();
    }

    @Test
    public void clobReadersOnTwoThreads() throws Exception {
        Connection conn = create("clobs.udb");
        exec(conn, "CREATE TABLE c(id INTEGER PRIMARY KEY, lv LONG VARCHAR)");
        // Each text is 100000 copies of one non-ASCII char, giving two large multi-byte clobs.
        String[] texts = { "\u00e9".repeat(100000), "\u4e16".repeat(100000) };
        PreparedStatement ps = conn.prepareStatement("INSERT INTO c(lv) VALUES (?)");
        for (String text : texts) {
            ps.set(1, text);
            ps.execute();
        }
        List<Callable<String>> reads = new ArrayList<>();
        for (int k = 1; k <= 2; k++) {
            // Both result sets are opened and positioned on this thread. Only the reading runs on
            // the pool, so two readers from one connection run at once.
            ResultSet rs = conn.prepareStatement("SELECT lv FROM c WHERE id = " + k).executeQuery();
            assertTrue(rs.next());
            Reader reader = rs.getClobReader(1);
            reads.add(() -> {
                StringBuilder sb = new StringBuilder();
                for (int ch; (ch = reader.read()) != -1; ) sb.append((char) ch);
                return sb.toString();
            });
        }
        ExecutorService pool = Executors.newFixedThreadPool(2);
        List<Future<String>> done = pool.invokeAll(reads);
        pool.shutdown();
        // invokeAll returns futures in the order of the callables, so future k must hold texts[k].
        for (int k = 0; k < 2; k++) assertTrue("reader " + k, texts[k].equals(done.get(k).get()));
    }

    @Test
    public void transactionsAndIdentity() throws Exception {
        Connection conn = create("tx.udb");
        exec(conn, "CREATE TABLE t(id INTEGER PRIMARY KEY, v VARCHAR(10))");
        conn.commit();
        exec(conn, "INSERT INTO t(v) VALUES ('a')");
        exec(conn, "INSERT INTO t(v) VALUES ('b')");
        // getLastIdentity gives the id generated for the second insert, 2.
        assertEquals(2, conn.getLastIdentity());
        conn.commit();
        exec(conn, "INSERT INTO t(v) VALUES ('undone')");
        // rollback drops only the uncommitted row. The row inserted after it is never committed,
        // so release discards it and the reopened table has 2 rows ending at b.
        conn.rollback();
        exec(conn, "INSERT INTO t(v) VALUES ('lost at release')");
        conn.release();

        Connection again = connect("tx.udb");
        ResultSet rs = again.prepareStatement("SELECT v FROM t ORDER BY id").executeQuery();
        assertEquals(2, rs.getRowCount(0));
        assertTrue(rs.last());
        assertEquals("b", rs.getString(1));
    }

    @Test
    public void metadataOfTypedTable() throws Exception {
        Connection conn = create("meta.udb");
        exec(conn, "CREATE TABLE m(id INTEGER PRIMARY KEY, amount NUMERIC(10,2), name VARCHAR(30), "
            + "born DATE, u UNIQUEIDENTIFIER, tiny TINYINT, flag BIT)");
        ResultSet rs = conn.prepareStatement("SELECT id, amount, name AS who, born, u, tiny, flag, 1 + 1 FROM m")
            .executeQuery();
        ResultSetMetadata md = rs.getResultSetMetadata();
        // The computed 1 + 1 makes an eighth column, which the last entry of types expects as
        // VARCHAR.
        assertEquals(8, md.getColumnCount());
        short[] types = { Domain.INTEGER, Domain.NUMERIC, Domain.VARCHAR, Domain.DATE, Domain.UUID,
            Domain.TINY, Domain.BIT, Domain.VARCHAR };
        // Metadata ordinals start at 1, so types[k] is checked against column k + 1.
        for (int k = 0; k < types.length; k++) assertEquals(types[k], md.getDomainType(k + 1));
        assertEquals(10, md.getDomainPrecision(2));
        assertEquals(2, md.getDomainScale(2));
        assertEquals(30, md.getDomainSize(3));
        // Column 3 keeps both its alias who and the underlying table column name.
        assertEquals("who", md.getAliasName(3));
        assertEquals("name", md.getTableColumnName(3));
        assertEquals("m", md.getTableName(3));
        assertEquals("m.name", md.getQualifiedName(3));
        // getOrdinal finds the alias case-insensitively: WHO matches who.
        assertEquals(3, rs.getOrdinal("WHO"));
    }

    @Test
    public void errors() throws Exception {
        Connection conn = create("err.udb");
        exec(conn, "CREATE TABLE t(id INTEGER PRIMARY KEY, v VARCHAR(10) NOT NULL)");
        ULjException e = expectError(-131, () -> conn.prepareStatement("SELEC * FROM t"));
        // The English message ends with the syntax text. In French the code stays -131 and the
        // message still names SELEC but lacks the English word.
        assertTrue(e.getMessage(), e.getMessage().endsWith("Syntax error near 'SELEC'"));
        JrMsgs.setLanguage(JrMsgs.LANG_CODE_FR);
        try {
            e = expectError(-131, () -> conn.prepareStatement("SELEC * FROM t"));
            assertTrue(e.getMessage(), e.getMessage().contains("SELEC") && !e.getMessage().contains("Syntax"));
        } finally {
            JrMsgs.setLanguage(JrMsgs.LANG_CODE_EN);
        }
        expectError(-141, () -> conn.prepareStatement("SELECT * FROM nowhere"));
        exec(conn, "INSERT INTO t VALUES (1, 'x')");
        // Reusing id 1 fails with -193, and a null in the NOT NULL column fails with -195.
        expectError(-193, () -> exec(conn, "INSERT INTO t VALUES (1, 'y')"));
        expectError(-195, () -> exec(conn, "INSERT INTO t VALUES (2, NULL)"));
        PreparedStatement ps = conn.prepareStatement("SELECT v FROM t WHERE id = ?");
        // The statement has one parameter, so binding number 2 fails with -689.
        expectError(-689, () -> ps.set(2, 1));
        ps.set(1, 1);
        ResultSet rs = ps.executeQuery();
        // getString before next fails with -197, since the cursor is not yet on a row.
        expectError(-197, () -> rs.getString(1));
        // While rs is open, running the same statement again fails with -873. After close the old
        // rs fails with -908 and the statement runs again.
        expectError(-873, () -> ps.executeQuery());
        rs.close();
        expectError(-908, () -> rs.next());
        assertTrue(ps.executeQuery().next());
        // getPlan returns text that names the table the query reads.
        assertTrue(conn.prepareStatement("SELECT * FROM t WHERE id = 1").getPlan().contains("t"));
    }
}
