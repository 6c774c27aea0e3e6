// Stand-in for Media3's FlagSet.Builder: no caller adds a flag, so build() gives an empty set.
package media.flags;

import android.util.SparseBooleanArray;

import media.common.Flags;

public class FlagsBuilder {
    public FlagsBuilder(int ignored) {
    }

    public Flags build() {
        return new Flags(new SparseBooleanArray());
    }
}
