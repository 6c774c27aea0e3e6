// Stand-in for OneSignal's preferences service (not in the build): a string read from a named
// store, as app/core/utils/GeneralUtils.readPrefString calls it.
package prefs;

public interface PreferenceStore {
    String getString(String store, String key, String defaultValue);
}
