// Stand-in for a library's four-action message target (unidentified library, merged into
// app/callbacks/DownloadHandler): the action run for each message code 1 to 4.
package media.util;

public class MessageDispatcher {
    public Runnable firstAction;
    public Runnable secondAction;
    public Runnable thirdAction;
    public Runnable fourthAction;
}
