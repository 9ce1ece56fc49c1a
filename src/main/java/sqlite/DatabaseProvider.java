// androidx.sqlite SQLiteDriver (Room 2.7 driver API): opens a connection to a database file.
package sqlite;

public interface DatabaseProvider {
    DatabaseConnection openDatabase(String fileName);
}
