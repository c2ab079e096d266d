/*
 * Tests synchronization from a small two-row table. It checks sent counts and rows left to upload,
 * and the observer state sequence for full, upload-only and download-only syncs. It also covers
 * last-download times per publication, errors from stopping a sync or leaving out the user, and
 * HTTPS and TLS streams with a trusted certificate file. Expected state sequences come from
 * states, which wraps the UPLOAD and DOWNLOAD parts in a fixed prefix and suffix.
 */
package com.sap.ultralitejni17;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class SyncTest extends DbTestBase {
    /**
     * States expected between the fixed prefix and suffix during upload; DOWNLOAD holds those
     * expected during download.
     */
    private static final int[] UPLOAD = { 7, 8, 9, 10, 11 };
    private static final int[] DOWNLOAD = { 12, 13, 14, 15 };

    /** Records the states it sees; stops the sync at stopAt. */
    private static class Recorder implements SyncObserver {
        final List<Integer> states = new ArrayList<>();
        int stopAt = -1;

        public boolean syncProgress(int state, SyncResult result) {
            states.add(state);
            // Returning true asks the sync to stop. With stopAt at -1 no state matches.
            return state == stopAt;
        }

        int[] seen() {
            return states.stream().mapToInt(Integer::intValue).toArray();
        }
    }

    private static int[] states(int[]... parts) {
        // Builds the fixed start 0, 1, 3, then each part in order, then 18 and 19. For example,
        // states(UPLOAD) gives 0, 1, 3, 7, 8, 9, 10, 11, 18, 19.
        List<Integer> all = new ArrayList<>(List.of(0, 1, 3));
        for (int[] part : parts) for (int s : part) all.add(s);
        all.add(18);
        all.add(19);
        return all.stream().mapToInt(Integer::intValue).toArray();
    }

    private Connection table(String name) throws Exception {
        Connection conn = create(name);
        exec(conn, "CREATE TABLE t(id INTEGER PRIMARY KEY, v VARCHAR(10))");
        exec(conn, "INSERT INTO t VALUES (1, 'a')");
        exec(conn, "INSERT INTO t VALUES (2, 'b')");
        conn.commit();
        return conn;
    }

    @Test
    public void syncSendsChangedRows() throws Exception {
        Connection conn = table("sync.udb");
        conn.synchronize(conn.createSyncParms(SyncParms.TCPIP_STREAM, "bob", "v1"));
        // The first sync sends both committed rows as inserts.
        assertEquals(2, conn.getSyncResult().getSentInserts());
        exec(conn, "INSERT INTO t VALUES (3, 'c')");
        exec(conn, "UPDATE t SET v = 'x' WHERE id = 1");
        exec(conn, "DELETE FROM t WHERE id = 2");
        conn.commit();
        // One insert, one update and one delete since that sync give 3 rows to upload, and the
        // count survives a reconnect.
        assertEquals(3, conn.getDatabaseInfo().getNumberRowsToUpload());
        conn.release();

        Connection again = connect("sync.udb");
        assertEquals(3, again.getDatabaseInfo().getNumberRowsToUpload());
        SyncParms parms = again.createSyncParms(SyncParms.TCPIP_STREAM, "bob", "v1");
        Recorder recorder = new Recorder();
        parms.setSyncObserver(recorder);
        long before = System.currentTimeMillis();
        again.synchronize(parms);
        assertArrayEquals(states(UPLOAD, DOWNLOAD), recorder.seen());
        SyncResult result = parms.getSyncResult();
        assertTrue(result.isUploadOK());
        assertEquals(1, result.getSentInserts());
        assertEquals(1, result.getSentUpdates());
        assertEquals(1, result.getSentDeletes());
        // After a successful upload no rows are left to upload.
        assertEquals(0, again.getDatabaseInfo().getNumberRowsToUpload());
        long last = again.getLastDownloadTime(Connection.SYNC_ALL_DB_PUB_NAME).getTime();
        // The last download time falls within the sync window. Resetting it sets it to the epoch,
        // Date(0).
        assertTrue(last >= before && last <= System.currentTimeMillis());
        again.resetLastDownloadTime(Connection.SYNC_ALL_DB_PUB_NAME);
        assertEquals(new Date(0), again.getLastDownloadTime(Connection.SYNC_ALL_DB_PUB_NAME));
    }

    @Test
    public void uploadOnlyDownloadOnlyAndConnectionObserver() throws Exception {
        Connection conn = table("halves.udb");
        Recorder recorder = new Recorder();
        // The observer is set on the connection, not on the parms, and still receives the states
        // of syncs run with these parms.
        conn.setSyncObserver(recorder);
        SyncParms parms = conn.createSyncParms(SyncParms.HTTP_STREAM, "bob", "v1");
        parms.setPublications("pub1,pub2");
        parms.setUploadOnly(true);
        conn.synchronize(parms);
        assertArrayEquals(states(UPLOAD), recorder.seen());
        // An upload-only sync reports only upload states and leaves pub1's last download time at
        // Date(0).
        assertEquals(new Date(0), conn.getLastDownloadTime("pub1"));

        recorder.states.clear();
        parms.setUploadOnly(false);
        parms.setDownloadOnly(true);
        conn.synchronize(parms);
        // states is cleared first so the download-only run is checked on its own, and that run
        // sets pub2's last download time.
        assertArrayEquals(states(DOWNLOAD), recorder.seen());
        assertTrue(conn.getLastDownloadTime("pub2").getTime() > 0);
        conn.registerForEvent(ULjEvent.SYNC_COMPLETE_EVENT, null);
        conn.synchronize(parms);
        assertEquals(ULjEvent.SYNC_COMPLETE_EVENT, conn.waitForEvent(1000).getType());
    }

    @Test
    public void syncErrors() throws Exception {
        Connection conn = table("syncerr.udb");
        SyncParms parms = conn.createSyncParms(SyncParms.TCPIP_STREAM, "bob", "v1");
        Recorder stopper = new Recorder();
        stopper.stopAt = SyncObserver.States.SENDING_DATA;
        parms.setSyncObserver(stopper);
        // Stopping at SENDING_DATA fails the sync with -299, and both rows still count as not
        // uploaded.
        expectError(-299, () -> conn.synchronize(parms));
        assertEquals(2, conn.getDatabaseInfo().getNumberRowsToUpload());
        parms.setSyncObserver(null);
        parms.setUserName(null);
        // With the observer removed and no user name, the sync fails with -956.
        // rollbackPartialDownload then fails with -1103.
        expectError(-956, () -> conn.synchronize(parms));
        expectError(-1103, () -> conn.rollbackPartialDownload());
    }

    @Test
    public void secureStreamsAndCertificates() throws Exception {
        Connection conn = table("tls.udb");
        File pem = new File(context().getFilesDir(), "trusted.pem");
        Files.writeString(pem.toPath(), "-----BEGIN CERTIFICATE-----\nMIIB\n-----END CERTIFICATE-----\n");
        // Both secure stream types run the same steps: extra parameters, a failing sync without
        // certificates, then a working sync with the PEM file.
        for (int type : new int[] { SyncParms.HTTPS_STREAM, SyncParms.TLS_STREAM }) {
            SyncParms parms = conn.createSyncParms(type, "bob", "v1");
            StreamTCPIPParms stream = parms.getStreamParms();
            stream.setExtraParameters("a=1");
            // A second setExtraParameters replaces the first value rather than adding to it.
            // Setting null clears it without the word null appearing in toString.
            stream.setExtraParameters("b=2");
            assertEquals("b=2", stream.getExtraParameters());
            stream.setExtraParameters(null);
            assertFalse(stream.toString(), stream.toString().contains("null"));
            // Under Robolectric the Android CA store can't be read: the Java side gives -1305.
            expectError(-1305, () -> conn.synchronize(parms));
            // The stream parms class depends on the stream type, so instanceof picks the cast.
            if (parms.getStreamParms() instanceof StreamHTTPSParms) {
                ((StreamHTTPSParms) parms.getStreamParms()).setTrustedCertificates(pem.getPath());
            } else {
                ((StreamTLSParms) parms.getStreamParms()).setTrustedCertificates(pem.getPath());
            }
            // The certificate path appears in the parms' string form as trusted_certificates
            // followed by the path.
            assertTrue(parms.toString().contains("trusted_certificates=" + pem.getPath()));
            conn.synchronize(parms);
            assertTrue(conn.getSyncResult().isUploadOK());
        }
    }
}
