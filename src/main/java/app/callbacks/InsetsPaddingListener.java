/*
 * Pads a view by the window insets it receives and, through the e8.m_2 interface, converts an
 * object in apply. The kind chosen at construction selects a switch case, but every case in both
 * methods does the same work. Kinds 0 to 25 and 28 have their own cases; 26, 27, 29 and above, and
 * negatives reach default, which behaves the same. No state is shared between calls apart from the
 * final kind.
 */
package app.callbacks;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import oblenia.player.activity.OpenVPNActivity;
import oblenia.player.activity.OpenVPNHelpActivity;
import oblenia.player.activity.OpenVPNProfileActivity;
import oblenia.player.activity.PlaylistActivity;
import oblenia.player.activity.ProfileActivity;
import oblenia.player.activity.RadioActivity;
import oblenia.player.activity.SearchActivity;
import oblenia.player.activity.SelectPlayerActivity;
import oblenia.player.activity.SeriesActivity;
import oblenia.player.activity.SettingActivity;
import oblenia.player.activity.SettingAutomationActivity;
import oblenia.player.activity.SettingClearDataActivity;
import oblenia.player.activity.SettingDownloadActivity;
import oblenia.player.activity.SettingFormatActivity;
import oblenia.player.activity.SettingGeneralActivity;
import oblenia.player.activity.SettingMultiScreenActivity;
import oblenia.player.activity.SettingPlayerActivity;
import oblenia.player.activity.SettingTimeFormatActivity;
import oblenia.player.activity.SettingUIActivity;
import oblenia.player.activity.SignInActivity;
import oblenia.player.activity.SignInCodeActivity;
import oblenia.player.activity.SignInDeviceActivity;
import oblenia.player.activity.SingleStreamActivity;
import oblenia.player.activity.TrialAccountActivity;
import oblenia.player.activity.UsersListActivity;
import oblenia.player.activity.WebActivity;
import oblenia.player.activity.ui.BlackPantherActivity;
import oblenia.player.activity.ui.ChristmasActivity;

import java.net.CookieManager;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener, e8.m_2 {
    /**
     * Picks a switch case only; since every case acts alike, any int value is accepted and none
     * changes the result.
     */
    public final int kind;

    /**
     * Nothing else is stored, so one instance can serve any number of views.
     */
    public InsetsPaddingListener(int i) {
        this.kind = i;
    }

    /**
     * Every kind does the same work. It takes the four values from getInsets(519), applies them as the
     * view's padding, and returns the incoming insets object as it was. A new kind only needs its
     * own case if it should behave differently, since default already covers it.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets insets;
        // setPadding replaces the view's existing padding rather than adding to it, so padding set
        // in the layout is lost once insets arrive. Example: insets of left 0, top 63, right 0,
        // bottom 126 give padding (0, 63, 0, 126), and a later call with a top of 0 resets the top
        // padding to 0.
        switch (this.kind) {
            case 0: {
                int ignored = OpenVPNActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                // setPadding takes its arguments as left, top, right, bottom, so the insets fields
                // must keep this order.
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                // The same insets object goes back to the caller, so nothing is consumed here and
                // the values stay available to whatever handles them next.
                return windowInsets;
            }
            case 1: {
                int ignored = OpenVPNHelpActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 2: {
                int ignored = OpenVPNProfileActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 3: {
                int ignored = PlaylistActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 4: {
                int ignored = ProfileActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 5: {
                // This kind reads RadioActivity.cookieManager rather than a DEFAULT_VALUE. The
                // value is not used here either.
                CookieManager ignored = RadioActivity.cookieManager;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 6: {
                int ignored = SearchActivity.DEFAULT_INDEX;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 7: {
                int ignored = SelectPlayerActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 8: {
                int ignored = SeriesActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 9: {
                int ignored = SettingActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 10: {
                int ignored = SettingAutomationActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 11: {
                int ignored = SettingClearDataActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 12: {
                int ignored = SettingDownloadActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 13: {
                int ignored = SettingFormatActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 14: {
                int ignored = SettingGeneralActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 15: {
                int ignored = SettingMultiScreenActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 16: {
                int ignored = SettingPlayerActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 17: {
                int ignored = SettingTimeFormatActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 18: {
                int ignored = SettingUIActivity.NO_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 19: {
                int ignored = SignInActivity.NO_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 20: {
                int ignored = SignInCodeActivity.NO_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 21: {
                int ignored = SignInDeviceActivity.NO_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 22: {
                int ignored = SingleStreamActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 23: {
                int ignored = TrialAccountActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 24: {
                int ignored = UsersListActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 25: {
                int ignored = WebActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            // Kinds 26 and 27 have no case and fall through to default, while 28 has its own, with
            // identical behavior.
            case 28: {
                int ignored = BlackPantherActivity.DEFAULT_VALUE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            // Catches every kind without a case above, including values past 28 and negatives, so
            // no kind is left unhandled.
            default: {
                int ignored = ChristmasActivity.DEFAULT_STATE;
                insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
        }
    }

    @Override // e8.m_2
    public final Object apply(Object obj) {
        // The cast throws ClassCastException for any other type, and a null argument passes the
        // cast but fails with NullPointerException when s is read.
        u2.h_2 item = (u2.h_2) obj;
        switch (this.kind) {
            default:
                // The result is whatever l0.s returns for the item's s field; kind is not
                // consulted.
                return f8.l0.s(item.s);
        }
    }
}
