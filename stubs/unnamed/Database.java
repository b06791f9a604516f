// Stand-in: a Room connection (androidx.sqlite's SQLiteConnection) under the name the decompiled DAO lambdas
// (WorkSpecQuery, DispatchLambda) take it by, with their calls; the DAOs hand them one around the connection Room
// gives them.
package unnamed;

import androidx.sqlite.SQLiteConnection;

public final class Database {
    public final SQLiteConnection connection;

    public Database(SQLiteConnection connection) {
        this.connection = connection;
    }

    public SupportStatement prepare(String sql) {
        return new SupportStatement(connection.prepare(sql));
    }

    public Cursor query(String sql) {
        return new Cursor(connection.prepare(sql));
    }
}
