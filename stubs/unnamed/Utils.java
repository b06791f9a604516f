// Stand-in: Room's column lookup (SQLiteStatementUtil.getColumnIndexOrThrow) under the name DispatchLambda calls it by.
package unnamed;

import androidx.room.util.SQLiteStatementUtil;

public final class Utils {
    private Utils() {
    }

    public static int columnIndex(SupportStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement.statement, name);
    }
}
