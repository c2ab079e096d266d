/*
 * Tests file transfer against a temp server folder that is named through the
 * filetransfer.server.dir system property before each test. A 10000-byte file of known bytes is
 * placed there first. The tests then download it, upload a local file, resume a partial local
 * copy, cancel from the listener and request a missing file. Recorder keeps every progress report
 * as bytes transferred, file size and resumed-at size.
 */
package com.sap.ultralitejni17;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class FileTransferTest extends DbTestBase {
    private File server;
    private final byte[] content = new byte[10000];

    @Before
    public void serverFolder() throws Exception {
        server = Files.createTempDirectory("fileserver").toFile();
        System.setProperty("filetransfer.server.dir", server.getPath());
        // The byte cast keeps the low 8 bits, so values wrap: i = 40 gives 280, which is stored as
        // 24.
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i * 7);
        Files.write(new File(server, "data.bin").toPath(), content);
    }

    /** Records each progress report; cancels at the report numbered cancelAt. */
    private static class Recorder implements FileTransferProgressListener {
        final List<long[]> reports = new ArrayList<>();
        int cancelAt = -1;

        public boolean fileTransferProgressed(FileTransferProgressData data) {
            reports.add(new long[] { data.getBytesTransferred(), data.getFileSize(), data.getResumedAtSize() });
            // Returning true asks the transfer to stop. With cancelAt at -1 the report count never
            // matches, so the recorder never cancels.
            return reports.size() == cancelAt;
        }
    }

    @Test
    public void downloadUploadAndUnchangedFile() throws Exception {
        // The path set here is expected back in the stream's extra parameters, as checked after
        // the second download.
        context().getApplicationInfo().nativeLibraryDir = "/app/lib";
        FileTransfer download = DatabaseManager.createFileTransferAndroid(context(), "data.bin",
            SyncParms.HTTP_STREAM, "bob", "v1");
        download.setLivenessTimeout(60);
        Recorder recorder = new Recorder();
        assertTrue(download.downloadFile(recorder));
        assertTrue(download.isTransferredFile());
        File local = new File(context().getFilesDir(), "data.bin");
        assertArrayEquals(content, Files.readAllBytes(local.toPath()));
        // A 10000-byte download gives three reports. The last one shows all 10000 of 10000 bytes
        // and a resume size of 0.
        assertEquals(3, recorder.reports.size());
        assertArrayEquals(new long[] { 10000, 10000, 0 }, recorder.reports.get(2));

        // A second download of the unchanged server file still returns true, but isTransferredFile
        // now reports that no file was transferred.
        assertTrue(download.downloadFile());
        assertFalse(download.isTransferredFile());
        assertEquals("_stream_library_location=/app/lib", download.getStreamParms().getExtraParameters());

        File dir = Files.createTempDirectory("local").toFile();
        Files.write(new File(dir, "mine.txt").toPath(), "uploaded text".getBytes("UTF-8"));
        FileTransfer upload = DatabaseManager.createFileTransfer("up.txt", SyncParms.TCPIP_STREAM, "bob", "v1");
        // The local folder and file name point the upload at the temp file. The server copy takes
        // the remote name up.txt.
        upload.setLocalPath(dir.getPath());
        upload.setLocalFileName("mine.txt");
        assertTrue(upload.uploadFile());
        assertTrue(upload.isTransferredFile());
        assertEquals("uploaded text", Files.readString(new File(server, "up.txt").toPath()));
    }

    @Test
    public void resumeCancelAndMissingFile() throws Exception {
        File dir = Files.createTempDirectory("resume").toFile();
        // Leaves the first 3000 bytes of the server file locally, giving the resumed download a
        // prefix to continue from.
        Files.write(new File(dir, "data.bin").toPath(), Arrays.copyOf(content, 3000));
        FileTransfer transfer = DatabaseManager.createFileTransfer("data.bin", SyncParms.HTTP_STREAM, "bob", "v1");
        transfer.setLocalPath(dir.getPath());
        transfer.setResumePartialTransfer(true);
        Recorder recorder = new Recorder();
        assertTrue(transfer.downloadFile(recorder));
        assertEquals(3000, recorder.reports.get(0)[2]);
        // The first report already shows 3000 as the resume point and 7096 bytes transferred,
        // which is 4096 bytes past it (3000 + 4096 = 7096).
        assertEquals(7096, recorder.reports.get(0)[0]);
        assertArrayEquals(content, Files.readAllBytes(new File(dir, "data.bin").toPath()));

        FileTransfer cancelled = DatabaseManager.createFileTransfer("data.bin", SyncParms.HTTP_STREAM, "bob", "v1");
        cancelled.setLocalPath(dir.getPath());
        cancelled.setLocalFileName("cancelled.bin");
        Recorder canceller = new Recorder();
        canceller.cancelAt = 1;
        // Cancelling at the first report makes downloadFile return false rather than throw, and no
        // further reports arrive.
        assertFalse(cancelled.downloadFile(canceller));
        assertFalse(cancelled.isTransferredFile());
        assertEquals(1, canceller.reports.size());

        FileTransfer missing = DatabaseManager.createFileTransfer("nothing.bin", SyncParms.HTTP_STREAM, "bob", "v1");
        missing.setLocalPath(dir.getPath());
        // A missing remote file throws -1305. The stream error message names the file and is
        // contained in the exception's message.
        ULjException e = expectError(-1305, () -> missing.downloadFile());
        assertTrue(missing.getStreamErrorCode() != 0);
        assertTrue(missing.getStreamErrorMessage().contains("nothing.bin"));
        assertTrue(e.getMessage().contains(missing.getStreamErrorMessage()));
    }
}
