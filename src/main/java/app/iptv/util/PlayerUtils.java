/*
 * Supports the player and its network calls with static helpers. One OkHttpClient is built when
 * the class loads and used by fetchWithFallback, which POSTs a multipart form made by
 * buildFormBody. On a failed call or non-2xx reply, it retries as a GET through uploadMultipart
 * with the same fields as query parameters. The other methods turn ExoPlayer formats, battery
 * state, ratings, network state and the hour into display text, icons or an aspect ratio, or
 * delete a file with a toast. I/O failures in the request methods come back as an empty string
 * instead of an exception.
 */
package app.iptv.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Rational;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.core.utils.GeneralUtils;

import text.TextFormatter;

import oblenia.player.R;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.media3.common.Format;

import androidx.media3.exoplayer.ExoPlayer;

import storage.DateStateStore;

public abstract class PlayerUtils {

    public static final Random random = new Random();
    /**
     * Built during class initialisation, so the first use of PlayerUtils pays for it. Sharing one
     * client lets every fetchWithFallback call reuse the same pool and dispatcher.
     */
    public static final OkHttpClient httpClient = buildHttpClient();

    /**
     * Keeps up to 8 idle connections for 5 minutes and allows 64 requests in flight overall, with
     * the dispatcher's per-host limit left at its default. Connect, read and write time out after
     * 15, 20 and 60 seconds, and failed connections are retried. No HTTP cache is set, so every
     * response comes from the network.
     */
    private static OkHttpClient buildHttpClient() {
        ConnectionPool connectionPool = new ConnectionPool(8, 5, TimeUnit.MINUTES);
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(64);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        httpClientBuilder.connectTimeout(15L, unit);
        httpClientBuilder.readTimeout(20L, unit);
        httpClientBuilder.writeTimeout(60L, unit);
        httpClientBuilder.dispatcher(dispatcher);
        httpClientBuilder.retryOnConnectionFailure(true);
        httpClientBuilder.connectionPool(connectionPool);
        httpClientBuilder.cache(null);
        return httpClientBuilder.build();
    }

    /**
     * Turns a bare extension into a dotted one: null or empty gives ".mp4", and "mkv" gives
     * ".mkv". Anything already holding a dot anywhere, such as "movie.ts", is returned unchanged.
     */
    public static String ensureDotExtension(String url) {
        String extension = ".mp4";
        if (url != null && !url.isEmpty()) {
            extension = url;
            if (!url.contains(".")) {
                extension = ".".concat(url);
            }
        }
        return extension;
    }

    /**
     * Fields are added in HashMap iteration order, so their order in the body is not fixed. OkHttp
     * refuses to build a multipart body with no parts, so an empty map, or one whose values are
     * all null, throws IllegalStateException.
     */
    public static MultipartBody buildFormBody(HashMap<String, String> params) {
        MultipartBody.Builder formBody = new MultipartBody.Builder();
        formBody.setType(MultipartBody.FORM);
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            // Skip null values.
            if (next.getValue() == null) continue;
            formBody.addFormDataPart(next.getKey(), next.getValue());
        }
        return formBody.build();
    }

    /**
     * The toast appears only after a successful delete. From API 26 Files.delete throws for a
     * missing file, which the catch swallows with no toast; earlier releases get false from
     * File.delete instead. A null path does nothing.
     */
    public static void deleteFile(Context context, String path) {
        if (path != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Files.delete(Paths.get(path));
                    Toast.makeText(context, context.getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
                } else {
                    File file = new File(path);
                    if (file.exists() && file.delete()) {
                        Toast.makeText(context, context.getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (IOException ignored) {
            }
        }
    }

    // Sends the multipart form fields as query parameters of a GET request.
    public static String uploadMultipart(String url, RequestBody body, OkHttpClient client) {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse; that is caught
        // here and parsed stays null.
        HttpUrl parsed = null;
        try {
            parsed = HttpUrl.get(url);
        } catch (IllegalArgumentException ignored) {
        }

        // Starting from the parsed URL keeps any query parameters it already carries, and the form
        // fields are appended after them.
        HttpUrl.Builder formBuilder = parsed.newBuilder();
        if (body instanceof MultipartBody) {
            MultipartBody multipart = (MultipartBody) body;
            for (MultipartBody.Part part : multipart.parts()) {
                RequestBody partBody = part.body();
                // The field name is recovered from the Content-Disposition header, which
                // addFormDataPart writes as form-data; name="..."; a part named action with body
                // login becomes ?action=login. Parts lacking the header or a name are skipped.
                String disposition = part.headers().get("Content-Disposition");
                if (disposition == null) continue;
                Matcher nameMatcher = Pattern.compile("name=\"([^\"]*)\"").matcher(disposition);
                if (!nameMatcher.find()) continue;
                String name = nameMatcher.group(1);
                try {
                    // The part body is written into an in-memory okio Buffer and read back as
                    // UTF-8. If writing fails, only that field is dropped.
                    Buffer sink = new Buffer();
                    partBody.writeTo(sink);
                    String value = sink.readUtf8();
                    formBuilder.addQueryParameter(name, value);
                } catch (IOException ignored) {}
            }
        }

        HttpUrl uploadUrl = formBuilder.build();
        Request.Builder sender = new Request.Builder();
        sender.url(uploadUrl);
        // The body is null because OkHttp rejects a request body on GET.
        sender.method("GET", null);
        Request uploadRequest = sender.build();

        // try-with-resources closes the response after its body is read. Any I/O failure,
        // including a failed body read, returns an empty string.
        try (Response response = client.newCall(uploadRequest).execute()) {
            return response.body().string();
        } catch (IOException ignored) {
            return "";
        }
    }


    /**
     * Creates a fresh client with OkHttp defaults on each call, so it shares neither the pool nor
     * the timeouts of httpClient. A null token throws from concat before the try, while any
     * failure during the call returns an empty string.
     */
    public static String fetchJsonWithBearer(String url, String token) {
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request.Builder sender = new Request.Builder();
        sender.url(url);
        sender.method("GET", null);
        sender.addHeader("accept", "application/json");
        String authorization = "Bearer ".concat(token);
        sender.addHeader("Authorization", authorization);
        Request request = sender.build();
        try {
            Response response = client.newCall(request).execute();
            return response.body().string();
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * A null username or password is dropped by buildFormBody rather than sent as an empty field.
     */
    public static MultipartBody buildAuthBody(String action, String username, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("action", action);
        return buildFormBody(params);
    }

    /**
     * The extra key is put last, so a key of "username", "password" or "action" replaces that
     * field's value.
     */
    public static MultipartBody buildActionBody(String action, String key, String value, String username, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("action", action);
        params.put(key, value);
        return buildFormBody(params);
    }

    public static MultipartBody buildCredentialsBody(String username, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        return buildFormBody(params);
    }

    /**
     * Converts the raw reading to a percentage: 45 of 100 gives 45.0, which falls in the 30 to 50
     * band and returns ic_battery_two. Charging overrides any level. A scale of 0 yields infinity
     * or NaN, which fail every < test and show the full icon.
     */
    public static int getBatteryIcon(int status, int rawlevel, int scale) {
        float level = (rawlevel / (float) scale) * 100;
        if (status == android.os.BatteryManager.BATTERY_STATUS_CHARGING) {
            return R.drawable.ic_battery_charging;
        } else if (level < 10) {
            return R.drawable.ic_battery_disable;
        } else if (level < 20) {
            return R.drawable.ic_battery_empty;
        } else if (level < 30) {
            return R.drawable.ic_battery_one;
        } else if (level < 50) {
            return R.drawable.ic_battery_two;
        } else {
            return R.drawable.ic_battery_full;
        }
    }

    public static String describeAudioFormat(ExoPlayer player) {
        if (player != null) {
            if (player.getAudioFormat() != null) {
                int sampleRate = player.getAudioFormat().sampleRate;
                int channelCount = player.getAudioFormat().channelCount;
                String mimeType = player.getAudioFormat().sampleMimeType;
                StringBuilder sb = GeneralUtils.buildStringBuilder("Audio Sample Rate: ", sampleRate,
                        "\n\nAudio Channels: ", channelCount, "\n\nAudio Type: ");
                String audioType;
                // The null check matters because switching on a null String throws. An empty or
                // missing MIME type shows as N/A, and an unlisted one is shown as it is, so
                // audio/x-foo stays audio/x-foo.
                if (mimeType != null && !mimeType.isEmpty()) {
                    // Text and subtitle MIME types are listed too, so a format of that kind still
                    // gets a short label.
                    switch (mimeType) {
                        case "audio/mp4a-latm":
                            audioType = "AAC";
                            break;
                        case "audio/ac3":
                            audioType = "AC-3";
                            break;
                        case "audio/eac3":
                            audioType = "E-AC-3";
                            break;
                        case "audio/eac3-joc":
                            audioType = "E-AC-3-JOC";
                            break;
                        case "audio/ac4":
                            audioType = "AC-4";
                            break;
                        case "audio/mpeg":
                            audioType = "MP3";
                            break;
                        case "audio/mpeg-L2":
                            audioType = "MP2";
                            break;
                        case "audio/true-hd":
                            audioType = "TrueHD";
                            break;
                        case "audio/vorbis":
                            audioType = "Vorbis";
                            break;
                        case "audio/opus":
                            audioType = "Opus";
                            break;
                        case "audio/flac":
                            audioType = "FLAC";
                            break;
                        case "audio/alac":
                            audioType = "ALAC";
                            break;
                        case "audio/wav":
                            audioType = "WAV";
                            break;
                        case "audio/3gpp":
                            audioType = "AMR-NB";
                            break;
                        case "audio/amr-wb":
                            audioType = "AMR-WB";
                            break;
                        case "audio/amr":
                            audioType = "AMR";
                            break;
                        case "audio/vnd.dts":
                            audioType = "DTS";
                            break;
                        case "audio/vnd.dts.hd":
                            audioType = "DTS-HD";
                            break;
                        case "audio/vnd.dts.hd;profile=lbr":
                            audioType = "DTS Express";
                            break;
                        case "audio/iamf":
                            audioType = "IAMF";
                            break;
                        case "audio/mhm1":
                        case "audio/mha1":
                            audioType = "MPEG-H";
                            break;
                        case "text/vtt":
                            audioType = "VTT";
                            break;
                        case "text/x-ssa":
                            audioType = "SSA";
                            break;
                        case "application/x-subrip":
                            audioType = "SRT";
                            break;
                        case "application/x-quicktime-tx3g":
                            audioType = "TX3G";
                            break;
                        case "application/ttml+xml":
                            audioType = "TTML";
                            break;
                        case "application/dvbsubs":
                            audioType = "DVB";
                            break;
                        case "application/pgs":
                            audioType = "PGS";
                            break;
                        default:
                            audioType = mimeType;
                            break;
                    }
                } else {
                    audioType = "N/A";
                }
                return DateStateStore.joinParts(sb, audioType, "\n\nAudio MIME Type: ", mimeType, "\n");
            }
        }
        return "Audio Sample Rate: N/A\n\nAudio Channels: N/A\n\nAudio Type: N/A\n\nAudio MIME Type: N/A\n";
    }

    /**
     * With compact true the text stops after the height line, leaving out bitrate and frame rate,
     * though frameRate is still formatted first in both modes. The quality label comes from
     * FormatUtils.formatVideoResolution applied to the height.
     */
    public static String describeVideoFormat(ExoPlayer player, boolean compact) {
        if (player != null) {
            if (player.getVideoFormat() != null) {
                int width = player.getVideoFormat().width;
                int height = player.getVideoFormat().height;
                // An unknown bitrate is Format.NO_VALUE and prints as -1.
                int bitrate = player.getVideoFormat().bitrate;
                String frameRate = FormatUtils.formatFrameRate(player.getVideoFormat().frameRate);
                if (compact) {
                    return TextFormatter.appendNumber(height, "\n",
                            new StringBuilder("Video Quality: ").append(FormatUtils.formatVideoResolution(height))
                            .append("\n\nVideo Width: ").append(width).append("\n\nVideo Height: "));
                }
                StringBuilder sb = new StringBuilder("Video Quality: ");
                sb.append(FormatUtils.formatVideoResolution(height));
                sb.append("\n\nVideo Width: ");
                sb.append(width);
                sb.append("\n\nVideo Height: ");
                GeneralUtils.appendFour(sb, height, "\n\nVideo Bitrate: ", bitrate, "\n\nVideo Frame Rate: ");
                return TextFormatter.appendText(sb, frameRate, "\n");
            }
        }
        return "Video Quality : Unknown resolution\n\nVideo Width: N/A\n\nVideo Height: N/A\n";
    }

    /**
     * Returns width over height, swapped for rotations of 90 or 270 degrees, so 1920x1080 rotated
     * 90 gives 1080/1920. A null format, or a width or height that is not positive, falls back to
     * 16/9.
     */
    public static Rational getAspectRatio(Format targetFormat) {
        if (targetFormat != null && targetFormat.width > 0 && targetFormat.height > 0) {
            if (targetFormat.rotationDegrees == 90 || targetFormat.rotationDegrees == 270) {
                return new Rational(targetFormat.height, targetFormat.width);
            } else {
                return new Rational(targetFormat.width, targetFormat.height);
            }
        }
        return new Rational(16, 9);
    }

    /**
     * Chooses by the device's local hour: 0 to 5 night, 6 to 11 morning, 12 to 15 afternoon, 16 to
     * 19 evening, and 20 to 23 night again.
     */
    public static String getGreeting(androidx.nemosofts.BaseActivity context) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 6) {
            return context.getString(R.string.title_good_night);
        } else if (hour < 12) {
            return context.getString(R.string.title_good_morning);
        } else if (hour < 16) {
            return context.getString(R.string.title_good_afternoon);
        } else if (hour < 20) {
            return context.getString(R.string.title_good_evening);
        } else {
            return context.getString(R.string.title_good_night);
        }
    }

    /**
     * Lowercases the category and matches by substring, so "Adult Movies" matches on "adult" and
     * "VOD 18+" on "18+". A null category throws NullPointerException.
     */
    public static Boolean isAdultContent(String category) {
        category = category.toLowerCase();
        String[] adultKeywords = {"18+", "+18", "[18+]", "adults", "adult", "xxx", "pron", "sex"};
        for (String keyword : adultKeywords) {
            if (category.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty or null builder yields defaultValue. StringBuilder.isEmpty is used only from API
     * 35, older releases test the built string, and the catch turns a null builder's exception
     * into the default.
     */
    public static String builderOrDefault(StringBuilder sb, String defaultValue) {
        try {
            if (Build.VERSION.SDK_INT >= 35) {
                return sb.isEmpty() ? defaultValue : sb.toString();
            } else {
                return sb.toString().isEmpty() ? defaultValue : sb.toString();
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String fetchWithFallback(String url, RequestBody body) {
        OkHttpClient client = PlayerUtils.httpClient;

        Request.Builder sender = new Request.Builder();
        sender.url(url);
        sender.post(body);
        Request request = sender.build();

        // Falls back to a GET with the form fields as query parameters when the call fails
        try (Response response = client.newCall(request).execute()) {
            // isSuccessful covers codes 200 to 299. For anything else, such as 405, the fallback
            // runs while this response is still open, and try-with-resources closes it after the
            // fallback returns.
            return response.isSuccessful() ? response.body().string() : uploadMultipart(url, body, client);
        } catch (IOException e) {
            return uploadMultipart(url, body, client);
        }
    }

    /**
     * Colours characters 12 up to 28 red, exclusive at both ends. Text shorter than 28 characters
     * makes setSpan throw, and the plain text is returned instead.
     */
    public static CharSequence highlightText(String fullText) {
        try {
            SpannableStringBuilder sb = new SpannableStringBuilder(fullText);
            sb.setSpan(
                    new ForegroundColorSpan(Color.RED),
                    12,
                    28,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            return sb;
        } catch (Exception e) {
            return fullText;
        }
    }

    /**
     * Floors the rating, clamps it to 0 to 5 and fills that many stars in order: "3.7" gives 3
     * filled and 2 bordered, "9" gives 5, and "-2", empty or unparsable text give 0. A null rating
     * leaves the stars untouched, and null views are skipped.
     */
    public static void setRatingStars(String rating, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        if (rating != null) {
            try {
                String numberRating = "0";
                if (!rating.isEmpty()) {
                    try {
                        float floatValue = Float.parseFloat(rating); // "aaa" هنا هيرمي استثناء
                        numberRating = String.valueOf(Math.max(0, Math.min(5, (int) Math.floor(floatValue))));
                    } catch (NumberFormatException e) {
                        numberRating = "0";
                    }
                }

                int rounded = Integer.parseInt(numberRating);
                ImageView[] stars = {star1, star2, star3, star4, star5};
                for (int i = 0; i < stars.length; i++) {
                    if (stars[i] != null) {
                        stars[i].setImageResource(i < rounded ? R.drawable.ic_star : R.drawable.ic_star_border);
                    }
                }

            } catch (Exception e) {
            }
        }
    }
    /**
     * The checks run in order, so a mobile connection wins over Wi-Fi. A connection matching none
     * of the three types leaves the current icon in place, and a null view or context does
     * nothing.
     */
    public static void setNetworkIcon(ImageView network, Context context){
        if (network != null && context != null) {
            if (!NetworkUtils.isConnected(context)) {
                network.setImageResource(R.drawable.ic_wifi_off);
            } else if (NetworkUtils.isConnectedMobile(context)) {
                network.setImageResource(R.drawable.selector_none);
            } else if (NetworkUtils.isConnectedWifi(context)) {
                network.setImageResource(R.drawable.ic_wifi);
            } else if (NetworkUtils.isConnectedEthernet(context)) {
                network.setImageResource(R.drawable.ic_ethernet);
            }
        }
    }
}
