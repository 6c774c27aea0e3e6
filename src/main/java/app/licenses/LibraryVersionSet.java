/*
 * Combines a version string formatted once at construction with the holder's current set, which is
 * read anew on every describe call.
 */
package app.licenses;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {
    public final ComponentHolder source;
    public final String versions;

    public LibraryVersionSet(Set<LibraryVersion> versions, ComponentHolder source) {
        this.versions = formatVersions(versions);
        this.source = source;
    }

    /**
     * Pairs become name/version joined by single spaces in the set's iteration order: a at 1 and b
     * at 2 give "a/1 b/2". An empty set gives an empty string.
     */
    public static String formatVersions(Set<LibraryVersion> versions) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = versions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion version = iterator.next();
            builder.append(version.libraryName);
            builder.append('/');
            builder.append(version.version);
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    public String describe() {
        // source must be a holder whose target is a HashSet of LibraryVersion; an empty set
        // returns versions alone, with no trailing space.
        Set<LibraryVersion> componentVersions = this.source.snapshot();
        if (componentVersions.isEmpty()) {
            return this.versions;
        }
        return this.versions + " " + formatVersions(this.source.snapshot());
    }
}
