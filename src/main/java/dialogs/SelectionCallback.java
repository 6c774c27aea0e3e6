package dialogs;

/** The handler of a themed home's dialogs: reload of a content type, and logout. */
public interface SelectionCallback extends ActionCallback, LogoutCallback {
}
