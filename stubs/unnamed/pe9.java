// Stand-in for WorkManager's work-spec DAO under its R8 name: the database it queries (field a).
package unnamed;

import androidx.room.RoomDatabase;

public final class pe9 {
    public final RoomDatabase a;

    public pe9(RoomDatabase database) {
        this.a = database;
    }
}
