// Stand-in for http-endec's response frame as JSpeedTest reads it (its parser members are not
// public): reads the status line and the headers that tasks/HttpTask looks at. dst holds the
// status line's reason text left after "OK" ("" for a plain 200 OK).
package http;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class HttpResponse {
    public final int kind;
    public int status;
    public Object dst = "";
    public Object headers = new HashMap<String, String>();
    private String contentLength = "0";

    public HttpResponse(int kind) {
        this.kind = kind;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return c == -1 && line.length() == 0 ? null : line.toString();
    }

    /** Reads the status line; returns it (null at the end of the stream). */
    public String readHead(InputStream in) throws IOException, InterruptedException {
        String line = readLine(in);
        if (line == null) {
            return null;
        }
        String[] parts = line.split(" ", 3);
        status = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
        String reason = parts.length > 2 ? parts[2].trim() : "";
        dst = reason.equalsIgnoreCase("OK") ? "" : reason;
        return line;
    }

    /** Reads the header lines up to the blank line, names in lower case. */
    public void readHeaders(InputStream in) throws IOException, InterruptedException {
        HashMap<String, String> map = (HashMap<String, String>) headers;
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                map.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
        }
        String length = map.get("content-length");
        contentLength = length == null ? "0" : length;
    }

    /** Reads a whole head; 2 when a status line and headers were read, 0 at the end of the stream. */
    public int parse(InputStream in) throws IOException, InterruptedException {
        if (readHead(in) == null) {
            return 0;
        }
        readHeaders(in);
        return 2;
    }

    /** The body length the headers announce. */
    public String getDst() {
        return contentLength;
    }
}
