/*
 * Robolectric test that puts the progress-bar layout next to a plain button in a resumed activity.
 * It then checks, in order, that the bar uses a circular drawable and that a dialog is up and
 * ignores back. It checks that the activity stays resumed and the button still takes clicks across
 * a pause and resume. Last, it checks that the dialog's cancel finishes the activity.
 */
package androidx.nemosofts.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import oblenia.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * ProgressBarView's licence check: nothing stores the PROAPIV1 values, so inflating the widget
 * puts up the verify dialog over the screen, and the screen behind it keeps running.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressBarViewTest {

    @Test
    public void inflatingShowsTheVerifyDialogWhileTheScreenBehindRuns() {
        // setup drives the activity through create, start and resume.
        ActivityController<AppCompatActivity> controller =
                Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        LinearLayout root = new LinearLayout(activity);
        Button button = new Button(activity);
        // An array is used so the lambda can change the count while the variable itself stays
        // effectively final.
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        root.addView(button);
        View row = LayoutInflater.from(activity).inflate(R.layout.layout_progressbar, root, false);
        root.addView(row);
        activity.setContentView(root);
        // Runs any work queued on the main thread by inflation or setContentView before the
        // checks.
        ShadowLooper.idleMainLooper();

        ProgressBarView bar = row.findViewById(R.id.progressBar);
        assertTrue(bar.getIndeterminateDrawable() instanceof CircularProgressDrawable);

        // Picks up the most recently created dialog, which must be the one the widget opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.iv_close));
        dialog.onBackPressed();
        assertTrue("back does not cancel the verify dialog", dialog.isShowing());

        assertSame(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertTrue(button.performClick());
        assertEquals(1, clicks[0]);
        // A full pause and resume shows that the open dialog does not stop the screen from coming
        // back to resumed.
        controller.pause().resume();
        assertSame(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertFalse(activity.isFinishing());

        // Only this click is expected to finish the activity; every earlier step leaves it
        // running.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue("cancel closes the screen", activity.isFinishing());
    }
}
