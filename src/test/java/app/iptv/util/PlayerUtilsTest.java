/*
 * Each test runs against its own local MockWebServer. The test queues responses, calls one
 * PlayerUtils helper, then reads back the recorded requests to check the method, path, headers and
 * body. The server is started before each test and shut down after it, so no queued response or
 * request carries over between tests.
 */
package app.iptv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;

// PlayerUtils' request path (the shared client, the form bodies, fetchWithFallback and the TMDB
// call) against a local server.
public class PlayerUtilsTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void fetchWithFallbackPostsTheFormAndReturnsTheBody() throws Exception {
        // Only one response is queued; the request count at the end shows that a successful POST
        // is not retried.
        server.enqueue(new MockResponse().setBody("{\"user_info\":{\"auth\":1}}"));

        String result = PlayerUtils.fetchWithFallback(server.url("/player_api.php").toString(),
                PlayerUtils.buildAuthBody("get_live_categories", "alice", "secret"));

        assertEquals("{\"user_info\":{\"auth\":1}}", result);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/player_api.php", request.getPath());
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data; boundary="));
        String form = request.getBody().readUtf8();
        // Each multipart part carries its own Content-Length equal to its byte length: 5 for the
        // user name, 6 for the password and 19 for the action.
        assertTrue(form.contains("name=\"username\"\r\nContent-Length: 5\r\n\r\nalice\r\n"));
        assertTrue(form.contains("name=\"password\"\r\nContent-Length: 6\r\n\r\nsecret\r\n"));
        assertTrue(form.contains("name=\"action\"\r\nContent-Length: 19\r\n\r\nget_live_categories\r\n"));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aRefusedPostIsSentAgainAsGetWithTheFieldsInTheQuery() throws Exception {
        // A 405 answer to the POST makes the helper retry with GET, and the second queued response
        // answers that retry.
        server.enqueue(new MockResponse().setResponseCode(405));
        server.enqueue(new MockResponse().setBody("[{\"stream_id\":42}]"));
        HashMap<String, String> params = new HashMap<>();
        params.put("username", "alice");
        // &, space and ? must be encoded in the query; queryParameter decodes them, so an exact
        // match proves the round trip.
        params.put("password", "p&ss w?rd");
        params.put("vod_id", null);

        String result = PlayerUtils.fetchWithFallback(server.url("/player_api.php").toString(),
                PlayerUtils.buildFormBody(params));

        assertEquals("[{\"stream_id\":42}]", result);
        assertEquals("POST", server.takeRequest().getMethod());
        RecordedRequest retry = server.takeRequest();
        assertEquals("GET", retry.getMethod());
        HttpUrl url = retry.getRequestUrl();
        assertEquals("/player_api.php", url.encodedPath());
        assertEquals("alice", url.queryParameter("username"));
        assertEquals("p&ss w?rd", url.queryParameter("password"));
        // A null value is left out of the form, so it is not in the query either.
        assertNull(url.queryParameter("vod_id"));
        // Only the user name and the password reach the query, so its size is 2.
        assertEquals(2, url.querySize());
    }

    @Test
    public void anUnreachableServerGivesAnEmptyAnswer() throws Exception {
        String url = server.url("/player_api.php").toString();
        // Shutting the server down first makes the connection fail, and the helper is expected to
        // answer with an empty string rather than throw.
        server.shutdown();

        assertEquals("", PlayerUtils.fetchWithFallback(url,
                PlayerUtils.buildCredentialsBody("alice", "secret")));
    }

    @Test
    public void fetchJsonWithBearerSendsTheTokenAndReturnsTheJson() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"backdrops\":[]}"));

        String result = PlayerUtils.fetchJsonWithBearer(server.url("/3/movie/550/images").toString(), "tmdb-key");

        assertEquals("{\"backdrops\":[]}", result);
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        // The key is sent as a Bearer token in the Authorization header, with a JSON accept
        // header.
        assertEquals("Bearer tmdb-key", request.getHeader("Authorization"));
        assertEquals("application/json", request.getHeader("accept"));
    }
}
