/*
 * Holds one mutable list reference in a public field.
 */
package tasks;

import java.util.List;

public final class ListHolder {
    public List content;
}
