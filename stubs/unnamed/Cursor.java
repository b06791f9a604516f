// Stand-in: the same statement read as a cursor (DispatchLambda's form): moveToNext steps, getString reads text.
package unnamed;

import androidx.sqlite.SQLiteStatement;

public final class Cursor extends SupportStatement {
    Cursor(SQLiteStatement statement) {
        super(statement);
    }

    public boolean moveToNext() {
        return step();
    }

    public String getString(int column) {
        return getText(column);
    }
}
