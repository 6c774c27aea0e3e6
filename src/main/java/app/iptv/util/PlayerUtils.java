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

import app.licenses.ComponentHolder;

import bytes.DataBuffer;

import calls.HttpCall;

import encoding.UrlEncoder;

import format.TextFormatter;

import forms.AppPreferences;

import headers.HeaderChecks;

import http.BytesBody;
import http.DownloadTask;
import http.FeedbackSender;
import http.FormPart;
import http.HeaderSet;
import http.HttpClient;
import http.HttpClientBuilder;
import http.HttpRequest;
import http.HttpResponse;
import http.MediaTypes;
import http.ParsedUrl;
import http.RequestPayload;

import httputil.Durations;

import oblenia.player.R;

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

import media.TrackFormat;

import player.PlayerWrapper;

import state.DateStateStore;

import urls.UrlBuilder;

public abstract class PlayerUtils {

    public static final Random random = new Random();
    public static final HttpClient httpClient = buildHttpClient();

    private static HttpClient buildHttpClient() {
        ComponentHolder connectionPool = new ComponentHolder(8);
        DownloadTask dispatcher = new DownloadTask();
        synchronized (dispatcher) {
            dispatcher.maxRequests = 64;
        }
        DownloadTask.applyDefaults(dispatcher, null, null, null, 7);
        dispatcher.promote();
        HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        httpClientBuilder.connectTimeout(15L, unit);
        httpClientBuilder.readTimeout = Durations.toMillis(20L, unit);
        httpClientBuilder.writeTimeout = Durations.toMillis(60L, unit);
        httpClientBuilder.dispatcher = dispatcher;
        httpClientBuilder.retryOnFailure = true;
        httpClientBuilder.connectionPool = connectionPool;
        httpClientBuilder.cache = null;
        return new HttpClient(httpClientBuilder);
    }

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

    public static MediaTypes buildFormBody(HashMap<String, String> params) {
        AppPreferences formBody = new AppPreferences(5);
        formBody.setType(MediaTypes.FORM);
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            // Skip null values.
            if (next.getValue() == null) continue;
            formBody.addField(next.getKey(), next.getValue());
        }
        return formBody.build();
    }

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
    public static String uploadMultipart(String url, RequestPayload body, HttpClient client) {
        ParsedUrl parsed = null;
        try {
            UrlBuilder builder = new UrlBuilder(1);
            builder.parse(null, url);
            parsed = builder.build();
        } catch (IllegalArgumentException ignored) {
        }

        UrlBuilder formBuilder = parsed.newBuilder();
        if (body instanceof MediaTypes) {
            MediaTypes multipart = (MediaTypes) body;
            for (FormPart part : (List<FormPart>) multipart.parts) {
                BytesBody partBody = part.body;
                String disposition = part.headers.value("Content-Disposition");
                if (disposition == null) continue;
                Matcher nameMatcher = Pattern.compile("name=\"([^\"]*)\"").matcher(disposition);
                if (!nameMatcher.find()) continue;
                String name = nameMatcher.group(1);
                try {
                    DataBuffer sink = new DataBuffer();
                    sink.write(partBody.size, partBody.bytes);
                    String value = sink.readString();
                    if (formBuilder.queryParts == null) {
                        formBuilder.queryParts = new ArrayList<>();
                    }
                    formBuilder.queryParts.add(UrlEncoder.encode(0, 0, 91, name, " !\"#$&'(),/:;<=>?@[]\\^`{|}~"));
                    formBuilder.queryParts.add(UrlEncoder.encode(0, 0, 91, value, " !\"#$&'(),/:;<=>?@[]\\^`{|}~"));
                } catch (IOException ignored) {}
            }
        }

        ParsedUrl uploadUrl = formBuilder.build();
        FeedbackSender sender = new FeedbackSender();
        sender.parsedUrl = uploadUrl;
        sender.method("GET", null);
        HttpRequest uploadRequest = new HttpRequest(sender);

        try (HttpResponse response = new HttpCall(client, uploadRequest).execute()) {
            return response.body.readText();
        } catch (IOException ignored) {
            return "";
        }
    }


    public static String fetchJsonWithBearer(String url, String token) {
        HttpClient client = new HttpClient(new HttpClientBuilder());
        FeedbackSender sender = new FeedbackSender();
        sender.url(url);
        sender.method("GET", null);
        HeaderSet acceptHeaders = (HeaderSet) sender.headers;
        HeaderChecks.checkName("accept");
        HeaderChecks.checkValue("application/json", "accept");
        HeaderChecks.addHeader(acceptHeaders, "accept", "application/json");
        String authorization = "Bearer ".concat(token);
        HeaderSet authHeaders = (HeaderSet) sender.headers;
        HeaderChecks.checkName("Authorization");
        HeaderChecks.checkValue(authorization, "Authorization");
        HeaderChecks.addHeader(authHeaders, "Authorization", authorization);
        HttpRequest request = new HttpRequest(sender);
        try {
            HttpResponse response = new HttpCall(client, request).execute();
            return response.body.readText();
        } catch (Exception ignored) {
            return "";
        }
    }

    public static MediaTypes buildAuthBody(String action, String username, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("action", action);
        return buildFormBody(params);
    }

    public static MediaTypes buildActionBody(String action, String key, String value, String username, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("action", action);
        params.put(key, value);
        return buildFormBody(params);
    }

    public static MediaTypes buildCredentialsBody(String username, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        return buildFormBody(params);
    }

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

    public static String describeAudioFormat(PlayerWrapper player) {
        if (player != null) {
            player.checkThread();
            if (player.audioFormat != null) {
                player.checkThread();
                int sampleRate = player.audioFormat.sampleRate;
                player.checkThread();
                int channelCount = player.audioFormat.channelCount;
                player.checkThread();
                String mimeType = player.audioFormat.mimeType;
                StringBuilder sb = GeneralUtils.buildStringBuilder("Audio Sample Rate: ", sampleRate,
                        "\n\nAudio Channels: ", channelCount, "\n\nAudio Type: ");
                String audioType;
                if (mimeType != null && !mimeType.isEmpty()) {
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

    public static String describeVideoFormat(PlayerWrapper player, boolean compact) {
        if (player != null) {
            player.checkThread();
            if (player.videoFormat != null) {
                player.checkThread();
                int width = player.videoFormat.width;
                player.checkThread();
                int height = player.videoFormat.height;
                player.checkThread();
                int bitrate = player.videoFormat.bitrate;
                player.checkThread();
                String frameRate = FormatUtils.formatFrameRate(player.videoFormat.frameRate);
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

    public static Rational getAspectRatio(TrackFormat targetFormat) {
        if (targetFormat != null && targetFormat.width > 0 && targetFormat.height > 0) {
            if (targetFormat.rotation == 90 || targetFormat.rotation == 270) {
                return new Rational(targetFormat.height, targetFormat.width);
            } else {
                return new Rational(targetFormat.width, targetFormat.height);
            }
        }
        return new Rational(16, 9);
    }

    public static String getGreeting(androidx.nemosofts.b_2 context) {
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

    public static String fetchWithFallback(String url, RequestPayload body) {
        HttpClient client = PlayerUtils.httpClient;

        FeedbackSender sender = new FeedbackSender();
        sender.url(url);
        sender.post(body);
        HttpRequest request = new HttpRequest(sender);

        // Falls back to a GET with the form fields as query parameters when the call fails
        try (HttpResponse response = new HttpCall(client, request).execute()) {
            return response.isSuccessful ? response.body.readText() : uploadMultipart(url, body, client);
        } catch (IOException e) {
            return uploadMultipart(url, body, client);
        }
    }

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
