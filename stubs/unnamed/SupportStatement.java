// Stand-in: a prepared statement (androidx.sqlite's SQLiteStatement) in the form the decompiled DAO lambdas call it:
// a long is bound value first, a text index first; columns count from 0.
package unnamed;

import androidx.sqlite.SQLiteStatement;

public class SupportStatement {
    public final SQLiteStatement statement;

    SupportStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(long value, int index) {
        statement.bindLong(index, value);
    }

    public void bindText(int index, String value) {
        statement.bindText(index, value);
    }

    public boolean step() {
        return statement.step();
    }

    public long getLong(int column) {
        return statement.getLong(column);
    }

    public String getText(int column) {
        return statement.getText(column);
    }

    public boolean isNull(int column) {
        return statement.isNull(column);
    }

    public void close() {
        statement.close();
    }
}
