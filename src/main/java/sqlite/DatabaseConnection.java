// androidx.sqlite SQLiteConnection (Room 2.7 driver API): an open database connection.
package sqlite;

public interface DatabaseConnection {
}
