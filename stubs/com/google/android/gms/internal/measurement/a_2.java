// Stand-in for a Play services helper (not in the build): closes an ExecutorService the way
// ExecutorService.close() does (shut down, then wait for the tasks to end), for
// app/core/utils/GeneralUtils.closeResource.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class a_2 {
    private a_2() {
    }

    public static void w(ExecutorService executor) {
        executor.shutdown();
        boolean interrupted = false;
        while (!executor.isTerminated()) {
            try {
                executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
