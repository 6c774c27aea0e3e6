// Stand-in for Jetpack DataStore's registry of files in use (datastore is not in the build):
// the lock and the set of absolute paths that androidx/room/a0_2.kt releases.
package datastore;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ActiveFiles {
    public static final Object lock = new Object();
    public static final Set<String> paths = new LinkedHashSet<>();

    private ActiveFiles() {
    }
}
