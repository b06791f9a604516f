// Stand-in: Room's count of the rows the last statement changed (SQLiteConnectionUtil.getTotalChangedRows).
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;

public final class SqliteHelpers {
    private SqliteHelpers() {
    }

    public static int changedRowCount(Database database) {
        return SQLiteConnectionUtil.getTotalChangedRows(database.connection);
    }
}
