/*
 * Static helpers used across the app: mapping an EditorActionListener's type to an AttributeCode,
 * building one- or two-entry Attributes kept in key-name order, formatting ints into strings or
 * StringBuilders for logs and display text, naming numeric cache and stage codes, and releasing a
 * resource. Every method is static and keeps no state between calls.
 */
package app.core.utils;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.player.listeners.MultiCallbackHelper;

import attributecodes.AttributeCode;

import attributes.Attributes;

import editor.EditorActionListener;

import errors.ErrorLogger;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import logging.LogHelper;

import prefs.PreferenceStore;

public abstract class GeneralUtils {

    public GeneralUtils() {
    }

    /**
     * Each ordinal maps to the code one higher, so ordinal 3 yields AttributeCode.create(4, name).
     * Ordinals beyond 7 go to MultiCallbackHelper.throwIllegalArgument, and null is returned only
     * if that call comes back. Reordering the type's constants changes the codes.
     */
    public static AttributeCode attributeFor(EditorActionListener attributeKey) {
        switch (attributeKey.type.ordinal()) {
            case 0:
                return AttributeCode.create(1, attributeKey.name);
            case 1:
                return AttributeCode.create(2, attributeKey.name);
            case 2:
                return AttributeCode.create(3, attributeKey.name);
            case 3:
                return AttributeCode.create(4, attributeKey.name);
            case 4:
                return AttributeCode.create(5, attributeKey.name);
            case 5:
                return AttributeCode.create(6, attributeKey.name);
            case 6:
                return AttributeCode.create(7, attributeKey.name);
            case 7:
                return AttributeCode.create(8, attributeKey.name);
            default:
                MultiCallbackHelper.throwIllegalArgument(attributeKey.type, "Unrecognized attributeKey type: ");
                return null;
        }
    }

    /**
     * Always reads from the same fixed section of the store, whatever the caller, with null handed
     * over as the fallback.
     */
    public static String readPrefString(String key, PreferenceStore prefs) {
        String result = prefs.getString("OneSignal", key, null);
        return result;
    }

    public static int sum4(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * int overflow wraps silently. For name "a" (hash 97), scale 1 and multiplier 31, the result
     * is 31 * 98 = 3038. A null name throws NullPointerException.
     */
    public static int hashScaled(int scale, int multiplier, String name) {
        int hash = name.hashCode();
        return multiplier * (scale + hash);
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Only the inflater comes from parent's context, and root may be a different group. With
     * attachToRoot true and a non-null root, LayoutInflater returns root itself rather than the
     * inflated layout.
     */
    public static View inflateView(ViewGroup parent, int layoutResId, ViewGroup root, boolean attachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutResId, root, attachToRoot);
        return view;
    }

    public static String concatLong(long number, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(number);
        return sb.toString();
    }

    /**
     * Returns the builder, not a string, so callers can keep appending, as describeAudioFormat
     * does.
     */
    public static StringBuilder buildStringBuilder(String prefix, int num1, String sep, int num2, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(num1);
        sb.append(sep);
        sb.append(num2);
        sb.append(suffix);
        return sb;
    }

    /**
     * Zero counts as missing: it hands param to MultiCallbackHelper.throwNullPointer, while any
     * other value, negatives included, passes.
     */
    public static void requireNonZero(int val, String param) {
        if (val == 0) {
            MultiCallbackHelper.throwNullPointer(param);
        }
    }

    public static void logWithCode(int code, String prefix, String tag) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(code);
        LogHelper.log(tag, sb.toString());
    }

    /**
     * Values are boxed as Integer, and equal keys leave only the second value.
     */
    public static void putTwoInts(int first, HashMap map, String keyFirst, int second, String keySecond) {
        map.put(keyFirst, first);
        map.put(keySecond, second);
    }

    /**
     * A null res matches no instanceof test and reaches ErrorLogger.fail(). Any non-null argument
     * is an AutoCloseable and is closed by the first branch, with exceptions from close()
     * propagating to the caller.
     */
    public static void closeResource(AutoCloseable res) throws Exception {
        if (res instanceof AutoCloseable) {
            res.close();
            return;
        }

        if (res instanceof ExecutorService) {
            com.google.android.gms.internal.measurement.a_2.w((ExecutorService) res);
            return;
        }

        if (res instanceof TypedArray) {
            ((TypedArray) res).recycle();
            return;
        }

        if (res instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) res).release();
            return;
        }

        if (res instanceof MediaDrm) {
            ((MediaDrm) res).release();
            return;
        }

        if (res instanceof DrmManagerClient) {
            ((DrmManagerClient) res).release();
            return;
        }

        if (res instanceof ContentProviderClient) {
            ((ContentProviderClient) res).release();
            return;
        }

        ErrorLogger.fail();
    }

    /**
     * Codes 1 to 5 name cache sources. Anything else, 0 included, returns the four-letter string
     * "null", not a null reference.
     */
    public static String cacheTypeName(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        if (type != 5) {
                            return "null";
                        } else {
                            return "MEMORY_CACHE";
                        }
                    } else {
                        return "RESOURCE_DISK_CACHE";
                    }
                } else {
                    return "DATA_DISK_CACHE";
                }
            } else {
                return "REMOTE";
            }
        } else {
            return "LOCAL";
        }
    }

    public static void logConcatenated(String first, String second, String tag) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        LogHelper.log(tag, sb.toString());
    }

    /**
     * describeVideoFormat uses this to add the height, the bitrate label, the bitrate and the
     * frame-rate label in that order.
     */
    public static void appendFour(StringBuilder sb, int a, String sep1, int b, String sep2) {
        sb.append(a);
        sb.append(sep1);
        sb.append(b);
        sb.append(sep2);
    }

    public static void appendAlternating(StringBuilder sb, String prefix, int first, String middle, int second) {
        sb.append(prefix);
        sb.append(first);
        sb.append(middle);
        sb.append(second);
    }

    /**
     * A null key, an empty key name or a null value gives Attributes.EMPTY. Otherwise the array
     * holds the key followed by its value.
     */
    public static Attributes singleEntry(EditorActionListener keyA, Object valA) {
        if (keyA == null || keyA.name.isEmpty() || valA == null) {
            return Attributes.EMPTY;
        }
        return new Attributes(new Object[]{keyA, valA});
    }

    /**
     * Pairs come out sorted by key name: an unusable A leaves only singleEntry(B), an unusable B
     * leaves only A, and equal names keep B's value. For A named "volume" and B named "mute",
     * compareTo is positive, so B's pair comes first.
     */
    public static Attributes mergePair(EditorActionListener keyA, Object valA, EditorActionListener keyB, Boolean valueB) {
        if (keyA == null || keyA.name.isEmpty() || valA == null) {
            return singleEntry(keyB, valueB);
        }
        if (keyB != null && !keyB.name.isEmpty()) {
            String keyStrA = keyA.name;
            String keyStrB = keyB.name;
            if (keyStrA.equals(keyStrB)) {
                return singleEntry(keyB, valueB);
            } else if (keyStrA.compareTo(keyStrB) > 0) {
                return new Attributes(new Object[]{keyB, valueB, keyA, valA});
            } else {
                return new Attributes(new Object[]{keyA, valA, keyB, valueB});
            }
        } else {
            return singleEntry(keyA, valA);
        }
    }

    /**
     * Stage 6 is handled in the default branch, and every other unlisted value returns the string
     * "null".
     */
    public static String stageName(int stage) {
        switch (stage) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            default:
                return stage != 6 ? "null" : "FINISHED";
        }
    }

    public GeneralUtils(int ignored) {
    }

}
