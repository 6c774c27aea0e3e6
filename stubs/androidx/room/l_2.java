// Stand-in for Room's InvalidationTracker under a minified name (its database members are
// internal), used only by the library kinds of androidx/room/k.kt.
package androidx.room;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class l_2 {
    /** The database as the tracker reaches it. */
    public static class Db {
        private final ReentrantLock closeLock = new ReentrantLock();
        public SupportSQLiteOpenHelper openHelper;

        public Lock getCloseLock() {
            return closeLock;
        }

        public boolean inTransaction() {
            return openHelper.getWritableDatabase().inTransaction();
        }

        public Cursor query(SupportSQLiteQuery query) {
            return openHelper.getWritableDatabase().query(query);
        }
    }

    /** An observer told the ids of the invalidated tables. */
    public interface ObserverWrapper {
        void a(Set<Integer> tableIds);
    }

    public final Db a = new Db();
    public final AtomicBoolean f = new AtomicBoolean(false);
    public SupportSQLiteStatement h;
    public final LinkedHashMap<Object, ObserverWrapper> k = new LinkedHashMap<>();
    public boolean initialized;

    /** Whether the tracker is initialized and the database open. */
    public boolean b() {
        return initialized && openHelper().getWritableDatabase().isOpen();
    }

    private SupportSQLiteOpenHelper openHelper() {
        return a.openHelper;
    }
}
