// Stand-in for a OneSignal backend failure (not in the build): the exception that
// params/ParamsFetcher.fetchParams declares.
package failures;

public class FetchException extends Exception {
    public FetchException(String message) {
        super(message);
    }
}
