// Stand-in for OneSignal's thread helper (the SDK is not in the build), used only by the library
// lambdas merged into androidx/lifecycle/q0_2.kt.
package com.onesignal.common.threading;

import kotlin.jvm.functions.Function1;

public final class c_2 {
    private c_2() {
    }

    /** Runs the block (with no argument to hand it). */
    public static Object b(Function1 block) {
        return block.invoke(null);
    }
}
