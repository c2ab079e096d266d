/*
 * Shared helpers for engine tests: databases named relative to the Robolectric app context, a
 * one-shot statement runner and an error-code assertion. The @After hook releases the database
 * manager, so no connection carries over from one test to the next.
 */
package com.sap.ultralitejni17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every test that reaches the engine runs in the one Robolectric sandbox. */
@RunWith(RobolectricTestRunner.class)
public abstract class DbTestBase {
    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new database in the app's data dir, connected. */
    protected Connection create(String name) throws ULjException {
        // Each call builds a new Android configuration from the name alone, so no key or password
        // from another config applies.
        return DatabaseManager.createDatabase(DatabaseManager.createConfigurationFileAndroid(name, context()));
    }

    protected Connection connect(String name) throws ULjException {
        return DatabaseManager.connect(DatabaseManager.createConfigurationFileAndroid(name, context()));
    }

    protected static void exec(Connection conn, String sql) throws ULjException {
        PreparedStatement ps = conn.prepareStatement(sql);
        ps.execute();
        ps.close();
    }

    protected interface Action {
        void run() throws Exception;
    }

    /**
     * Returns the caught exception so callers can inspect its message. Any exception other than
     * ULjException passes through unchanged, and finishing without one fails the test.
     */
    protected static ULjException expectError(int code, Action action) throws Exception {
        try {
            action.run();
        } catch (ULjException e) {
            assertEquals(e.getMessage(), code, e.getErrorCode());
            return e;
        }
        fail("expected error " + code);
        // Never reached because fail throws. The return exists only because the method must return
        // a value on every path.
        return null;
    }

    @After
    public void releaseAll() throws ULjException {
        DatabaseManager.release();
    }
}
