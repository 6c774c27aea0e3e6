/*
 * Routes callbacks from many unrelated interfaces onto one object held in target, with an integer
 * kind choosing the behaviour where one interface method serves several screens. Each constructor
 * fixes kind and either takes target from the caller or builds it itself: a telemetry recorder, an
 * AtomicBoolean, a model cache or a LinkedHashMap. Methods that do not switch on kind cast target
 * straight to the type they need, so an instance only works for the callbacks that match what it
 * was built with, and a mismatched call fails with a ClassCastException. The work covered includes
 * forwarding audio renderer events onto a handler, byte-stream reading helpers, Room migration
 * registration, WebView message bridging and profile-install logging. It also updates the UI of
 * the playlist, EPG, filter, live TV, movie, search and series-download screens.
 */
package app.iptv.dispatch;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.list.MovieCardAdapter;
import app.list.ItemClickListener;
import app.list.MultiTypeAdapter;

import attributes.Attributes;

import audio.AudioEventDispatcher;
import audio.AudioEventRunnable;
import audio.AudioRendererBase;
import audio.AudioSinkListener;
import audio.AudioTrackConfig;
import audio.SkipSilenceRunnable;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import app.callbacks.ContentStore;
import callbacks.FilterItemCallback;
import app.callbacks.FilterPlaylistCallback;
import app.callbacks.SearchResultCallbacks;

import checks.Checks;

import common.AttributesBuilder;
import common.DownloadTask;

import androidx.core.content.ContextCompat;

import controller.PlayerController;

import androidx.room.migration.Migration;

import download.YouTubeVideoLoader;

import encode.Encoder;
import encode.Options;

import enums.EnumIndex;

import header.ByteReader;
import header.EndOfStreamException;

import oblenia.player.R;
import oblenia.player.activity.AddPlaylistActivity;
import oblenia.player.activity.DetailsSeriesActivity;
import oblenia.player.activity.EPGOneActivity;
import oblenia.player.activity.EPGTwoActivity;
import oblenia.player.activity.ExoPlayerActivity;
import oblenia.player.activity.ExoPlayerLiveActivity;
import oblenia.player.activity.FilterActivity;
import oblenia.player.activity.FilterPlaylistActivity;
import oblenia.player.activity.LiveTvActivity;
import oblenia.player.activity.LocalStorageActivity;
import oblenia.player.activity.MovieActivity;
import oblenia.player.activity.MultipleScreenActivity;
import oblenia.player.activity.PlaylistActivity;
import oblenia.player.activity.SearchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.net.CookieManager;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import com.google.gson.GsonBuilder;

import listeners.ListCallback;
import listeners.LoginListener;
import app.interfaces.LoadCallback;

import loader.AssetFetcherFactory;
import loader.CachedLoader;
import loader.LoaderFactory;
import loader.ModelCache;
import loader.ModelLoader;
import loader.MultiLoaderFactory;
import loader.SourceLoader;

import logging.Logger;

import metrics.LevelRecorder;
import metrics.NoopRecorder;
import metrics.RequestRecorder;

import model.DownloadItem;
import model.EpgItem;
import model.EpisodeItem;
import model.PlaylistEntry;

import naming.CaseNames;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

import profile.InstallCallback;

import recycler.BoundsCallback;
import recycler.LayoutManagerBase;
import recycler.LayoutParamsBase;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import retry.PlayerRetryRunnable;
import retry.RetryScheduler;

import schema.SchemaKey;

import screens.ScreenSelectListener;

import tasks.IntEventRunnable;

import telemetry.SemanticKeys;
import telemetry.TelemetryConfig;
import telemetry.TelemetryLevel;

import ui.DialogClickListener;

import app.iptv.util.PlayerUtils;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.WebViewFeatureInternal;

public final class TaskDispatcher
        implements WebMessageListenerBoundaryInterface, LoaderFactory, AssetFetcherFactory, Encoder, InstallCallback,
        BoundsCallback, ByteReader, AudioSinkListener, DialogClickListener, ListCallback, LoginListener,
        LoadCallback, ActivityResultCallback, ScreenSelectListener {

    /**
     * Selects the branch in the methods that switch on it (createLoader, onStart, onLoaded,
     * onProgramsLoaded). Each value is paired with a target type: for example, 21 expects a
     * FilterActivity and 3 a ModelCache. It is fixed at construction.
     */
    public final int kind;
    /**
     * The single object every callback acts on. Each method casts it to its own expected type, so
     * it must match the kind and the callbacks this instance is handed to. The int constructor
     * leaves it null for kind 9.
     */
    public Object target;

    // Picks the recorder for the given mode; the request recorder is tagged with the URL's host and port.
    public TaskDispatcher(int mode, Supplier supplier, TelemetryConfig config, String url) {
        // The telemetry constructor always uses kind 6, which matches no case in this class's
        // switches, so those methods take their default branches for such instances.
        this.kind = 6;
        TelemetryLevel level = config.level;
        int levelCode = level.code;
        // The mode is reduced to an ordinal: 0 picks the level-based recorder, 1 the request
        // recorder, and anything else reaches Checks.fail.
        int modeIndex = EnumIndex.ordinalOf(mode);
        // NoopRecorder is kept whenever no branch replaces it, for example mode ordinal 1 with
        // level code 4, or mode ordinal 0 with a level ordinal above 10.
        Object recorder = NoopRecorder.INSTANCE;
        if (modeIndex != 0) {
            if (modeIndex != 1) {
                Checks.fail("Unhandled case: ".concat(CaseNames.nameOf(mode)));
                throw null;
            }
            if (levelCode != 4) {
                Attributes attributes;
                try {
                    // The URL is parsed only to extract attributes. A URISyntaxException does not
                    // stop recording; it just yields Attributes.EMPTY.
                    URI uri = new URI(url);
                    AttributesBuilder builder = new AttributesBuilder(3);
                    String host = uri.getHost();
                    // A URI without a host, such as a relative one, simply omits the host
                    // attribute.
                    if (host != null) {
                        builder.put(SemanticKeys.HOST, host);
                    }
                    // getPort returns -1 when no port is written, so the default comes from the
                    // scheme: https gives 443 and http gives 80. Any other scheme leaves -1, and
                    // no port attribute is added. An explicit port such as 8080 is kept as is.
                    int port = uri.getPort();
                    if (port == -1) {
                        String scheme = uri.getScheme();
                        if ("https".equals(scheme)) {
                            port = 443;
                        } else if ("http".equals(scheme)) {
                            port = 80;
                        }
                    }
                    if (port != -1) {
                        builder.put(SemanticKeys.PORT, (long) port);
                    }
                    attributes = builder.build();
                } catch (URISyntaxException e) {
                    attributes = Attributes.EMPTY;
                }
                // The request recorder gets the same supplier and config as the level branch, plus
                // the raw level code and the derived attributes.
                recorder = new RequestRecorder(supplier, levelCode, config, attributes);
            }
            this.target = recorder;
        } else {
            SchemaKey defaultKey = LevelRecorder.DEFAULT_KEY;
            // Level ordinals 0 through 10 all get a LevelRecorder; any higher ordinal keeps the
            // no-op recorder.
            switch (level.ordinal()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    recorder = new LevelRecorder(supplier, level);
                    break;
                default:
                    break;
            }
            this.target = recorder;
        }
    }

    /**
     * Returns the space left above the bottom padding: for example, height 800 with bottom padding
     * 40 gives 760. The target must be a LayoutManagerBase.
     */
    @Override
    public int getAvailable() {
        LayoutManagerBase movie = (LayoutManagerBase) this.target;
        return movie.height - movie.getPaddingBottom();
    }

    /**
     * Posts a decoder-disabled event to the renderer's event handler. With no handler the event is
     * dropped, not queued. The trailing 4 separates this post from the release post below, which
     * passes the same argument types with 3.
     */
    @Override
    public void onDecoderDisabled(AudioTrackConfig disabledDecoderCounters) {
        AudioEventDispatcher eventDispatcher = ((AudioRendererBase) this.target).eventDispatcher;
        Handler handler = eventDispatcher.handler;
        if (handler != null) {
            handler.post(new AudioEventRunnable(eventDispatcher, disabledDecoderCounters, 4));
        }
    }

    /**
     * Copies the whole input stream into the file through a 64 KiB buffer borrowed from the
     * DownloadTask target. The buffer is handed back in finally, so the pool gets it back on both
     * success and failure. Returns true only when every byte was written and the file closed; an
     * IOException is logged at debug level and yields false. The input stream is not closed here,
     * so its owner must close it.
     */
    @Override
    public boolean encodeStream(Object arrayPool, File out, Options options) {
        InputStream is = (InputStream) arrayPool;
        DownloadTask provider = (DownloadTask) this.target;
        byte[] buffer = (byte[]) provider.get(byte[].class, 65536);
        OutputStream outputStream = null;
        boolean encoded = false;
        try {
            try {
                outputStream = new FileOutputStream(out);
                int read;
                while ((read = is.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                // Closing inside the try makes a failure while closing count as a failed encode,
                // instead of being swallowed by the finally.
                outputStream.close();
                encoded = true;
            } catch (IOException e) {
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
            }
        } finally {
            // Covers the path where a write threw and the file stream is still open. Close errors
            // here are ignored because the result is already decided.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool only after the file stream is closed, so nothing
            // still writes from it.
            provider.put(buffer);
        }
        return encoded;
    }

    /**
     * Sets the advancing flag on the renderer before posting, so the flag is set even when no
     * handler exists to receive the position event.
     */
    @Override
    public void onAudioPosition(long positionMs) {
        AudioRendererBase player = (AudioRendererBase) this.target;
        player.hasReportedAudioPositionAdvancing = true;
        AudioEventDispatcher eventDispatcher = player.eventDispatcher;
        Handler handler = eventDispatcher.handler;
        if (handler != null) {
            handler.post(new AudioEventRunnable(eventDispatcher, positionMs));
        }
    }

    @Override
    public void onDecoderReleased(AudioTrackConfig counters) {
        AudioEventDispatcher eventDispatcher = ((AudioRendererBase) this.target).eventDispatcher;
        Handler handler = eventDispatcher.handler;
        if (handler != null) {
            handler.post(new AudioEventRunnable(eventDispatcher, counters, 3));
        }
    }

    /**
     * Kind 2 builds an asset-backed SourceLoader that uses this dispatcher as its fetcher factory
     * (see createFetcher). Kind 3 builds a CachedLoader over the ModelCache made by the int
     * constructor. Every other kind builds a Resources-backed loader that delegates to the
     * factory's Uri-to-InputStream loader.
     */
    @Override
    public ModelLoader createLoader(MultiLoaderFactory multiModelLoaderFactory) {
        switch (this.kind) {
            case 2:
                return new SourceLoader(0, (AssetManager) this.target, this);
            case 3:
                return new CachedLoader((ModelCache) this.target, 1);
            default:
                return new SourceLoader((Resources) this.target, multiModelLoaderFactory.build(Uri.class, InputStream.class));
        }
    }

    /**
     * Forwards the dropped-frame count together with the oldest and newest event timestamps in one
     * post; the event is lost when there is no handler.
     */
    @Override
    public void onVideoFrameDropped(int droppedFrameCount, long oldestFrameEventTimeStamp, long newestFrameEventTimeStamp) {
        AudioEventDispatcher eventDispatcher = ((AudioRendererBase) this.target).eventDispatcher;
        Handler handler = eventDispatcher.handler;
        if (handler != null) {
            handler.post(new AudioEventRunnable(eventDispatcher, droppedFrameCount, oldestFrameEventTimeStamp, newestFrameEventTimeStamp));
        }
    }

    /**
     * Uses neither kind nor target; the result depends only on the asset manager and the string
     * passed in.
     */
    @Override
    public com.bumptech.glide.load.data.d_2 createFetcher(AssetManager model, String arg1) {
        return new com.bumptech.glide.load.data.j_2(model, arg1, 0);
    }

    /**
     * Handles the playlist login reply for the AddPlaylistActivity target. A success of "1" with
     * items stores the list and moves on to the playlist screen. A "1" with no items, or any other
     * code, re-enables the add form and shows an error; for other codes that error is the message
     * passed in. Returns at once if the activity is finishing, so no dialog or navigation touches
     * a closing screen.
     */
    @Override
    public void onLoginResult(String success, String message, ArrayList content) {
        AddPlaylistActivity playlist = (AddPlaylistActivity) this.target;
        if (playlist.isFinishing()) {
            return;
        }
        if (playlist.progressDialog != null && playlist.progressDialog.isShowing()) {
            // dismiss can throw IllegalArgumentException once the dialog's window is detached. It
            // is ignored because the dialog is gone either way.
            try {
                playlist.progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
        }
        if ("1".equals(success)) {
            if (content.isEmpty()) {
                playlist.setAddingState(true);
                Toasty.makeText(playlist, playlist.getString(R.string.err_no_data_found), 0);
            } else {
                ContentStore playlistManager = playlist.playlistManager;
                playlistManager.getClass();
                // HTML escaping is disabled so characters such as <, > and & in titles or URLs are
                // stored literally in the "json_playlist" string, not as unicode escapes.
                GsonBuilder builder = new GsonBuilder();
                builder.disableHtmlEscaping();
                String a = builder.create().toJson(content);
                playlistManager.setString("json_playlist", a);
                // Boolean.FALSE.equals is null-safe: only an explicit FALSE saves the entry, and a
                // null browseSelected skips it. The entry reuses the name field for three slots
                // and the URL field for the fifth, then is encoded before being saved as user
                // data.
                if (Boolean.FALSE.equals(playlist.browseSelected)) {
                    PlaylistEntry entry = new PlaylistEntry("", playlist.nameInput.getText().toString(), playlist.nameInput.getText().toString(), playlist.nameInput.getText().toString(), playlist.urlInput.getText().toString(), "playlist");
                    playlist.prefsHelper.setUserData(playlist.fileHelper.encodeEntry(entry));
                }
                playlist.prefsHelper.setLoginType("playlist");
                playlist.prefsHelper.setPlaylistName(playlist.nameInput.getText().toString());
                Toast.makeText(playlist, "Login successfully.", Toast.LENGTH_SHORT).show();
                // The add screen finishes right after starting the playlist screen, so back
                // navigation does not return to the add form.
                Intent intent = new Intent(playlist, PlaylistActivity.class);
                intent.setFlags(67108864);
                playlist.startActivity(intent);
                playlist.finish();
            }
        } else {
            playlist.setAddingState(true);
            Toasty.makeText(playlist, message, 0);
        }
    }

    /**
     * These two strings name the features this listener declares it handles. The payload branch in
     * onPostMessage is gated separately, by WebViewFeatureInternal's own array-buffer check.
     */
    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    /**
     * Reads up to length bytes, looping because one read may return fewer bytes than asked. A
     * short stream yields a partial count: asking for 10 from a stream holding 6 returns 6.
     * EndOfStreamException is thrown only when no byte was read and the last read returned -1. A
     * length of 0 skips the loop and returns 0. I/O errors leave unchecked through rethrow.
     */
    @Override
    public int readFully(int length, byte[] buffer) throws EndOfStreamException {
        try {
            int read = 0;
            int totalRead;
            for (totalRead = 0; totalRead < length; totalRead += read) {
                InputStream stream = (InputStream) this.target;
                int i = length - totalRead;
                read = stream.read(buffer, totalRead, i);
                if (read == -1) {
                    break;
                }
            }
            if (totalRead == 0 && read == -1) {
                throw new EndOfStreamException();
            }
            return totalRead;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The target must be a LayoutManagerBase; this returns whatever child it holds at that index.
     */
    @Override
    public View getChildView(int childIndex) {
        LayoutManagerBase shelfAdapter = (LayoutManagerBase) this.target;
        return shelfAdapter.getChildAt(childIndex);
    }

    /**
     * Posts the new audio session id through an IntEventRunnable tagged 1; the event is dropped
     * when the dispatcher has no handler.
     */
    @Override
    public void onSessionIdChanged(int audioSessionId) {
        AudioEventDispatcher eventDispatcher = ((AudioRendererBase) this.target).eventDispatcher;
        Handler handler = eventDispatcher.handler;
        if (handler != null) {
            handler.post(new IntEventRunnable(audioSessionId, 1, eventDispatcher));
        }
    }

    /**
     * Follows the same handler rule as the other audio callbacks: with no handler, no event is
     * sent.
     */
    @Override
    public void dispatchEnabled(boolean skipSilenceEnabled) {
        AudioEventDispatcher eventDispatcher = ((AudioRendererBase) this.target).eventDispatcher;
        Handler handler = eventDispatcher.handler;
        if (handler != null) {
            handler.post(new SkipSilenceRunnable(eventDispatcher, skipSilenceEnabled));
        }
    }

    /**
     * Only logs the diagnostic; neither kind nor target is used.
     */
    @Override
    public void onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Starts playback of a picked local file. It requires the activity to be alive, a non-null
     * result whose code is -1, and an intent that carries a Uri. The path comes from the content
     * resolver's "_data" column, or from the Uri's own path when the query returns no cursor.
     */
    @Override
    public void onActivityResult(Object result) {
        ActivityResult result1 = (ActivityResult) result;
        LocalStorageActivity localStorageActivity = (LocalStorageActivity) this.target;
        if (!localStorageActivity.isFinishing()
                && result1 != null
                && result1.getResultCode() == -1) {
            Intent resultData = result1.getData();
            if (resultData != null) {
                Uri uri = resultData.getData();
                String realPathFromURI = null;
                try {
                    Cursor cursor = localStorageActivity.getContentResolver().query(uri, null, null, null, null);
                    if (cursor == null) {
                        realPathFromURI = uri.getPath();
                    } else {
                        // The cursor is closed in finally even if moving to the first row or
                        // reading the column throws.
                        try {
                            cursor.moveToFirst();
                            realPathFromURI = cursor.getString(cursor.getColumnIndex("_data"));
                        } finally {
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                }
                // Any exception while querying or reading leaves the path null, so no player
                // starts and nothing is shown.
                if (realPathFromURI != null) {
                    // The player is told the source is local and gets the raw file path as its
                    // URL, with a fixed display name.
                    Intent intent = new Intent(localStorageActivity, ExoPlayerActivity.class);
                    intent.putExtra("player_type", "local");
                    intent.putExtra("video_name", "video");
                    intent.putExtra("video_url", realPathFromURI);
                    localStorageActivity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Returns the top edge including decoration and margin: for example, view top 120, decor inset
     * 8 and top margin 12 give 100. Both casts read the same layout params object.
     */
    @Override
    public int getViewTop(View view) {
        LayoutParamsBase marginParams = (LayoutParamsBase) view.getLayoutParams();
        int top = view.getTop();
        LayoutParamsBase lps = (LayoutParamsBase) view.getLayoutParams();
        int inset = lps.decorInsets.top;
        int margin = marginParams.topMargin;
        return top - inset - margin;
    }

    /**
     * Logs a profile-install result by name, then passes the code on to the ProfileInstallReceiver
     * target. Codes 6, 7 and 8 are logged as errors with obj cast to Throwable, so callers must
     * pass a Throwable or null for them. Code 9 and unknown codes log an empty message at debug
     * level.
     */
    @Override
    public void onResultCode(int resultCode, Object obj) {
        String codeToString;
        switch (resultCode) {
            case 1:
                codeToString = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                codeToString = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                codeToString = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                codeToString = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                codeToString = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                codeToString = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                codeToString = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                codeToString = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                codeToString = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                codeToString = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                codeToString = "";
                break;
        }
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", codeToString, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", codeToString);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    /**
     * Only records the flag on the renderer; no event is posted here.
     */
    @Override
    public void onSkippedSilence() {
        ((AudioRendererBase) this.target).hasPendingReportedSkippedSilence = true;
    }

    /**
     * Logs the error locally first, so it is recorded even when no handler exists to forward it.
     */
    @Override
    public void onAudioSinkError(Exception audioSinkError) {
        Logger.error("DecoderAudioRenderer", "Audio sink error", audioSinkError);
        AudioEventDispatcher eventDispatcher = ((AudioRendererBase) this.target).eventDispatcher;
        Handler handler = eventDispatcher.handler;
        if (handler != null) {
            handler.post(new AudioEventRunnable(eventDispatcher, audioSinkError, 6));
        }
    }

    /**
     * Calls the renderer directly without a handler hop, so it runs on the caller's thread.
     */
    @Override
    public void onCapabilitiesChanged() {
        ((AudioRendererBase) this.target).onRendererCapabilitiesChanged();
    }

    /**
     * Forwards the chosen screen index to the MultipleScreenActivity target.
     */
    @Override
    public void setScreenIndex(int screenIndex) {
        MultipleScreenActivity activity = (MultipleScreenActivity) this.target;
        CookieManager manager = MultipleScreenActivity.COOKIE_MANAGER;
        activity.selectScreen(screenIndex);
    }

    /**
     * Adapts a raw WebView boundary message into support-library types and hands it to the
     * WebMessageListener target. With array-buffer support, the payload type picks the form: 0
     * builds a string message and 1 a byte-array message. Any other type leaves the message null,
     * and the listener is not called. Without that support, the string from getData is used.
     */
    @Override
    public void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean isMainFrame, InvocationHandler replyProxy) {
        WebMessageBoundaryInterface boundaryInterface = (WebMessageBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface.class, invocationHandler);
        WebMessageCompat message = null;
        InvocationHandler[] invocationHandlers = boundaryInterface.getPorts();
        PlayerController[] webMessagePorts = new PlayerController[invocationHandlers.length];
        for (int i = 0; i < invocationHandlers.length; i++) {
            InvocationHandler port = invocationHandlers[i];
            PlayerController webMessagePort = new PlayerController(5, false);
            webMessagePort.delegate = (WebMessagePortBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePortBoundaryInterface.class, port);
            webMessagePorts[i] = webMessagePort;
        }
        if (WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER.isSupported()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePayloadBoundaryInterface.class, boundaryInterface.getMessagePayload());
            switch (payload.getType()) {
                case 0:
                    String asString = payload.getAsString();
                    message = new WebMessageCompat(asString);
                    break;
                case 1:
                    byte[] asArrayBuffer = payload.getAsArrayBuffer();
                    message = new WebMessageCompat(asArrayBuffer);
                    break;
            }
        } else {
            String data = boundaryInterface.getData();
            message = new WebMessageCompat(data);
        }
        if (message != null) {
            // getOrCreatePeer keeps the wrapper on the boundary object, so repeated messages
            // through the same reply channel share one JavaScriptReplyProxy.
            IsomorphicObjectBoundaryInterface replyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(JsReplyProxyBoundaryInterface.class, replyProxy);
            JavaScriptReplyProxy helper_replyProxy = (JavaScriptReplyProxy) replyProxyBoundaryInterface.getOrCreatePeer(() -> new JavaScriptReplyProxyImpl((JsReplyProxyBoundaryInterface) replyProxyBoundaryInterface));
            ((WebViewCompat.WebMessageListener) this.target).onPostMessage(webView, message, uri, isMainFrame, helper_replyProxy);
        }
    }

    /**
     * Returns the next byte as 0 to 255 in a short. A -1 from read means end of stream and becomes
     * EndOfStreamException.
     */
    @Override
    public short readUnsignedByte() throws EndOfStreamException {
        try {
            InputStream stream = (InputStream) this.target;
            int read = stream.read();
            if (read == -1) {
                throw new EndOfStreamException();
            }
            return (short) read;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Reads big-endian, so the first byte is the high half: bytes 0x12 then 0x34 give 0x1234,
     * which is 4660. End of stream on either byte throws.
     */
    @Override
    public int readUnsignedShort() throws EndOfStreamException {
        short shortVal = readUnsignedByte();
        int readUnsignedByte = readUnsignedByte();
        return readUnsignedByte | (shortVal << 8);
    }

    /**
     * Shows the loading state for the screen picked by kind before a load starts; kind 19 does
     * nothing. The list screens (21, 22, 24, 26) show the spinner only while nothing is loaded, so
     * paging in more items leaves the existing list visible. The default branch, for search,
     * always shows the spinner and hides both the results and the empty view.
     */
    @Override
    public void onStart() {
        switch (this.kind) {
            case 15:
                AddPlaylistActivity addPlaylistActivity = (AddPlaylistActivity) this.target;
                String[] types = AddPlaylistActivity.playlistMimeTypes;
                // Disables adding first, then shows the progress dialog only when the activity is
                // alive, the dialog exists and it is not already showing.
                addPlaylistActivity.setAddingState(false);
                if (!addPlaylistActivity.isFinishing()) {
                    if (addPlaylistActivity.progressDialog != null && !addPlaylistActivity.progressDialog.isShowing()) {
                        addPlaylistActivity.progressDialog.show();
                        return;
                    }
                    return;
                }
                return;
            case 18:
                ((EPGOneActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                return;
            case 19:
                return;
            case 20:
                // Clears the previous programme before a new EPG request; onProgramsLoaded shows
                // the layout again only if data arrives.
                ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) this.target;
                activity.epgLayout.setVisibility(View.GONE);
                activity.epgTitleView.setText("");
                activity.epgTimeView.setText("");
                return;
            case 21:
                FilterActivity activity2 = (FilterActivity) this.target;
                if (activity2.itemList.isEmpty()) {
                    activity2.progressBar.setVisibility(View.VISIBLE);
                    activity2.emptyLayout.setVisibility(View.GONE);
                    return;
                }
                return;
            case 22:
                FilterPlaylistActivity activity3 = (FilterPlaylistActivity) this.target;
                if (activity3.itemList.isEmpty()) {
                    activity3.progressBar.setVisibility(View.VISIBLE);
                    activity3.emptyLayout.setVisibility(View.GONE);
                    return;
                }
                return;
            case 24:
                LiveTvActivity activity5 = (LiveTvActivity) this.target;
                if (activity5.items.isEmpty()) {
                    activity5.showLoading();
                    return;
                }
                return;
            case 26:
                MovieActivity activity7 = (MovieActivity) this.target;
                if (activity7.movies.isEmpty()) {
                    activity7.showLoading();
                    return;
                }
                return;
            default:
                SearchActivity activity8 = (SearchActivity) this.target;
                activity8.progressBar.setVisibility(View.VISIBLE);
                activity8.emptyContainer.setVisibility(View.GONE);
                activity8.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Skips up to skip bytes and returns how many were passed. InputStream.skip may return 0
     * without being at the end, so a single-byte read probes the stream: -1 stops the loop, and
     * otherwise that byte counts as skipped. For example, skipping 100 on a stream with 40 left:
     * skip returns 40, then 0, the probe read returns -1, and 40 is returned. Negative input
     * returns 0.
     */
    @Override
    public long skip(long skip) {
        try {
            InputStream stream = (InputStream) this.target;
            if (skip < 0) {
                return 0L;
            }
            long j = skip;
            while (j > 0) {
                long skipped = stream.skip(j);
                if (skipped > 0) {
                    j -= skipped;
                } else if (stream.read() == -1) {
                    break;
                } else {
                    j--;
                }
            }
            return skip - j;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * Applies a finished load to the screen chosen by kind. Each branch first checks that the
     * activity is not finishing. The two filter screens also require isOver to be FALSE, so once
     * an empty page arrives, later results are ignored.
     */
    @Override
    public void onLoaded(ArrayList content, String success) {
        switch (this.kind) {
            case 21:
                FilterActivity activity2 = (FilterActivity) this.target;
                if (!activity2.isFinishing() && Boolean.FALSE.equals(activity2.isOver)) {
                    activity2.progressBar.setVisibility(View.GONE);
                    // An empty success marks the end of paging; a non-empty success appends the
                    // items and advances the page counter.
                    if (success.equals("1")) {
                        if (content.isEmpty()) {
                            activity2.isOver = Boolean.TRUE;
                            activity2.setEmpty();
                        } else {
                            activity2.itemList.addAll(content);
                            activity2.page++;
                            // When isScroll is FALSE, a fresh adapter is built over the whole
                            // list; otherwise only the new range is announced. For example, 20
                            // items plus 10 new ones calls notifyItemRangeInserted(20, 10).
                            if (Boolean.FALSE.equals(activity2.isScroll)) {
                                MultiTypeAdapter adapter3 = new MultiTypeAdapter(activity2, activity2.itemList, new FilterItemCallback(activity2, 2));
                                activity2.adapter = adapter3;
                                activity2.recyclerView.setAdapter(adapter3);
                                activity2.setEmpty();
                            } else {
                                activity2.adapter.notifyItemRangeInserted(activity2.itemList.size() - content.size(), content.size());
                            }
                        }
                    } else {
                        activity2.setEmpty();
                    }
                    // Cleared on every applied result, success or not, so the next page request
                    // can proceed.
                    activity2.isLoading = Boolean.FALSE;
                    return;
                }
                return;
            case 22:
                FilterPlaylistActivity activity3 = (FilterPlaylistActivity) this.target;
                if (!activity3.isFinishing() && Boolean.FALSE.equals(activity3.isOver)) {
                    activity3.progressBar.setVisibility(View.GONE);
                    if (success.equals("1")) {
                        if (content.isEmpty()) {
                            activity3.isOver = Boolean.TRUE;
                            activity3.setEmpty();
                        } else {
                            activity3.itemList.addAll(content);
                            activity3.page++;
                            if (Boolean.FALSE.equals(activity3.isScroll)) {
                                MultiTypeAdapter adapter4 = new MultiTypeAdapter(activity3, activity3.itemList, new FilterPlaylistCallback(activity3, 4));
                                activity3.adapter = adapter4;
                                activity3.recyclerView.setAdapter(adapter4);
                                activity3.setEmpty();
                            } else {
                                activity3.adapter.notifyItemRangeInserted(activity3.itemList.size() - content.size(), content.size());
                            }
                        }
                    } else {
                        activity3.setEmpty();
                    }
                    activity3.isLoading = Boolean.FALSE;
                    return;
                }
                return;
            case 24:
                LiveTvActivity activity5 = (LiveTvActivity) this.target;
                if (!activity5.isFinishing()) {
                    activity5.progressBar.setVisibility(View.GONE);
                    // Result handling is delegated to the activity's static helper, and the
                    // refresh flag is cleared afterwards.
                    LiveTvActivity.handleResult(activity5, success, content);
                    activity5.isRefreshing = Boolean.FALSE;
                    activity5.updateAdapterState(false);
                    return;
                }
                return;
            case 26:
                MovieActivity activity7 = (MovieActivity) this.target;
                if (!activity7.isFinishing()) {
                    activity7.loadingBar.setVisibility(View.GONE);
                    MovieActivity.onItemsLoaded(activity7, success, content);
                    activity7.updateAdapterState(false);
                    return;
                }
                return;
            default:
                // The default branch serves the search screen. A success with items installs a new
                // card adapter over exactly this result list, replacing any earlier one. An empty
                // result or a failure shows the not-found toast and the empty state.
                SearchActivity activity8 = (SearchActivity) this.target;
                if (activity8.isFinishing()) {
                    return;
                }
                activity8.progressBar.setVisibility(View.GONE);
                if (success.equals("1")) {
                    if (content.isEmpty()) {
                        activity8.updateEmptyState(Boolean.TRUE);
                        Toasty.makeText(activity8, activity8.getString(R.string.err_no_data_found), 0);
                        return;
                    }
                    MovieCardAdapter adapter5 = new MovieCardAdapter(activity8, content, (ItemClickListener) new SearchResultCallbacks(activity8, content, 0));
                    activity8.recyclerView.setAdapter(adapter5);
                    activity8.updateEmptyState(Boolean.FALSE);
                    return;
                }
                Toasty.makeText(activity8, activity8.getString(R.string.err_no_data_found), 0);
                activity8.updateEmptyState(Boolean.TRUE);
        }
    }

    /**
     * Pairs a map entry with the RetryScheduler target in a new runnable; the entry itself is not
     * read here.
     */
    @Override
    public Object apply(Object obj) {
        RetryScheduler fetchTask = (RetryScheduler) this.target;
        return new PlayerRetryRunnable((Map.Entry) obj, fetchTask);
    }

    @Override
    public void notifyDiscontinuity() {
        ((AudioRendererBase) this.target).onPositionDiscontinuity();
    }

    /**
     * Returns the target's top padding.
     */
    @Override
    public int getItemCount() {
        return ((LayoutManagerBase) this.target).getPaddingTop();
    }

    /**
     * Returns the bottom edge extended by the decoration inset and bottom margin: bottom 400,
     * inset 4 and margin 16 give 420. It mirrors getViewTop.
     */
    @Override
    public int getBottomWithMargin(View view) {
        LayoutParamsBase layoutParams = (LayoutParamsBase) view.getLayoutParams();
        return view.getBottom() + ((LayoutParamsBase) view.getLayoutParams()).decorInsets.bottom + layoutParams.bottomMargin;
    }

    /**
     * Shows EPG programmes on the screen chosen by kind. The two single-programme views use only
     * the first item, Base64-decode its title, and format its times as "start - end" with the
     * user's time-format setting.
     */
    @Override
    public void onProgramsLoaded(ArrayList programs) {
        switch (this.kind) {
            case 18:
                EPGOneActivity epgOneActivity = (EPGOneActivity) this.target;
                if (!epgOneActivity.isFinishing()) {
                    epgOneActivity.progressBar.setVisibility(View.GONE);
                    // An empty list is handed to setPrograms as null rather than as the empty
                    // list.
                    if (!programs.isEmpty()) {
                        EPGOneActivity.setPrograms(epgOneActivity, programs);
                        return;
                    } else {
                        EPGOneActivity.setPrograms(epgOneActivity, null);
                        return;
                    }
                }
                return;
            case 19:
                EPGTwoActivity epgTwoActivity = (EPGTwoActivity) this.target;
                if (!epgTwoActivity.isFinishing()) {
                    if (!programs.isEmpty()) {
                        epgTwoActivity.titleView.setText(EncrypterUtils.decodeBase64(((EpgItem) programs.get(0)).title));
                        epgTwoActivity.timeView.setText(FormatUtils.getTimestamp(((EpgItem) programs.get(0)).start, epgTwoActivity.settings.getTimeFormat()) + " - " + FormatUtils.getTimestamp(((EpgItem) programs.get(0)).end, epgTwoActivity.settings.getTimeFormat()));
                        return;
                    } else {
                        // With no programmes, the second EPG screen shows the not-found text and a
                        // dash in place of the time.
                        epgTwoActivity.titleView.setText(R.string.err_no_data_found);
                        epgTwoActivity.timeView.setText("-");
                        return;
                    }
                }
                return;
            default:
                // In the live player, an empty list changes nothing, so a layout hidden by onStart
                // stays hidden.
                ExoPlayerLiveActivity exoPlayerLiveActivity = (ExoPlayerLiveActivity) this.target;
                if (!exoPlayerLiveActivity.isFinishing() && !programs.isEmpty()) {
                    exoPlayerLiveActivity.epgTitleView.setText(EncrypterUtils.decodeBase64(((EpgItem) programs.get(0)).title));
                    String formattedTime = FormatUtils.getTimestamp(((EpgItem) programs.get(0)).start, exoPlayerLiveActivity.settings.getTimeFormat());
                    String formattedEndTime = FormatUtils.getTimestamp(((EpgItem) programs.get(0)).end, exoPlayerLiveActivity.settings.getTimeFormat());
                    exoPlayerLiveActivity.epgTimeView.setText(formattedTime + " - " + formattedEndTime);
                    exoPlayerLiveActivity.epgLayout.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }

    @Override
    public void onBufferFull() {

    }

    /**
     * General constructor: the caller must pair kind with a target of the type those callbacks
     * cast to.
     */
    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Holds a fresh AtomicBoolean seeded with initialValue, under kind 8.
     */
    public TaskDispatcher(boolean initialValue) {
        this.kind = 8;
        this.target = new AtomicBoolean(initialValue);
    }

    /**
     * Builds the target from kind alone. Kind 3 gets the ModelCache that createLoader wraps, kind
     * 9 keeps target null, and any other kind gets the LinkedHashMap that addMigrations requires.
     */
    public TaskDispatcher(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 3:
                this.target = new ModelCache(7);
                return;
            case 9:
                return;
            default:
                this.target = new LinkedHashMap();
                return;
        }
    }

    @Override
    public void onDrained() {

    }

    /**
     * Registers Room migrations in a two-level map from start version to a TreeMap of end version
     * to migration. For example, 1→2, 1→3 and 2→3 give {1: {2, 3}, 2: {3}}, with end versions kept
     * in ascending order by the TreeMap. A second migration with the same start and end replaces
     * the first after a warning. The target must be the LinkedHashMap made by the int constructor.
     */
    public void addMigrations(Migration... migrations) {
        for (Migration migration : migrations) {
            int from = migration.startVersion;
            int to = migration.endVersion;
            LinkedHashMap allMigrations = (LinkedHashMap) this.target;
            Integer fromKey = from;
            // The first migration from a given start version creates its inner map.
            Object targetMap = allMigrations.get(fromKey);
            if (targetMap == null) {
                targetMap = new TreeMap<>();
                allMigrations.put(fromKey, targetMap);
            }
            TreeMap migrationsWithEnd = (TreeMap) targetMap;
            if (migrationsWithEnd.containsKey(to)) {
                Log.w("ROOM", "Overriding migration " + migrationsWithEnd.get(Integer.valueOf(to)) + " with " + migration);
            }
            migrationsWithEnd.put(to, migration);
        }
    }

    private final void release() {
    }

    /**
     * Queues a series episode download after a chain of checks; each failing check returns, and
     * most show a toast first. A missing permission triggers a request through the activity's
     * launcher and ends this call without queuing anything.
     */
    public void startSeriesDownload(EpisodeItem episode) {
        DetailsSeriesActivity activity = (DetailsSeriesActivity) this.target;
        int requiredLevel = DetailsSeriesActivity.initialValue;
        if (episode == null) {
            return;
        }
        String extension = episode.containerExtension;
        String seriesId = episode.id;
        if (activity.adHelper == null || activity.playbackStorage == null || activity.prefs == null) {
            return;
        }
        if (!activity.downloadEnabled) {
            Toasty.makeText(activity, activity.getString(R.string.err_cannot_use_features), 2);
            return;
        }
        if (!NetworkUtils.isConnected(activity)) {
            Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
            return;
        }
        if (!YouTubeVideoLoader.isAllowed(activity, activity.prefs)) {
            Toasty.makeText(activity, activity.getString(R.string.err_download_network_restricted), 2);
            return;
        }
        // The storage permission depends on SDK level: READ_MEDIA_VIDEO from 33,
        // READ_EXTERNAL_STORAGE from 29, and WRITE_EXTERNAL_STORAGE below that. A
        // checkSelfPermission result of 0 means granted.
        String storagePermission = (Build.VERSION.SDK_INT >= 33) ? "android.permission.READ_MEDIA_VIDEO" : (Build.VERSION.SDK_INT >= 29) ? "android.permission.READ_EXTERNAL_STORAGE" : "android.permission.WRITE_EXTERNAL_STORAGE";
        boolean z = ContextCompat.checkSelfPermission(activity, storagePermission) == 0;
        if (!z) {
            activity.resultLauncher.launch(storagePermission);
        }
        Boolean firstCheck = !z ? null : Boolean.TRUE;
        if (Boolean.TRUE.equals(firstCheck)) {
            Boolean fourthCheck = null;
            // The notification permission is checked only on SDK 33 and above, and never on TV
            // boxes.
            if (DeviceUtils.isTvBox(activity) || Build.VERSION.SDK_INT < 33) {
                fourthCheck = Boolean.TRUE;
            } else {
                String notificationPermission = "android.permission.POST_NOTIFICATIONS";
                boolean z2 = ContextCompat.checkSelfPermission(activity, notificationPermission) == 0;
                if (!z2) {
                    activity.resultLauncher.launch(notificationPermission);
                }
                if (!z2) {
                    fourthCheck = null;
                } else {
                    fourthCheck = Boolean.TRUE;
                }
            }
            if (Boolean.TRUE.equals(fourthCheck)) {
                // An episode already reported by isEpisodeDownloaded shows the downloading
                // message. One already stored under "download_episode" with this id and extension
                // shows the already-downloaded message. Only otherwise is a new item queued.
                if (!DetailsSeriesActivity.isEpisodeDownloaded(seriesId)) {
                    if (!activity.playbackStorage.isDownloaded("download_episode", seriesId, PlayerUtils.ensureDotExtension(extension))) {
                        String coverUrl = episode.coverUrl;
                        // The cover falls back to the series cover and then to an empty string, so
                        // the item never carries a null cover.
                        if (coverUrl == null || coverUrl.isEmpty()) {
                            coverUrl = activity.seriesCoverUrl;
                            if (coverUrl == null) {
                                coverUrl = "";
                            }
                        }
                        // A missing or empty extension becomes "mp4", and a leading dot is
                        // stripped for the file name.
                        if (extension == null || extension.isEmpty()) {
                            extension = "mp4";
                        }
                        String finalExtension = extension;
                        if (finalExtension.startsWith(".")) {
                            finalExtension = finalExtension.substring(1);
                        }

                        String displayExtension = PlayerUtils.ensureDotExtension(extension);
                        // Example: storage root "S/", profile "p", user "u", id "42" and extension
                        // ".mkv" give "S/series/p/u/42.mkv". With no extension the same inputs
                        // give "S/series/p/u/42.mp4".
                        String localPath = activity.prefs.getStoragePath("") + "series/" + activity.prefs.getProfileName() + "/" + activity.prefs.getUserName() + "/" + seriesId + "." + finalExtension;
                        DownloadItem downloadItem = new DownloadItem(episode.title, episode.id, coverUrl, localPath, displayExtension);
                        downloadItem.type = "download_episode";
                        activity.adHelper.addDownload("download_episode", downloadItem);
                        return;
                    }
                    Toasty.makeText(activity, activity.getString(R.string.already_download), 2);
                    return;
                }
                Toasty.makeText(activity, activity.getString(R.string.downloading), 2);
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable, checked or not, propagates
        // unchanged. Callers write throw rethrow(th) so the compiler sees every path end in a
        // throw, and the method never actually returns.
        throw (T) thrown;
    }
}
