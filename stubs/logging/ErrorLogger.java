// Stand-in for a library's log and mapping helper (unidentified library; a merged lambda in its
// (int) form, used as a function by app/player/listeners/MultiCallbackHelper's library kind, and
// a log call in its static form, used by ProgressBarView): the function gives each item's text.
package logging;

import android.util.Log;

import java.util.function.Function;

public class ErrorLogger implements Function<Object, Object> {
    public final int kind;

    public ErrorLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        return String.valueOf(item);
    }

    public static void log(String message) {
        Log.e("ProgressBarView", message);
    }
}
