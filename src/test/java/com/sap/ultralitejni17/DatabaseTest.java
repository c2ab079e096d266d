/*
 * Tests the database lifecycle through the manager. It creates a file in the app data dir and
 * reopens it, and checks connect failures for a missing file, a wrong password and a wrong or
 * absent key. It also reads creation options back as properties and checks that a global release
 * disconnects every open connection. Error cases are checked by code through expectError, and the
 * base class releases all connections after each test.
 */
package com.sap.ultralitejni17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class DatabaseTest extends DbTestBase {
    @Test
    public void createPutsFileInDataDirAndConnectOpensItAgain() throws Exception {
        Connection conn = create("base.udb");
        exec(conn, "CREATE TABLE t(id INTEGER PRIMARY KEY, name VARCHAR(20))");
        exec(conn, "INSERT INTO t(name) VALUES ('kept')");
        conn.commit();
        conn.release();
        // The commit before release lets the row survive into the next connection. The file must
        // appear under the application's data directory.
        assertTrue(new File(context().getApplicationInfo().dataDir, "base.udb").isFile());

        Connection again = connect("base.udb");
        ResultSet rs = again.prepareStatement("SELECT name FROM t").executeQuery();
        assertTrue(rs.next());
        assertEquals("kept", rs.getString(1));
    }

    @Test
    public void connectErrors() throws Exception {
        // Connecting to a name that was never created fails with -954 instead of making a new
        // file.
        expectError(-954, () -> connect("missing.udb"));

        ConfigFileAndroid config = DatabaseManager.createConfigurationFileAndroid("users.udb", context());
        config.setUserName("alice");
        config.setPassword("secret");
        DatabaseManager.createDatabase(config).release();
        // The same config object is edited between calls, so each connect uses whatever password
        // it holds at that moment.
        config.setPassword("wrong");
        expectError(-103, () -> DatabaseManager.connect(config));
        config.setPassword("secret");
        DatabaseManager.connect(config).release();

        ConfigFileAndroid keyed = DatabaseManager.createConfigurationFileAndroid("keyed.udb", context());
        keyed.setDatabaseKey("right key");
        DatabaseManager.createDatabase(keyed).release();
        keyed.setDatabaseKey("wrong key");
        expectError(-840, () -> DatabaseManager.connect(keyed));
        // For a database created with a key, a null key is rejected with the same code as a wrong
        // key.
        keyed.setDatabaseKey(null);
        expectError(-840, () -> DatabaseManager.connect(keyed));
        keyed.setDatabaseKey("right key");
        DatabaseManager.connect(keyed).release();
    }

    @Test
    public void creationStringPageSizeAndObfuscation() throws Exception {
        ConfigFileAndroid config = DatabaseManager.createConfigurationFileAndroid("paged.udb", context());
        config.setCreationString("PAGE_SIZE=8k;CASE=respect");
        config.enableObfuscation();
        Connection conn = DatabaseManager.createDatabase(config);
        // PAGE_SIZE=8k in the creation string is reported back in bytes: 8 × 1024 = 8192.
        assertEquals("8192", conn.getDatabaseProperty("page_size"));
        assertEquals("respect", conn.getOption("CASE"));
        exec(conn, "CREATE TABLE secret(note VARCHAR(40))");
        exec(conn, "INSERT INTO secret VALUES ('plain words here')");
        conn.commit();
        conn.release();
        byte[] raw = java.nio.file.Files.readAllBytes(new File(context().getApplicationInfo().dataDir, "paged.udb").toPath());
        // Decoding as ISO-8859-1 maps every byte to one char, so the search for the header text
        // covers the whole raw file.
        assertTrue(!new String(raw, "ISO-8859-1").contains("SQLite format"));
        assertEquals("8192", connect("paged.udb").getDatabaseProperty("page_size"));

        config.setCreationString("PAGE_SIZE=3000");
        // 3000 is refused as a page size, so creating with the same config now fails with -644.
        expectError(-644, () -> DatabaseManager.createDatabase(config));
    }

    @Test
    public void releaseEndsEveryConnection() throws Exception {
        create("rel.udb").release();
        Connection a = connect("rel.udb");
        Connection b = connect("rel.udb");
        DatabaseManager.release();
        // getState reports a released connection without throwing, while using the other released
        // connection throws -908.
        assertEquals(Connection.NOT_CONNECTED, a.getState());
        expectError(-908, () -> b.prepareStatement("SELECT 1"));
    }
}
