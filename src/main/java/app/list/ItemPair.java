/*
 * Immutable pairing of a GroupAdapter with one of its header holders.
 */
package app.list;

public final class ItemPair {
    public final GroupAdapter target;
    public final HeaderHolder header;

    public ItemPair(GroupAdapter target, HeaderHolder header) {
        this.target = target;
        this.header = header;
    }
}
