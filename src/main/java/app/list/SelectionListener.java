/*
 * Callback interface that reports a selected position, as used by MultiTypeAdapter in mode 0.
 */
package app.list;

public interface SelectionListener {
    void onPositionSelected(int position);
}
