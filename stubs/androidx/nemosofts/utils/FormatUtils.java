// Stand-in for the maker's library androidx.nemosofts (not served): text formatting, written
// from its callers (account expiry, cache size, EPG times, durations, player info, cast MIME).
package androidx.nemosofts.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FormatUtils {

    private FormatUtils() {
    }

    /** A Unix time in seconds, as the panel gives exp_date, in the given date pattern; else "N/A". */
    public static String convertIntToDate(String seconds, String pattern) {
        try {
            long time = Long.parseLong(seconds.trim()) * 1000L;
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
        } catch (RuntimeException e) {
            return "N/A";
        }
    }

    /** A Unix time in seconds as a clock time, "HH:mm" or "hh:mm a"; "" when it does not parse. */
    public static String getTimestamp(String seconds, Boolean is24Hour) {
        try {
            long time = Long.parseLong(seconds.trim()) * 1000L;
            String pattern = Boolean.FALSE.equals(is24Hour) ? "hh:mm a" : "HH:mm";
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A byte count in the largest unit below it, for example "1.5 MB"; nothing is "0 MB". */
    public static String formatFileSize(long bytes) {
        if (bytes <= 0) {
            return "0 MB";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = Math.min(units.length - 1, (int) (Math.log10(bytes) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, unit)) + " " + units[unit];
    }

    /** A movie's run time in minutes as "1h 52m" or "45m"; a value that does not parse comes back. */
    public static String formatTime(String minutes) {
        try {
            return hoursMinutes(Long.parseLong(minutes.trim()) * 60L);
        } catch (RuntimeException e) {
            return minutes;
        }
    }

    /**
     * An episode's duration, "HH:MM:SS" or seconds, as "1h 5m" or "45m". Throws
     * NumberFormatException when it does not parse.
     */
    public static String formatTimeDuration(String duration) {
        long seconds = 0;
        for (String part : duration.trim().split(":")) {
            seconds = seconds * 60L + Long.parseLong(part.trim());
        }
        return hoursMinutes(seconds);
    }

    private static String hoursMinutes(long seconds) {
        long hours = seconds / 3600L;
        long minutes = (seconds % 3600L) / 60L;
        return hours > 0 ? hours + "h " + minutes + "m" : minutes + "m";
    }

    /** The frame rate as "29.97 fps"; an unknown rate (Format.NO_VALUE) is "N/A". */
    public static String formatFrameRate(float frameRate) {
        if (frameRate <= 0) {
            return "N/A";
        }
        return new DecimalFormat("#.##").format(frameRate) + " fps";
    }

    /** The quality name of a video height: 4K, 2K, Full HD, HD or SD; "N/A" when unknown. */
    public static String formatVideoResolution(int height) {
        if (height >= 2160) {
            return "4K";
        } else if (height >= 1440) {
            return "2K";
        } else if (height >= 1080) {
            return "Full HD";
        } else if (height >= 720) {
            return "HD";
        } else if (height > 0) {
            return "SD";
        }
        return "N/A";
    }

    /** The MIME type of a stream URL by its extension; any other stream is "video/*". */
    public static String getMimeType(String url) {
        String path = url == null ? "" : url.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        if (path.endsWith(".m3u8")) {
            return "application/x-mpegURL";
        } else if (path.endsWith(".mpd")) {
            return "application/dash+xml";
        } else if (path.endsWith(".ts")) {
            return "video/mp2t";
        } else if (path.endsWith(".mkv")) {
            return "video/x-matroska";
        } else if (path.endsWith(".webm")) {
            return "video/webm";
        } else if (path.endsWith(".mp4") || path.endsWith(".m4v")) {
            return "video/mp4";
        }
        return "video/*";
    }
}
