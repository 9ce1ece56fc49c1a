// Room SupportSQLiteConnection: a driver connection over a SupportSQLiteDatabase.
package driver;

import androidx.sqlite.db.SupportSQLiteDatabase;

import sqlite.DatabaseConnection;

public final class WrappedConnection implements DatabaseConnection {
    public final SupportSQLiteDatabase db;

    public WrappedConnection(SupportSQLiteDatabase db) {
        this.db = db;
    }
}
