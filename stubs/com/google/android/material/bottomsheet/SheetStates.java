// Stand-in for the state poke of material's bottom-sheet internals (app/player/listeners/DispatchRunnable
// kind 28): the served BottomSheetBehavior keeps its `state` field package-private and its public
// setState() refuses raw values, so this sits in its package to write the field as the copy does.
package com.google.android.material.bottomsheet;

public final class SheetStates {
    private SheetStates() {
    }

    public static void setRawState(BottomSheetBehavior<?> behavior, int state) {
        behavior.state = state;
    }
}
