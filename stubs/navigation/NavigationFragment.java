// Stand-in for Media3's Player as the player control view's settings code calls it (media3-ui
// internals, used by app/callbacks/ClickActionListener and app/list/MultiListAdapter's library
// kinds): available commands and the track selection parameters with their builder.
package navigation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NavigationFragment {
    /** Track selection parameters: overrides and disabled track types. */
    public static class Params {
        public final List<ActionFilter> filters;
        public final Set<Integer> disabledTypes;

        Params(List<ActionFilter> filters, Set<Integer> disabledTypes) {
            this.filters = filters;
            this.disabledTypes = disabledTypes;
        }

        public Builder buildUpon() {
            return new Builder(this);
        }
    }

    /** Builds a changed copy of the parameters. */
    public static class Builder {
        private final List<ActionFilter> filters;
        private final Set<Integer> disabledTypes;

        Builder(Params params) {
            filters = new ArrayList<>(params.filters);
            disabledTypes = new HashSet<>(params.disabledTypes);
        }

        public Builder addFilter(ActionFilter filter) {
            filters.add(filter);
            return this;
        }

        public Builder setDisabled(int trackType, boolean disabled) {
            if (disabled) {
                disabledTypes.add(trackType);
            } else {
                disabledTypes.remove(trackType);
            }
            return this;
        }

        public Params build() {
            return new Params(filters, disabledTypes);
        }
    }

    public final Set<Integer> availableCommands = new HashSet<>();
    private Params params = new Params(new ArrayList<>(), new HashSet<>());

    public boolean isAvailable(int command) {
        return availableCommands.contains(command);
    }

    public Params getParams() {
        return params;
    }

    public void apply(Params newParams) {
        params = newParams;
    }
}
