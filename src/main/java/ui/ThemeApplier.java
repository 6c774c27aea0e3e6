package ui;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

/** Lays a screen out edge-to-edge; its root view is then padded by the system bar insets. */
public final class ThemeApplier {

    private ThemeApplier() {
    }

    public static void apply(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }

    public static void applyTheme(ComponentActivity activity) {
        apply(activity);
    }
}
