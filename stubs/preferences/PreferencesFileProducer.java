// Stand-in for Jetpack DataStore's preferences file producer (datastore is not in the build):
// gives the file the preferences live in.
package preferences;

public interface PreferencesFileProducer {
    Object invoke();
}
