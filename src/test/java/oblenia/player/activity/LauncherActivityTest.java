package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import oblenia.player.R;

// J1: the program's start, from the launcher through the start-up screen to the sign-in choice.
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void firstRunGoesFromTheLauncherToTheSignInChoice() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent start = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("", start.getStringExtra("from"));
        assertTrue(launcher.isFinishing());

        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        Intent select = shadowOf(dialog).getNextStartedActivity();
        assertEquals(SelectPlayerActivity.class.getName(), select.getComponent().getClassName());

        SelectPlayerActivity choice = Robolectric.buildActivity(SelectPlayerActivity.class, select).setup().get();
        RecyclerView list = choice.findViewById(R.id.rv_list);
        list.measure(2000, 2000);
        list.layout(0, 0, 2000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(SignInActivity.class.getName(),
                shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
    }
}
