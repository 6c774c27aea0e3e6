// Stand-in for the writer callback of a streamed OkHttp request body (a library's, not in the
// build): app/http/StreamRequestBody hands it the sink's stream.
package upload;

import java.io.OutputStream;

public interface StreamWriter {
    void write(OutputStream out);
}
