/*
 * Tests connection options, database properties, info counters and the last warning. It then tests
 * table-modified and commit events between two connections on one file. Options and the database
 * id set on one connection are read back after reconnecting, so they outlive the connection. In
 * the event tests a second thread commits or cancels while the first connection blocks in
 * waitForEvent.
 */
package com.sap.ultralitejni17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OptionEventTest extends DbTestBase {
    @Test
    public void optionsPropertiesInfoAndWarnings() throws Exception {
        ConfigFileAndroid config = DatabaseManager.createConfigurationFileAndroid("opts.udb", context());
        config.setPageSize(2048);
        Connection conn = DatabaseManager.createDatabase(config);
        // date_format starts unset and reads as null until it is set.
        assertNull(conn.getOption(Connection.OPTION_DATE_FORMAT));
        conn.setOption(Connection.OPTION_DATE_FORMAT, "YYYY/MM/DD");
        conn.setDatabaseId(42);
        // Unknown option names fail with -1002 for both get and set, and the connection stays
        // connected, as the state check after shows.
        expectError(-1002, () -> conn.getOption("no_such_option"));
        expectError(-1002, () -> conn.setOption("no_such_option", "1"));
        assertEquals(Connection.CONNECTED, conn.getState());
        conn.release();
        assertEquals(Connection.NOT_CONNECTED, conn.getState());

        Connection again = connect("opts.udb");
        assertEquals("YYYY/MM/DD", again.getOption("date_format"));
        assertEquals("42", again.getOption(Connection.OPTION_DATABASE_ID));
        assertEquals("2048", again.getDatabaseProperty(Connection.PROPERTY_PAGE_SIZE));
        assertEquals("opts.udb", again.getDatabaseProperty(Connection.PROPERTY_DATABASE_NAME));

        exec(again, "CREATE TABLE t(id INTEGER PRIMARY KEY, v VARCHAR(10))");
        exec(again, "INSERT INTO t VALUES (1, 'a')");
        again.commit();
        DatabaseInfo info = again.getDatabaseInfo();
        assertEquals("17.0.4.2100", info.getRelease());
        assertEquals(2048, info.getPageSize());
        assertTrue(info.getPageWrites() > 0);
        assertTrue(info.getPageReads() >= 0);
        exec(again, "UPDATE t SET v = 'b' WHERE id = 99");
        // An update that matches no row leaves warning code 100. A successful update sets it back
        // to 0, so the warning reflects only the latest statement.
        assertEquals(100, again.getLastWarning().getSQLCode());
        exec(again, "UPDATE t SET v = 'b' WHERE id = 1");
        assertEquals(0, again.getLastWarning().getSQLCode());
    }

    @Test
    public void eventsReachRegisteredConnections() throws Exception {
        Connection first = create("events.udb");
        exec(first, "CREATE TABLE orders(id INTEGER PRIMARY KEY)");
        exec(first, "CREATE TABLE other(id INTEGER PRIMARY KEY)");
        first.commit();
        Connection second = connect("events.udb");
        first.registerForEvent(ULjEvent.TABLE_MODIFIED_EVENT, "orders");
        // Registering for a table that does not exist fails with -735.
        expectError(-735, () -> first.registerForEvent(ULjEvent.TABLE_MODIFIED_EVENT, "missing"));

        exec(second, "INSERT INTO other VALUES (1)");
        exec(second, "INSERT INTO orders VALUES (1)");
        second.commit();
        // first is registered only for orders, so second's commit yields one table event even
        // though other changed too. The short wait that follows returns null.
        ULjEvent event = first.waitForEvent(2000);
        assertEquals(ULjEvent.TABLE_MODIFIED_EVENT, event.getType());
        assertEquals("orders", event.getParameter("table_name"));
        assertNull(first.waitForEvent(50));

        first.unregisterForEvent(ULjEvent.TABLE_MODIFIED_EVENT, "orders");
        // A second unregister of the same table fails with -735.
        expectError(-735, () -> first.unregisterForEvent(ULjEvent.TABLE_MODIFIED_EVENT, "orders"));
        // A null name registers for commit events without naming a table.
        first.registerForEvent(ULjEvent.COMMIT_EVENT, null);
        // The 200 ms sleep lets first enter waitForEvent before the commit happens.
        Thread committer = new Thread(() -> {
            try {
                Thread.sleep(200);
                exec(second, "INSERT INTO orders VALUES (2)");
                second.commit();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        committer.start();
        assertEquals(ULjEvent.COMMIT_EVENT, first.waitForEvent(5000).getType());
        committer.join();

        Thread canceller = new Thread(() -> {
            try {
                Thread.sleep(200);
                first.cancelWaitForEvent();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        long start = System.currentTimeMillis();
        canceller.start();
        // cancelWaitForEvent from the other thread makes the 20000 ms wait return null early. The
        // check only requires the wait to end within 10000 ms.
        assertNull(first.waitForEvent(20000));
        assertTrue(System.currentTimeMillis() - start < 10000);
        canceller.join();
    }
}
