package com.sap.ultralitejni17.implementation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.sap.ultralitejni17.Connection;
import com.sap.ultralitejni17.DbTestBase;
import com.sap.ultralitejni17.ReceiveDeployFile;
import com.sap.ultralitejni17.ResultSet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.DeflaterOutputStream;

import org.junit.Test;

public class DeployTest extends DbTestBase {
    private File file(String name) {
        return new File(context().getFilesDir(), name);
    }

    private static void receive(ReceiveDeployFile receiver, byte[] data) throws Exception {
        for (int at = 0; at < data.length; at += 1000) {
            receiver.addData(data, at, Math.min(1000, data.length - at));
        }
    }

    @Test
    public void receiveDeployFileAndCreateDatabaseFromIt() throws Exception {
        Connection source = create(file("source.udb").getPath());
        exec(source, "CREATE TABLE t(id INTEGER PRIMARY KEY, v VARCHAR(10))");
        exec(source, "INSERT INTO t VALUES (1, 'one')");
        exec(source, "INSERT INTO t VALUES (2, 'two')");
        source.commit();
        source.release();
        byte[] image = Files.readAllBytes(file("source.udb").toPath());

        ReceiveDeployFile plain = JniDbMgr.createReceiveDeployFile(file("plain.img").getPath(), null, false);
        receive(plain, image);
        plain.finish(false);
        assertArrayEquals(image, Files.readAllBytes(file("plain.img").toPath()));

        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(packed)) {
            out.write(image);
        }
        ReceiveDeployFile zipped = JniDbMgr.createReceiveDeployFile(file("zipped.img").getPath(), null, true);
        receive(zipped, packed.toByteArray());
        zipped.finish(false);
        assertArrayEquals(image, Files.readAllBytes(file("zipped.img").toPath()));

        ReceiveDeployFile first = JniDbMgr.createReceiveDeployFile(file("parts.img").getPath(), null, false);
        receive(first, Arrays.copyOf(image, 1500));
        first.finish(false);
        ReceiveDeployFile rest = JniDbMgr.createReceiveDeployFile(file("parts.img").getPath(), null, false);
        receive(rest, Arrays.copyOfRange(image, 1500, image.length));
        rest.finish(true);
        assertArrayEquals(image, Files.readAllBytes(file("parts.img").toPath()));

        JniDbMgr.createDatabaseFromDeployFile(file("zipped.img").getPath(), "DBF=" + file("deployed.udb").getPath(),
            null, file("scratch.udb").getPath());
        ResultSet rs = connect(file("deployed.udb").getPath()).prepareStatement("SELECT v FROM t ORDER BY id")
            .executeQuery();
        assertTrue(rs.last());
        assertEquals("two", rs.getString(1));

        Files.writeString(file("bogus.img").toPath(), "this is not a database image at all, only words".repeat(50));
        expectError(-1625, () -> JniDbMgr.createDatabaseFromDeployFile(file("bogus.img").getPath(),
            "DBF=" + file("bogus.udb").getPath(), null, file("scratch.udb").getPath()));
        assertFalse(file("bogus.udb").exists());
    }

    @Test
    public void rsaFipsLibrariesCopiedFromRawResources() throws Exception {
        assertTrue(JniDbMgr.enableRsaFipsSyncEncryption(context(), ""));
        assertEquals("crypto library placeholder for the sync encryption copy test\n",
            Files.readString(file("libcrypto.so").toPath()));
        assertEquals(file("libssl.so").getPath(), JniDbMgr.getFipsLibrary(1));
        assertTrue(JniDbMgr.enableRsaFipsSyncEncryption(context(), "3"));
        assertTrue(file("libcrypto.so.3").isFile() && file("libssl.so.3").isFile());

        Context otherApp = new ContextWrapper(context()) {
            @Override
            public String getPackageName() {
                return "an.app.without.resources";
            }
        };
        assertFalse(JniDbMgr.enableRsaFipsSyncEncryption(otherApp, ""));
        expectError(-735, () -> JniDbMgr.enableRsaFipsSyncEncryption(null, ""));
    }
}
