/*
 * Callback interface that reports a chosen list position to its listener.
 */
package app.list;

public interface IndexCallback {
    void onPositionSelected(int position);
}
