// Stand-in: Room's blocking query (DBUtil.performBlocking) under the name WorkSpecQuery calls it by.
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import kotlin.jvm.functions.Function1;

public final class RoomUtils {
    private RoomUtils() {
    }

    public static Object performQuery(RoomDatabase database, boolean isReadOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performBlocking(database, isReadOnly, inTransaction, block);
    }
}
