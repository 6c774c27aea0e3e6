// Stand-in for OkHttp's Headers.Builder as the library reaches it from inside (its internal
// members are not visible here): the name/value list that headers.HeaderUtils adds to.
package client;

import java.util.ArrayList;
import java.util.List;

public final class HeadersBuilder {
    public final List<String> namesAndValues = new ArrayList<>();
}
