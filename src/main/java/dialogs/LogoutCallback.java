package dialogs;

/** The logout dialog was confirmed (DialogHelper.showLogoutDialog and its kin). */
public interface LogoutCallback {
    void onLogout();
}
