/*
 * Packs several unrelated jobs into one Runnable, chosen by mode and applied to the target object
 * with the boolean flag. Mode 0 reads an HTTP response from a StreamConnection's socket and
 * reports success, redirects and errors to its StreamListener list. Mode 1 resumes a playback
 * session's timer, mode 2 switches heading mode, mode 3 forwards the flag to a callback, and any
 * other mode clears the flag. The target is cast inside run(), so its type must match the mode
 * given to the constructor, or run() throws ClassCastException.
 */
package tasks;

import androidx.media3.ui.AspectRatioFrameLayout;

import heading.HeadingController;
import heading.HeadingHandler;
import heading.HeadingModeListener;

import headingstate.HeadingSwitcher;

import http.HttpResponse;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

import listeners.ListenerNotifier;

import playback.PlaybackHost;
import playback.PlaybackSession;

import player.StreamListener;

import threading.ThreadChecks;

import timers.RepeatingTimer;

public final class HttpTask implements Runnable {
    /**
     * Cast to a different type per mode: StreamConnection, PlaybackHost, HeadingHandler or
     * HeadingController for modes 0 to 3.
     */
    public final Object target;
    // Selects which action run() performs.
    public final int mode;
    /**
     * Mutable because the default branch clears it. In mode 0 it chooses between the two-step read
     * path (true) and the single-parse path (false).
     */
    public boolean flag;

    public HttpTask(Object obj, boolean z, int i) {
        this.mode = i;
        this.target = obj;
        this.flag = z;
    }

    /**
     * Sets mode 4, which lands in the default branch of run(), and leaves flag at its default of
     * false.
     */
    public HttpTask(AspectRatioFrameLayout aspectRatioFrameLayout) {
        this.mode = 4;
        this.target = aspectRatioFrameLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Object obj = this.target;
        boolean z = this.flag;
        switch (mode) {
            case 0:
                StreamConnection connection = (StreamConnection) obj;
                ArrayList pageRequests = connection.pageRequests;
                // With flag true, the head line and headers are read in two steps and redirects
                // keep the original scheme. With flag false, a single parse is used, relative
                // redirects assume http, and https targets are refused.
                if (z) {
                    String scheme = connection.scheme;
                    String host = connection.host;
                    // These values are reset and the timestamps taken before any read, so they are
                    // fresh even if the read fails. bufferTime stays 0 until a response or a
                    // timeout sets it.
                    connection.priority = 0;
                    connection.length = 0;
                    try {
                        HttpResponse response = new HttpResponse(0);
                        connection.ultPing = System.currentTimeMillis();
                        connection.bufferStart = System.currentTimeMillis();
                        connection.bufferTime = 0L;
                        // The head line goes to the listeners through notifyHeaders before the
                        // headers are consumed from the same stream.
                        ListenerNotifier.notifyHeaders(response.readHead(connection.socket.getInputStream()), pageRequests);
                        response.readHeaders(connection.socket.getInputStream());
                        int status = response.status;
                        // Success needs status 200 together with an empty dst. A 200 with a
                        // non-empty dst falls into this branch and, not being 301, 302 or 307, is
                        // reported as error code 1.
                        if (status != 200 || !((String) response.dst).equalsIgnoreCase("")) {
                            if (status != 301 && status != 302 && status != 307) {
                                connection.playing = false;
                                for (int i = 0; i < pageRequests.size(); i++) {
                                    ((StreamListener) pageRequests.get(i)).error(1, "Error status code " + response.status);
                                }
                                connection.stopSocket();
                            } else if (!((HashMap) response.headers).containsKey("location")) {
                                connection.playing = false;
                                for (int i = 0; i < pageRequests.size(); i++) {
                                    ((StreamListener) pageRequests.get(i)).error(1, "Error status code " + response.status);
                                }
                                connection.stopSocket();
                            } else {
                                String location = (String) ((HashMap) response.headers).get("location");
                                if (location.charAt(0) == '/') {
                                    connection.playing = false;
                                    // The old socket is stopped before respond_s handles the
                                    // redirect target.
                                    connection.stopSocket();
                                    connection.respond_s(scheme + "://" + host + location);
                                } else {
                                    connection.playing = false;
                                    connection.stopSocket();
                                    connection.respond_s(location);
                                }
                            }
                        } else {
                            // On success, listeners get the response and contentSize is built from
                            // dst. Timing is closed with stopwatch, and bandwidth is measured
                            // against the new bufferTime. The socket is then killed rather than
                            // stopped, and buffering state 2 is broadcast.
                            ListenerNotifier.notifyResponse(pageRequests, response);
                            connection.contentSize = new BigDecimal(response.getDst());
                            connection.stopwatch();
                            connection.bufferTime = System.currentTimeMillis();
                            connection.measureBandwidth();
                            connection.playing = false;
                            connection.killSocket();
                            ConnectionEvent event = connection.buffering(2);
                            for (int i = 0; i < pageRequests.size(); i++) {
                                ((StreamListener) pageRequests.get(i)).buffering(event);
                            }
                        }
                    } catch (SocketTimeoutException e) {
                        // A timeout still measures bandwidth and kills the socket, but it reports
                        // through notifyTimeout with false instead of handleError.
                        connection.playing = false;
                        ListenerNotifier.notifyTimeout(pageRequests, e.getMessage(), false);
                        connection.bufferTime = System.currentTimeMillis();
                        connection.measureBandwidth();
                        connection.killSocket();
                    } catch (IOException | InterruptedException e) {
                        connection.playing = false;
                        connection.handleError(e.getMessage());
                    }
                    // Reached after every outcome of the flag-true path, including caught
                    // exceptions.
                    connection.stopped = false;
                    return;
                }
                String hostName = connection.host;
                try {
                    HttpResponse response = new HttpResponse(0);
                    // A parse result of 2 means a full response was read. Any other value is
                    // reported as error code 2 unless the connection is already stopped.
                    if (response.parse(connection.socket.getInputStream()) == 2) {
                        // Unlike the flag-true path, success here stops rather than kills the
                        // socket. It also broadcasts buffering state 3 without notifying the
                        // response or measuring bandwidth.
                        if (response.status == 200 && ((String) response.dst).equalsIgnoreCase("")) {
                            connection.bufferTime = System.currentTimeMillis();
                            connection.playing = false;
                            connection.stopSocket();
                            ConnectionEvent event = connection.buffering(3);
                            for (int i = 0; i < pageRequests.size(); i++) {
                                ((StreamListener) pageRequests.get(i)).buffering(event);
                            }
                        } else {
                            int status = response.status;
                            if (status != 301 && status != 302 && status != 307) {
                                connection.playing = false;
                                for (int i = 0; i < pageRequests.size(); i++) {
                                    ((StreamListener) pageRequests.get(i)).error(1, "Error status code " + response.status);
                                }
                                connection.stopSocket();
                            } else if (!((HashMap) response.headers).containsKey("location")) {
                                connection.playing = false;
                                for (int i = 0; i < pageRequests.size(); i++) {
                                    ((StreamListener) pageRequests.get(i)).error(1, "Error status code " + response.status);
                                }
                                connection.stopSocket();
                            } else {
                                String location = (String) ((HashMap) response.headers).get("location");
                                if (location.charAt(0) == '/') {
                                    connection.playing = false;
                                    connection.stopSocket();
                                    connection.callDatapath("http://" + hostName + location);
                                } else if (location.startsWith("https")) {
                                    connection.playing = false;
                                    for (int i = 0; i < pageRequests.size(); i++) {
                                        ((StreamListener) pageRequests.get(i)).error(6, "unsupported protocol : https");
                                    }
                                    connection.stopSocket();
                                } else {
                                    connection.playing = false;
                                    connection.stopSocket();
                                    connection.callDatapath(location);
                                }
                            }
                        }
                        // A parsed response leaves the stopped flag untouched.
                        return;
                    } else {
                        connection.measureBandwidth();
                        // When stopped is set, listeners get no error, but bandwidth is still
                        // measured and the socket is still killed.
                        if (!connection.stopped) {
                            for (int i = 0; i < pageRequests.size(); i++) {
                                ((StreamListener) pageRequests.get(i)).error(2, "mSocket error");
                            }
                        }
                        connection.killSocket();
                    }
                } catch (IOException | InterruptedException e) {
                    connection.playing = false;
                    // handleError is skipped when stopped is set, though playing is still cleared.
                    if (!connection.stopped) {
                        connection.handleError(e.getMessage());
                    }
                }
                // Cleared after a failed parse or a caught exception, ready for the next run.
                connection.stopped = false;
                return;
            case 1:
                // The host's eventCounter field holds the PlaybackSession.
                PlaybackSession session = (PlaybackSession) ((PlaybackHost) obj).eventCounter;
                // A true flag re-enables the session and resumes its timer only when delayMs is
                // positive. scheduled is cleared in every case, so a false flag only clears
                // scheduled.
                if (z) {
                    session.enabled = true;
                    if (session.delayMs > 0L) {
                        RepeatingTimer timer = session.timer;
                        // paused is cleared before resume() is called.
                        timer.paused = false;
                        timer.resume();
                    }
                }
                session.scheduled = false;
                return;
            case 2:
                HeadingHandler handler = (HeadingHandler) obj;
                boolean newMode = this.flag;
                // The thread check runs before any switcher state is read or written.
                ThreadChecks.verify();
                HeadingSwitcher switcher = handler.headingSwitcher;
                boolean oldMode = switcher.isHeadingEnabled;
                switcher.isHeadingEnabled = newMode;
                // The listener fires only on a real change. False to true calls
                // onHeadingModeChanged(true), while true to true calls nothing.
                if (oldMode != newMode) {
                    ((HeadingModeListener) switcher.headingMode).onHeadingModeChanged(newMode);
                    return;
                }
                return;
            // Forwards the flag unchanged to the controller's callback.
            case 3:
                ((HeadingController) obj).callback.onChanged(this.flag);
                return;
            default:
                // Mode 4 and any other unmatched mode land here and clear the flag.
                this.flag = false;
                int layoutValue = AspectRatioFrameLayout.RESIZE_MODE_FIT;
                return;
        }
    }
}
