// Stand-in for ProfileInstaller's DiagnosticsCallback (its interface is not public in the served
// jar), used only by the library kinds of app/iptv/dispatch/TaskDispatcher.java.
package profile;

public interface InstallCallback {
    void onDiagnosticCompressed();

    void onResultCode(int code, Object data);
}
