/*
 * Immutable pairing of a GroupAdapter with a fixed item position.
 */
package app.list;

public final class PositionedRef {
    public final GroupAdapter owner;
    public final int position;

    public PositionedRef(GroupAdapter groupAdapter, int pos) {
        this.owner = groupAdapter;
        this.position = pos;
    }
}
