/*
 * Takes the path from the first argument or falls back to target/example.udb. createDatabase both
 * makes the file and returns an open connection, and every statement is prepared on that
 * connection. Each statement is closed once it has run, and the whole database manager is released
 * at the end.
 */
import com.sap.ultralitejni17.Connection;
import com.sap.ultralitejni17.DatabaseManager;
import com.sap.ultralitejni17.PreparedStatement;
import com.sap.ultralitejni17.ResultSet;
import com.sap.ultralitejni17.implementation.JniConfigFile;

/** Creates a database, writes a few rows with parameters, reads them back and prints them. */
public class Example {
    public static void main(String[] args) throws Exception {
        String path = args.length > 0 ? args[0] : "target/example.udb";
        Connection conn = DatabaseManager.createDatabase(new JniConfigFile(path));

        PreparedStatement create = conn.prepareStatement(
            "CREATE TABLE fruit(id INTEGER PRIMARY KEY, name VARCHAR(20), price NUMERIC(6,2))");
        create.execute();
        create.close();

        // One prepared insert is reused for all three rows, with both named parameters rebound
        // before each execute. The loop runs to names.length and reads prices by the same index,
        // so prices must be at least as long as names.
        PreparedStatement insert = conn.prepareStatement("INSERT INTO fruit(name, price) VALUES (:name, :price)");
        String[] names = { "apple", "banana", "cherry" };
        double[] prices = { 0.5, 0.25, 3.75 };
        for (int i = 0; i < names.length; i++) {
            insert.set("name", names[i]);
            insert.set("price", prices[i]);
            insert.execute();
        }
        insert.close();
        // A single commit after the loop makes the three inserts one transaction.
        conn.commit();

        PreparedStatement select = conn.prepareStatement("SELECT id, name, price FROM fruit ORDER BY id");
        ResultSet rs = select.executeQuery();
        while (rs.next()) {
            // Column 1 is read by position and the other two by name. Price is fetched as a
            // string, not a number.
            System.out.println(rs.getInt(1) + " " + rs.getString("name") + " " + rs.getString("price"));
        }
        rs.close();
        select.close();
        DatabaseManager.release();
    }
}
