/*
 * Runs two user journeys under Robolectric against a Panel, with a route on the same server
 * playing the app backend. backend() both records every form the backend gets and points api_url
 * at it, so it must run after Drive.start, which sets api_url to /api. The tests then compare
 * screen text, dialogs and toasts with the recorded forms.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;
import okhttp3.mockwebserver.MockResponse;

// The profile shows the panel's account, About its version and the configured author, and
// the feedback and report-a-problem forms post to the app backend (api_url).
@RunWith(RobolectricTestRunner.class)
public class AccountReportScreensTest {

    /** The app backend at the panel's /app-api, keeping the forms it is sent. */
    static List<Map<String, String>> backend(Panel panel, int code) {
        // Filled on the server thread; the tests read it only after pumping until the dialog
        // closes.
        List<Map<String, String>> forms = new ArrayList<>();
        // Code 200 sends a success reply with a message; any other code sends only that status,
        // with no body.
        panel.routes.put("/app-api", form -> {
            forms.add(form);
            return code == 200 ? Panel.json("{\"NEMOSOFTS_APP\":[{\"success\":\"1\",\"MSG\":\"Report received\"}]}")
                    : new MockResponse().setResponseCode(code);
        });
        Drive.prefs().edit().putString("api_url", panel.url() + "app-api").apply();
        return forms;
    }

    /**
     * Takes the latest dialog as the feedback form; both tests open one just before calling this.
     */
    static Dialog send(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_feedback)).setText(text);
        dialog.findViewById(R.id.tv_dialog_yes).performClick();
        return dialog;
    }

    /** Taps the first view of the tree that listens for clicks. */
    static boolean clickFirst(View view) {
        if (view.hasOnClickListeners()) return view.performClick();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (clickFirst(((ViewGroup) view).getChildAt(i))) return true;
        return false;
    }

    @Test
    public void profileAboutAndFeedbackFromTheSettingsHub() {
        Panel panel = new Panel();
        // The string becomes one field of the configuration entry, here app_author, which About
        // shows.
        Drive.start(panel, "\"app_author\":\"Oblenia Media\"");
        List<Map<String, String>> forms = backend(panel, 200);
        SettingActivity hub = HubSteps.hub(HubSteps.home(panel));

        ProfileActivity profile = HubSteps.open(hub, "Profile", ProfileActivity.class);
        // exp_date is in seconds, so it is multiplied by 1000 for Date, then formatted with the
        // pattern and locale the profile uses.
        String expiry = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(new Date(1893456000000L));
        assertEquals("Home", profile.profileName.getText().toString());
        // "0 / 2" comes from active_cons and max_connections in Panel.account().
        assertEquals("0 / 2", profile.activeConnections.getText().toString());
        assertEquals(expiry, profile.cardExpiry.getText().toString());
        assertEquals("alice", profile.cardName.getText().toString());
        assertEquals("Welcome", profile.profileNote.getText().toString());
        assertEquals(View.VISIBLE, profile.activeStatus.getVisibility());
        AboutUsActivity about = HubSteps.open(hub, "About", AboutUsActivity.class);
        assertEquals("6.4.0", about.tvVersion.getText().toString());
        assertEquals("Oblenia Media", about.tvCompany.getText().toString());

        HubSteps.tap(hub, "Feedback");
        Dialog dialog = send("Picture freezes on channel 2");
        // The dialog closes only after the backend replies, so the form and toast checks below
        // happen after the round trip.
        assertTrue(Drive.pump(() -> !dialog.isShowing(), 5000));
        assertEquals("Report received", ShadowToast.getTextOfLatestToast());
        assertEquals(1, forms.size());
        // The form fields map as: data_1 is the report title, data_2 the text, and data_3 and
        // data_4 the panel username and password.
        assertEquals("post_report", forms.get(0).get("action"));
        assertEquals("Feedback", forms.get(0).get("data_1"));
        assertEquals("Picture freezes on channel 2", forms.get(0).get("data_2"));
        assertEquals("alice", forms.get(0).get("data_3"));
        assertEquals("secret", forms.get(0).get("data_4"));
    }

    @Test
    public void reportAProblemNeedsADescriptionAndSaysWhenTheBackendFails() {
        Panel panel = new Panel();
        // This backend answers every form with 500 and records it first.
        List<Map<String, String>> forms = backend(panel, 500);
        Activity home = HubSteps.home(panel);
        MovieActivity movies = HubSteps.movies(home);
        clickFirst(movies.movieList.findViewHolderForAdapterPosition(0).itemView);
        Intent[] details = new Intent[1];
        assertTrue(Drive.pump(() -> (details[0] = Drive.next(movies)) != null, 5000));
        DetailsMovieActivity movie = Robolectric.buildActivity(DetailsMovieActivity.class, details[0]).setup().get();
        Drive.settle(300);

        movie.findViewById(R.id.iv_feedback).performClick();
        // The first text of the dialog is its title: the content type, then the movie name.
        assertEquals("Movie - Harbour Lights", Drive.dialog().split(" \\| ")[0]);
        // Text that is only spaces is rejected: an error is set, the dialog stays open and nothing
        // is posted.
        Dialog dialog = send("  ");
        assertEquals("Please describe the problem", ((EditText) dialog.findViewById(R.id.et_dialog_feedback)).getError().toString());
        Drive.settle(300);
        assertTrue(dialog.isShowing());
        assertTrue(forms.isEmpty());

        send("No sound");
        assertTrue(Drive.pump(() -> !dialog.isShowing(), 5000));
        // A non-200 reply still closes the dialog but shows this toast.
        assertEquals("Server not connected", ShadowToast.getTextOfLatestToast());
        // The form was recorded even though the reply was 500, because the route adds it before
        // answering.
        assertEquals("Movie - Harbour Lights", forms.get(0).get("data_1"));
        assertEquals("No sound", forms.get(0).get("data_2"));
        assertFalse(dialog.isShowing());
    }
}
