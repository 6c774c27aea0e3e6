// Stand-in for Media3's FlagSet.Builder: collects flags, build() freezes them.
package media.flags;

import android.util.SparseBooleanArray;

import media.common.Flags;

public class FlagsBuilder {
    private final SparseBooleanArray flags = new SparseBooleanArray();

    public FlagsBuilder(int ignored) {
    }

    public FlagsBuilder add(int flag) {
        flags.append(flag, true);
        return this;
    }

    public Flags build() {
        return new Flags(flags.clone());
    }
}
