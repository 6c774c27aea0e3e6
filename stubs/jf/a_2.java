// Stand-in for appcompat's cascading menu hover runnable (a merged lambda), used only by the
// library kinds of app/callbacks/ContentStore.java.
package jf;

public class a_2 implements Runnable {
    public final Object owner;
    public final o.e_2 next;
    public final o.n_2 item;
    public final o.l_2 menu;
    public final int kind;

    public a_2(Object owner, o.e_2 next, o.n_2 item, o.l_2 menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (next != null && item != null) {
            menu.performItemAction(item, 4);
        }
    }
}
