/*
 * executeQuery and executeUpdate share one path: each call opens a new connection, binds params by
 * position from 1, and drops the previous call's columns and rows.
 */
package weaver.conn;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host platform's RecordSet: runs SQL through JDBC on the database that the
 * setting kq.db.url names (default an H2 file database under target/). An SQL error gives false
 * and leaves no rows; null values read as "".
 */
public class RecordSet {

    public static final String DEFAULT_URL = "jdbc:h2:./target/kq;AUTO_SERVER=TRUE;DB_CLOSE_DELAY=-1;IGNORECASE=TRUE";

    private final List<String> columnNames = new ArrayList<>();
    private final List<Map<String, String>> rows = new ArrayList<>();
    private int cursor = -1;

    public boolean executeQuery(String sql, Object... params) {
        return executeUpdate(sql, params);
    }

    public boolean executeUpdate(String sql, Object... params) {
        columnNames.clear();
        rows.clear();
        cursor = -1;
        try (Connection connection = DriverManager.getConnection(System.getProperty("kq.db.url", DEFAULT_URL));
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                statement.setObject(i + 1, params[i]);
            }
            if (statement.execute()) {
                try (ResultSet resultSet = statement.getResultSet()) {
                    ResultSetMetaData metaData = resultSet.getMetaData();
                    for (int i = 1; i <= metaData.getColumnCount(); i++) {
                        columnNames.add(metaData.getColumnLabel(i));
                    }
                    while (resultSet.next()) {
                        Map<String, String> row = new HashMap<>();
                        for (int i = 1; i <= columnNames.size(); i++) {
                            String value = resultSet.getString(i);
                            row.put(columnNames.get(i - 1).toLowerCase(), value == null ? "" : value);
                        }
                        rows.add(row);
                    }
                }
            }
            return true;
        } catch (SQLException e) {
            System.err.println("RecordSet: " + e.getMessage());
            return false;
        }
    }

    public boolean next() {
        return ++cursor < rows.size();
    }

    public int getColCounts() {
        return columnNames.size();
    }

    /** 1-based, as the database names the column. */
    public String getColumnName(int index) {
        return columnNames.get(index - 1);
    }

    public String getString(String columnName) {
        // Call this only after next() has returned true; before that, or once it returns false,
        // the cursor lies outside the rows.
        String value = rows.get(cursor).get(columnName.toLowerCase());
        return value == null ? "" : value;
    }
}
