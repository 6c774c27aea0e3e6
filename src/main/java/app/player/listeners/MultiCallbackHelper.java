/*
 * Packs several unrelated single-method callbacks into one class, where the int variant given at
 * construction decides which branch each interface method runs. It applies window insets as view
 * padding, quotes MIME-style tokens, copies collections into immutable counted sets, maps a list
 * source through StringUtils, sets or checks playback targets and resets playback components.
 * Static helpers build messages and throw common runtime exceptions, and one throws a checked
 * IOException undeclared through sneakyThrow.
 */
package app.player.listeners;

import android.os.RemoteException;
import android.view.View;

import collections.ArrayCountedSet;
import collections.CountEntry;
import collections.CountTable;
import collections.CountedSetBuilder;
import collections.CountedView;
import collections.FrozenCountedSet;
import collections.ListTransforms;
import collections.StringUtils;

import common.CharFilter;
import common.Converter;

import androidx.core.graphics.Insets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import oblenia.player.activity.ui.GlossyActivity;
import oblenia.player.activity.ui.HalloweenActivity;
import oblenia.player.activity.ui.MovieUiActivity;
import oblenia.player.activity.ui.OneUIActivity;
import oblenia.player.activity.ui.PlayBoxActivity;
import oblenia.player.activity.ui.RamadanActivity;
import oblenia.player.activity.ui.SportsActivity;
import oblenia.player.activity.ui.VUIActivity;
import oblenia.player.activity.ui.VibeUIActivity;

import java.io.IOException;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;

import lifecycle.Releasable;

import logging.ErrorLogger;

import mapping.Mapper;

import mime.MimeTokens;

import playback.ComponentAction;
import playback.PlaybackComponent;
import playback.PlaybackContext;
import playback.PlaybackOptions;
import playback.PlaybackRequest;
import playback.PlaybackTarget;
import playback.TargetHandler;

import sources.ListSource;

public final class MultiCallbackHelper implements OnApplyWindowInsetsListener, Mapper, Converter, TargetHandler, ComponentAction, Releasable {
    /**
     * Read by handle, apply, create and onApplyWindowInsets; accept and release do not use it.
     */
    public final int variant;

    /**
     * Sets variant to 28 whatever the arguments, so apply and create take their default branches
     * and handle calls target.setIndex.
     */
    public MultiCallbackHelper(String str, int i, int i2, PlaybackOptions options) {
        this.variant = 28;
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    /**
     * Appends the number to msg, so msg "code " and i 404 give "code 404", then throws an
     * IOException that the catch passes to sneakyThrow, so callers need no throws clause.
     */
    public static void throwIoException(int i, String msg) {
        try {
            String message = new StringBuilder(msg).append(i).toString();
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The message is msg followed by the string form of value; a null value appends "null".
     */
    public static void throwIllegalArgument(Object value, String msg) {
        String message = new StringBuilder(msg).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * first and second are appended after msg with no separator, so msg "bad ", first 1 and second
     * 2 give "bad 12".
     */
    public static void throwIllegalStateWithTwo(Object first, String msg, Object second) {
        String message = new StringBuilder(msg).append(first).append(second).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwNullPointer(String msg) {
        throw new NullPointerException(msg);
    }

    /**
     * Joins msg and the three values with no separators before throwing.
     */
    public static void throwIllegalStateWithThree(String msg, Object first, Object second, Object third) {
        String message = new StringBuilder(msg).append(first).append(second).append(third).toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgumentWithFour(String msg, Object first, Object second, Object third, Object fourth) {
        String message = new StringBuilder(msg).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwRuntime(String msg, Throwable e) {
        throw new RuntimeException(msg, e);
    }

    /**
     * String.format fills args into format; a format that does not match args throws an
     * IllegalFormatException instead of the IllegalArgumentException built here.
     */
    public static void throwFormatted(String format, Object[] args) {
        String message = String.format(format, args);
        throw new IllegalArgumentException(message);
    }

    @Override
    public void handle(PlaybackTarget target, int i) throws RemoteException {
        // Variants 24 and 25 only check target, because getClass() throws NullPointerException on
        // null; other variants store i as the target's index.
        switch (this.variant) {
            case 24:
                target.getClass();
                return;
            case 25:
                target.getClass();
                return;
            default:
                target.setIndex(i);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.variant) {
            case 16:
                // Quote the value unless it is non-empty and made only of token characters.
                String str = (String) obj;
                // Scanning from the end, the first character the token filter rejects marks the
                // value as needing quotes.
                CharFilter filter = MimeTokens.tokenFilter;
                filter.getClass();
                boolean isToken = true;
                for (int length = str.length() - 1; length >= 0; length--) {
                    if (!filter.matches(str.charAt(length))) {
                        isToken = false;
                        break;
                    }
                }
                // An empty string passes the scan but is still quoted, producing a pair of quotes.
                if (isToken && !str.isEmpty()) {
                    return str;
                }
                // Capacity of length plus 16 leaves room for the two quotes and some escapes.
                StringBuilder sb = new StringBuilder(str.length() + 16);
                sb.append('\"');
                for (int i = 0; i < str.length(); i++) {
                    char charAt = str.charAt(i);
                    // Only carriage return, backslash and double quote get a backslash, so a"b
                    // becomes "a\"b" including the surrounding quotes.
                    if (charAt == '\r' || charAt == '\\' || charAt == '\"') {
                        sb.append('\\');
                    }
                    sb.append(charAt);
                }
                sb.append('\"');
                return sb.toString();
            case 17:
                // Copy the collection into an immutable counted set.
                Collection collection = (Collection) obj;
                int marker = FrozenCountedSet.staticMarker;
                // A set that is already a FrozenCountedSet is returned as is rather than copied.
                if (collection instanceof FrozenCountedSet) {
                    return (FrozenCountedSet) collection;
                }
                boolean isCountedSet = collection instanceof FrozenCountedSet;
                // The starting table size is the distinct-element count for a counted set and 11
                // otherwise.
                int size = isCountedSet ? ((CountedView) ((ArrayCountedSet) (FrozenCountedSet) collection).distinctElements()).size() : 11;
                CountedSetBuilder builder = new CountedSetBuilder();
                builder.built = false;
                CountTable counts = new CountTable();
                counts.init(size);
                builder.counts = counts;
                if (isCountedSet) {
                    FrozenCountedSet countedSet = (FrozenCountedSet) collection;
                    // An array-backed source is copied slot by slot from its keys and values
                    // arrays; any other counted set is copied entry by entry with each entry's
                    // count.
                    CountTable source = countedSet instanceof ArrayCountedSet ? ((ArrayCountedSet) countedSet).counts : null;
                    if (source != null) {
                        counts.ensureCapacity(Math.max(counts.size, source.size));
                        for (int index = 0; index < source.size; index++) {
                            // Each index is checked against source.size before keys and values are
                            // read.
                            com.google.common.base.Preconditions.checkElementIndex(index, source.size);
                            Object element = source.keys[index];
                            com.google.common.base.Preconditions.checkElementIndex(index, source.size);
                            builder.addCount(source.values[index], element);
                        }
                    } else {
                        Set keys = countedSet.entries();
                        builder.counts.ensureCapacity(Math.max(builder.counts.size, keys.size()));
                        for (CountEntry entry : (Iterable<CountEntry>) countedSet.entries()) {
                            builder.addCount(entry.getCount(), entry.element);
                        }
                    }
                } else {
                    for (Object item : collection) {
                        builder.add(item);
                    }
                }
                Objects.requireNonNull(builder.counts);
                // An empty result returns the shared EMPTY instance instead of a new set.
                if (builder.counts.size == 0) {
                    return ArrayCountedSet.EMPTY;
                }
                // built is set to true before the table is handed to the new ArrayCountedSet.
                builder.built = true;
                return new ArrayCountedSet(builder.counts);
            default:
                ListSource listSource = (ListSource) obj;
                // checkReady runs first; the holder's items are then mapped with ErrorLogger(13)
                // and the mapped list is passed to StringUtils.fromIterable.
                listSource.checkReady();
                return StringUtils.fromIterable(ListTransforms.map(listSource.holder.items, new ErrorLogger(13)));
        }
    }

    /**
     * Resets the component regardless of variant; an object that is not a PlaybackComponent throws
     * ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        ((PlaybackComponent) obj).reset();
    }

    @Override
    public Object create(PlaybackContext context, PlaybackRequest request, int i) {
        // Both branches fail: context is null-checked through getClass(), then ClassCastException
        // is thrown, so create never returns a value.
        switch (this.variant) {
            case 27:
                context.getClass();
                throw new ClassCastException();

            default:
                context.getClass();
                throw new ClassCastException();
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Each variant pads the view by the insets for type mask 519 and returns the same insets
        // unconsumed; the branches differ only in which activity's static field they read.
        switch (this.variant) {
            case 0:
                int i = GlossyActivity.staticMarker;
                Insets insets = windowInsets.getInsets(519);
                // This replaces whatever padding the view had before on every inset pass.
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            case 1:
                int i2 = HalloweenActivity.DEFAULT_STATE;
                Insets insets2 = windowInsets.getInsets(519);
                view.setPadding(insets2.left, insets2.top, insets2.right, insets2.bottom);
                return windowInsets;
            case 2:
                int i3 = MovieUiActivity.staticMarker;
                Insets insets3 = windowInsets.getInsets(519);
                view.setPadding(insets3.left, insets3.top, insets3.right, insets3.bottom);
                return windowInsets;
            case 3:
                int i4 = OneUIActivity.staticMarker;
                Insets insets4 = windowInsets.getInsets(519);
                view.setPadding(insets4.left, insets4.top, insets4.right, insets4.bottom);
                return windowInsets;
            case 4:
                int i5 = PlayBoxActivity.staticMarker;
                Insets insets5 = windowInsets.getInsets(519);
                view.setPadding(insets5.left, insets5.top, insets5.right, insets5.bottom);
                return windowInsets;
            case 5:
                int i6 = RamadanActivity.staticMarker;
                Insets insets6 = windowInsets.getInsets(519);
                view.setPadding(insets6.left, insets6.top, insets6.right, insets6.bottom);
                return windowInsets;
            case 6:
                int i7 = SportsActivity.staticMarker;
                Insets insets7 = windowInsets.getInsets(519);
                view.setPadding(insets7.left, insets7.top, insets7.right, insets7.bottom);
                return windowInsets;
            case 7:
                int i8 = VUIActivity.defaultValue;
                Insets insets8 = windowInsets.getInsets(519);
                view.setPadding(insets8.left, insets8.top, insets8.right, insets8.bottom);
                return windowInsets;
            default:
                int i9 = VibeUIActivity.defaultPage;
                Insets insets9 = windowInsets.getInsets(519);
                view.setPadding(insets9.left, insets9.top, insets9.right, insets9.bottom);
                return windowInsets;
        }
    }

    /**
     * Has no body, so it can be called any number of times.
     */
    @Override
    public void release() {
    }

    /**
     * obj is not kept; only i becomes the variant.
     */
    public MultiCallbackHelper(Object obj, int i) {
        this.variant = i;
    }

    public MultiCallbackHelper(int i) {
        this.variant = i;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked throwable leaves without a throws
        // clause; the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
