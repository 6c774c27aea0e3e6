/*
 * Holds one RadioActivity reference in a public final field, set at construction.
 */
package app.callbacks;

import oblenia.player.activity.RadioActivity;

public final class RadioActivityHolder {
    public final RadioActivity activity;

    public RadioActivityHolder(RadioActivity activity) {
        this.activity = activity;
    }
}
