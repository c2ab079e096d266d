/*
 * Tests database validation and key maintenance. filled builds a table of 400 long rows behind an
 * index. Validation runs are traced through a listener that records each status id, and a file
 * damaged on disk must report a failure. The key tests check that changing the key locks out the
 * old one and that dropping is refused while another connection is open.
 */
package com.sap.ultralitejni17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MaintenanceTest extends DbTestBase {
    /** Records status ids and their first parameter; says stop at stopAt. */
    private static class Recorder implements ValidateDatabaseProgressListener {
        final List<String> seen = new ArrayList<>();
        short stopAt = -1;

        public boolean validateProgressed(ValidateDatabaseProgressData data) {
            // Each entry is the status id joined to the first parameter, for example 20:t. A null
            // first parameter shows as null.
            seen.add(data.getStatusId() + ":" + data.getParms()[0]);
            // Returning false stops validation. With stopAt at -1 no status id matches, so the run
            // completes.
            return data.getStatusId() != stopAt;
        }
    }

    private Connection filled(String name) throws Exception {
        Connection conn = create(name);
        exec(conn, "CREATE TABLE t(id INTEGER PRIMARY KEY, v VARCHAR(200))");
        exec(conn, "CREATE INDEX t_v ON t(v)");
        PreparedStatement ps = conn.prepareStatement("INSERT INTO t(v) VALUES (?)");
        // Each row carries a long padded value, so the file grows larger for the damage loop below
        // to overwrite.
        for (int i = 0; i < 400; i++) {
            ps.set(1, "row " + i + " ..........................................................");
            ps.execute();
        }
        ps.close();
        conn.commit();
        return conn;
    }

    @Test
    public void validateSoundAndDamagedDatabases() throws Exception {
        Connection conn = filled("valid.udb");
        Recorder recorder = new Recorder();
        conn.validateDatabase(Connection.ULVF_FULL_VALIDATE, recorder, null);
        assertEquals(List.of("1:null", "20:t", "21:t", "2:null"), recorder.seen);

        Recorder stopper = new Recorder();
        stopper.stopAt = ValidateDatabaseProgressData.StatusId.UL_VALID_CHECKING_TABLE;
        // Stopping at the table-check status aborts an express run with -299, and the log ends at
        // 20:t.
        expectError(-299, () -> conn.validateDatabase(Connection.ULVF_EXPRESS, stopper, "t"));
        assertEquals(List.of("1:null", "20:t"), stopper.seen);
        conn.release();

        File file = new File(context().getApplicationInfo().dataDir, "valid.udb");
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // Starting at 3 × 4096 + 100 = 12388 and stepping by 4096, each pass zeroes 300 bytes
            // inside a later 4096-byte block. The first 12388 bytes are left intact.
            for (long at = 3 * 4096 + 100; at < raf.length(); at += 4096) {
                raf.seek(at);
                raf.write(new byte[300]);
            }
        }
        Connection damaged = connect("valid.udb");
        Recorder found = new Recorder();
        expectError(-1186, () -> damaged.validateDatabase(Connection.ULVF_FULL_VALIDATE, found, null));
        // Validating the damaged file must record at least one status with id 100 before it throws
        // -1186.
        assertTrue(found.seen.toString(), found.seen.stream().anyMatch(s -> s.startsWith("100:")));
    }

    @Test
    public void changeKeyThenDrop() throws Exception {
        ConfigFileAndroid config = DatabaseManager.createConfigurationFileAndroid("rekey.udb", context());
        config.setDatabaseKey("old key");
        Connection conn = DatabaseManager.createDatabase(config);
        exec(conn, "CREATE TABLE t(id INTEGER PRIMARY KEY)");
        conn.commit();
        conn.changeEncryptionKey("new key");
        conn.release();
        expectError(-840, () -> DatabaseManager.connect(config));
        config.setDatabaseKey("new key");
        Connection again = DatabaseManager.connect(config);
        assertEquals(0, again.prepareStatement("SELECT * FROM t").executeQuery().getRowCount(0));

        Connection plain = filled("plain.udb");
        // changeEncryptionKey also works on a database created without a key. Rows stay readable
        // on the same connection, but a later connect without the key fails with -840.
        plain.changeEncryptionKey("first key");
        assertEquals(400, plain.prepareStatement("SELECT * FROM t").executeQuery().getRowCount(0));
        plain.release();
        expectError(-840, () -> connect("plain.udb"));

        Connection second = DatabaseManager.connect(config);
        // Dropping fails with -651 while second is still connected, and the data stays readable.
        // Once second is released the drop succeeds and the file can no longer be connected.
        expectError(-651, () -> again.dropDatabase());
        assertEquals(0, again.prepareStatement("SELECT * FROM t").executeQuery().getRowCount(0));
        second.release();
        again.dropDatabase();
        expectError(-954, () -> DatabaseManager.connect(config));
        // The drop must also leave no -wal side file behind.
        assertTrue(!new File(context().getApplicationInfo().dataDir, "rekey.udb-wal").exists());
    }
}
