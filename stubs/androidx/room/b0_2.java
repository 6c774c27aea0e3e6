// Stand-in for Room's SharedSQLiteStatement as its lazy statement lambda calls it (the served
// class keeps createNewStatement private): compiles the statement's SQL on the database.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class b0_2 {
    public final SupportSQLiteDatabase database;
    public final String sql;

    public b0_2(SupportSQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    public SupportSQLiteStatement createNewStatement() {
        return database.compileStatement(sql);
    }
}
