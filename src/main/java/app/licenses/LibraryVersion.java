/*
 * Immutable name/version pair whose equality and hash use both fields, so equal pairs collapse
 * into one entry in a set.
 */
package app.licenses;

import app.player.listeners.MultiCallbackHelper;

import text.TextFormatter;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * A null version throws at construction; libraryName is stored without a check.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            MultiCallbackHelper.throwNullPointer("Null version");
            // The compiler cannot tell that throwNullPointer never returns. This throw ends the branch so
            // the final field is definitely assigned.
            throw null;
        } else {
            this.version = version;
        }
    }

    @Override
    public String toString() {
        return TextFormatter.concat(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            return this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes both hashes with the constant 1000003, so equal instances always hash alike.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }
}
