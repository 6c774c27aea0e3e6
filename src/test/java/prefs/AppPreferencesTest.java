/*
 * Round-trips AppPreferences through Robolectric's SharedPreferences. Values written by one
 * instance are read by a fresh one, and some are read from the raw preference file by name to
 * check what other readers see. The three tests cover the account and its logout, the per-type
 * "last updated" dates read through DateStateStore, and the encoded parental password. Each test
 * builds its own AppPreferences from the application context set in setUp.
 */
package prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import models.ItemInfo;
import storage.DateStateStore;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    // Sign-in saves the account; the launcher reads login_type from the raw file, the homes and
    // loaders rebuild the panel URL and credentials; logout sends the launcher back to "none".
    @Test
    public void accountRoundTripAndLogout() {
        AppPreferences signIn = new AppPreferences(context);
        signIn.setLoginData("Home", "http://panel.test:8080", "user1", "pass1");
        ItemInfo info = new ItemInfo();
        info.status = "Active";
        info.expDate = "1893456000";
        signIn.setLoginDetails(info, null);
        signIn.setLoginType("one_ui");
        // isLoggedIn reads islogged, which is written here directly through the exposed editor.
        signIn.editor.putBoolean("islogged", true).apply();

        SharedPreferences raw = context.getSharedPreferences("APPLICATION_ID_sp_nemosofts", Context.MODE_PRIVATE);
        // The raw read defaults to "none", so the check passes only if setLoginType wrote one_ui
        // to this file.
        assertEquals("one_ui", raw.getString("login_type", "none"));

        AppPreferences home = new AppPreferences(context);
        // getApiUrl joins the stored server and the path with a slash, since the server was stored
        // without one; getServerUrl("") yields the server plus that slash.
        assertEquals("http://panel.test:8080/player_api.php", home.getApiUrl("player_api.php"));
        assertEquals("http://panel.test:8080/", home.getServerUrl(""));
        assertEquals("user1", home.getUserName());
        assertEquals("pass1", home.getPassword());
        assertEquals("Home", home.getProfileName());
        // status is checked in the raw file, since no getter for it is used here.
        assertEquals("Active", raw.getString("status", ""));
        assertEquals("1893456000", home.getExpDate());
        assertTrue(home.isLoggedIn());

        // A date is saved before logout so the check afterwards shows that logout clears date_tv.
        home.saveDate("date_tv");
        home.logout();
        assertEquals("none", raw.getString("login_type", ""));
        assertFalse(home.isLoggedIn());
        assertTrue(DateStateStore.isDateEmpty(home, "date_tv"));
    }

    // A successful load stores the "last updated" date that the home shows; a failed one clears it.
    @Test
    public void dateStoreSavesAndClears() {
        AppPreferences prefs = new AppPreferences(context);
        // getDateFlag is true while no date is stored, false once one is saved, and true again
        // after removeDate.
        assertTrue(DateStateStore.getDateFlag(prefs, "date_movies"));

        prefs.saveDate("date_movies");
        assertFalse(DateStateStore.getDateFlag(prefs, "date_movies"));
        // appendValue adds the stored date to the builder's text and returns the whole string.
        String label = DateStateStore.appendValue(prefs, "date_movies", new StringBuilder("Last updated "));
        assertEquals("Last updated " + prefs.getDate("date_movies"), label);

        prefs.removeDate("date_movies");
        assertTrue(DateStateStore.getDateFlag(prefs, "date_movies"));
    }

    // The parental password is stored through the encoder and read back as typed.
    @Test
    public void adultPasswordIsStoredEncoded() {
        AppPreferences prefs = new AppPreferences(context);
        assertEquals("", prefs.getAdultPassword());
        // The value is encoded before storage, so the raw getString differs from "1234".
        // getAdultPassword decodes it, and reading through a fresh instance shows the decoding
        // relies on no in-memory state.
        prefs.editor.putString("adult_password", prefs.encoder.encode("1234")).apply();

        assertNotEquals("1234", prefs.getString("adult_password"));
        assertEquals("1234", new AppPreferences(context).getAdultPassword());
    }
}
