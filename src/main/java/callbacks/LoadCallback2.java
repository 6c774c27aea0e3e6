package callbacks;

/** A content reload (ContentLoadTask): onStart, then the status ("1" saved) and a message. */
public interface LoadCallback2 {
    void onStart();

    void onEnd(String status, String message);
}
