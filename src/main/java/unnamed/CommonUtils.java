/*
 * Static, stateless helpers used across the app: a Compose layout weight, view-model creation, a
 * playback polling interval, and URL and user-agent choice from a SourceConfig. Others fill an
 * Android Path from a Compose rectangle, do hash and flag arithmetic, build strings, release
 * resources and name work states. Several methods are aliases that delegate to another helper
 * under a second name, such as putColumnAndNewSet to putAndCreateSet and the builder names to
 * buildStringBuilder. isTerminalState and getStateName use the same state numbers: 3, 4 and 6 are
 * SUCCEEDED, FAILED and CANCELLED.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.text.style.TextForegroundStyle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.media3.exoplayer.Renderer;

import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.welrevio.core.model.SourceConfig;

import kotlin.reflect.KClass;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

public abstract class CommonUtils {
    public static final WeightModifier createWeightModifier(float weight) {
        // Zero, negative and NaN weights all fail this test, since NaN is never greater than zero.
        if (!(weight > 0.0d)) {
            throw new IllegalArgumentException(("invalid weight " + weight + "; must be greater than zero").toString());
        }
        // Only positive infinity can pass this test for a float; it is clamped so the element
        // always gets a finite weight, always with fill set to true.
        if (weight > Float.MAX_VALUE) {
            weight = Float.MAX_VALUE;
        }
        return new WeightModifier(new LayoutWeightElement(weight, true));
    }

    public static final ViewModel invokeWithKey(ViewModelProvider.Factory store, KClass key, CreationExtras options) {
        // The KClass is turned into the factory's key by Closeables.keyFor before create is called
        // with the extras.
        return store.create(Closeables.keyFor(key), options);
    }

    public static final long getPollIntervalMicros(Renderer termUi) {
        // Returns 10,000 unless the renderer is in state 1 (Renderer.STATE_ENABLED) and is ready
        // or ended, in which case the interval is 1,000,000, a hundred times longer. A started
        // renderer (state 2) always gets the short interval.
        if (termUi.getState() != 1 || (!termUi.isReady() && !termUi.isEnded())) {
            return 10000L;
        }
        return 1000000L;
    }

    public static final TextForegroundStyle mergeDimensions(TextForegroundStyle first, TextForegroundStyle second) {
        return first.merge(second);
    }

    public static final List getNonBlankTrimmedList(SourceConfig token) {
        // The playlist URL goes ahead of the backup URLs; each is trimmed, then blank ones are
        // dropped in order, so " a " with backups "" and "b " gives ["a", "b"].
        List combined = ListUtils.plus(ComposeScreens.listOf(token.getPlaylistUrl()), token.getBackupUrls());
        ArrayList trimmed = new ArrayList(ComposeScreens.collectionSizeOrDefault(combined, 10));
        Iterator iterator = combined.iterator();
        while (iterator.hasNext()) {
            trimmed.add(StringUtils.trim((String) iterator.next()).toString());
        }
        ArrayList nonBlank = new ArrayList();
        for (Object item : trimmed) {
            if (!StringUtils.isBlank((String) item)) {
                nonBlank.add(item);
            }
        }
        return ListUtils.toList(nonBlank);
    }

    public static final HashCode digestBytes(HashFunction source, byte[] data, int length) {
        // Hashes the first length bytes of data, starting at offset 0.
        return source.hashBytes(data, 0, length);
    }

    public static final String extractValue(SourceConfig token) {
        ResultType type = token.getUserAgentPreset();
        String customValue = token.getCustomUserAgent();
        int ordinal = type.ordinal();
        // Every preset ordinal except 1 returns that preset's label. For ordinal 1 the custom
        // agent is trimmed and returned, or null if it is missing or blank: "  X  " gives "X" and
        // "   " gives null.
        if (ordinal == 0 || ordinal != 1) {
            return type.label;
        }
        if (customValue == null || StringUtils.isBlank(customValue = StringUtils.trim(customValue).toString())) {
            return null;
        }
        return customValue;
    }

    public static final boolean isTerminalState(int state) {
        // These are the states getStateName calls SUCCEEDED, FAILED and CANCELLED.
        return state == 3 || state == 4 || state == 6;
    }

    public static final void setRectPath(androidx.compose.ui.graphics.Path drawable, Rect rectBounds) {
        // The Compose Path must be an AndroidPath, or this cast throws ClassCastException; the
        // rectangle goes into its underlying android.graphics.Path.
        AndroidPath pathHolder = (AndroidPath) drawable;
        float left = rectBounds.getLeft();
        float bottom = rectBounds.getBottom();
        float right = rectBounds.getRight();
        float top = rectBounds.getTop();
        // A NaN edge is reported through CoroutineErrors.illegalArgument, and the path is left
        // unchanged.
        if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
            CoroutineErrors.illegalArgument("Invalid rectangle, make sure no value is NaN");
            return;
        }
        // AndroidPath keeps its own RectF private, so a new one is used.
        RectF rectF = new RectF();
        rectF.set(left, top, right, bottom);
        Path path = pathHolder.getInternalPath();
        RectF bounds = rectF;
        // Index 0 adds the rectangle counter-clockwise and 1 adds it clockwise; any other value
        // goes to CoroutineErrors.noWhenBranchMatched and adds nothing.
        int directionIndex = Delay.ordinalOf(1);
        if (directionIndex != 0) {
            if (directionIndex == 1) {
                path.addRect(bounds, Path.Direction.CW);
                return;
            } else {
                CoroutineErrors.noWhenBranchMatched();
                return;
            }
        }
        path.addRect(bounds, Path.Direction.CCW);
    }

    public static final void setRoundRectPath(androidx.compose.ui.graphics.Path drawable, RoundRect rectBounds) {
        AndroidPath pathHolder = (AndroidPath) drawable;
        RectF rectF = new RectF();
        // Each corner radius is a packed long that CornerRadiusUtil unpacks into x and y below;
        // unlike setRectPath, there is no NaN check here.
        long topLeft = CornerRadiusUtil.topLeft(rectBounds);
        long bottomLeft = CornerRadiusUtil.bottomLeft(rectBounds);
        long bottomRight = CornerRadiusUtil.bottomRight(rectBounds);
        long topRight = CornerRadiusUtil.topRight(rectBounds);
        rectF.set(rectBounds.getLeft(), rectBounds.getTop(), rectBounds.getRight(), rectBounds.getBottom());
        // Corner radii as x/y pairs, clockwise from the top-left corner
        float[] radii = new float[8];
        radii[0] = CornerRadiusUtil.getX(topLeft);
        radii[1] = CornerRadiusUtil.getY(topLeft);
        radii[2] = CornerRadiusUtil.getX(topRight);
        radii[3] = CornerRadiusUtil.getY(topRight);
        radii[4] = CornerRadiusUtil.getX(bottomRight);
        radii[5] = CornerRadiusUtil.getY(bottomRight);
        radii[6] = CornerRadiusUtil.getX(bottomLeft);
        radii[7] = CornerRadiusUtil.getY(bottomLeft);
        Path path = pathHolder.getInternalPath();
        RectF bounds = rectF;
        float[] radiiArray = radii;
        // Same direction mapping as setRectPath: 0 is counter-clockwise, 1 is clockwise, and
        // anything else goes to noWhenBranchMatched.
        int directionIndex = Delay.ordinalOf(1);
        if (directionIndex != 0) {
            if (directionIndex == 1) {
                path.addRoundRect(bounds, radiiArray, Path.Direction.CW);
                return;
            } else {
                CoroutineErrors.noWhenBranchMatched();
                return;
            }
        }
        path.addRoundRect(bounds, radiiArray, Path.Direction.CCW);
    }

    public static final int combineFlags(int first, int second, int third, int position) {
        // Bit 128 is always set: 1, 2, 4 with position 0 gives 135, and a position that already
        // holds 128 is unchanged by it.
        return first | second | third | 128 | position;
    }

    public static final boolean matchesMode(int position, boolean presentFlag) {
        // Only the low three bits count. Position 11 gives mode 3 and matches only when
        // presentFlag is true, while 12 gives mode 4 and always matches.
        int mode = position & 7;
        return mode == 4 || (presentFlag && mode == 3);
    }

    public static final int hashListWithSeed(int seed, int position, List list) {
        // Int arithmetic wraps on overflow, and position 0 always gives 0; a list hash of 10, seed
        // 5 and position 31 gives 465.
        return (list.hashCode() + seed) * position;
    }

    public static final int hashStringWithSeed(String str, int seed, int position) {
        // Same formula as hashListWithSeed, using the string's hash.
        return (str.hashCode() + seed) * position;
    }

    public static final String concatWithChar(char c, String prefix, String suffix) {
        // The char comes last even though it is the first parameter: 'x', "ab", "cd" gives
        // "abcdx".
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(suffix);
        sb.append(c);
        return sb.toString();
    }

    public static final String appendLongAndString(long value, String str, StringBuilder sb) {
        // Appends to the caller's builder and returns its whole contents, so any earlier text in
        // sb is part of the result.
        sb.append(value);
        sb.append(str);
        return sb.toString();
    }

    public static final String concatWithObjects(String prefix, ToStringValue value, String suffix, ToStringValue value2) {
        StringBuilder sb = new StringBuilder(prefix);
        // The values go through StringBuilder.append(Object), so a null one becomes "null".
        sb.append(value);
        sb.append(suffix);
        sb.append(value2);
        return sb.toString();
    }

    /** buildIntStringBuilder under EpisodeContext's name for it. */
    public static final StringBuilder startBuilder(int first, int second, String prefix, String middle, String suffix) {
        return buildIntStringBuilder(first, second, prefix, middle, suffix);
    }

    public static final StringBuilder buildIntStringBuilder(int first, int second, String prefix, String middle, String suffix) {
        // Returns the builder rather than a String so callers can keep appending; the text reads
        // prefix, first, middle, second, suffix.
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(middle);
        sb.append(second);
        sb.append(suffix);
        return sb;
    }

    public static final StringBuilder buildLongStringBuilder(String prefix, String suffix, long value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    public static final StringBuilder buildStringBuilder(String first, String second, String third, String fourth, String fifth) {
        // A null first string makes the StringBuilder constructor throw NullPointerException,
        // while null later strings are appended as "null".
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        sb.append(fifth);
        return sb;
    }

    public static final LinkedHashSet putAndCreateSet(LinkedHashMap linkedHashMap, String key, MapValue value) {
        // put replaces any earlier value for the key; the returned set is new, empty and unrelated
        // to the map.
        linkedHashMap.put(key, value);
        return new LinkedHashSet();
    }

    /** putAndCreateSet under the name the database schema check calls. */
    public static final LinkedHashSet putColumnAndNewSet(LinkedHashMap linkedHashMap, String key, MapValue value) {
        return putAndCreateSet(linkedHashMap, key, value);
    }

    /** concatWithObjects under the name the database schema check calls. */
    public static final String concat(String prefix, ToStringValue value, String suffix, ToStringValue value2) {
        return concatWithObjects(prefix, value, suffix, value2);
    }

    public static final void registerCallback(CallbackRegistry callback, CallbackOwner callbackOwner) {
        // The owner receives a WeakCallback that wraps the callback, not the callback itself.
        callbackOwner.register(new WeakCallback(callback));
    }

    public static void closeResource(AutoCloseable resource) throws Exception {
        // Every non-null argument is an AutoCloseable and is closed by this branch; null matches
        // no instanceof test and reaches Assertions.fail().
        if (resource instanceof AutoCloseable) {
            resource.close();
        } else if (resource instanceof ExecutorService) {
            ExecutorShutdown.shutdown((ExecutorService) resource);
        } else if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
        } else if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
        } else if (resource instanceof MediaDrm) {
            ((MediaDrm) resource).release();
        } else if (resource instanceof DrmManagerClient) {
            ((DrmManagerClient) resource).release();
        } else if (resource instanceof ContentProviderClient) {
            ((ContentProviderClient) resource).release();
        } else {
            Assertions.fail();
        }
    }

    public static final void appendWithLong(StringBuilder sb, String prefix, long value, String suffix) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
    }

    public static final void appendFourStrings(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    /** Kotlin's null check of a platform value (Intrinsics.checkNotNull). */
    public static final void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    /** Kotlin's check failure (IllegalStateException) with the message first + value + last. */
    public static final void failFor(String first, Object value, String last) {
        throw new IllegalStateException(first + value + last);
    }

    /** buildStringBuilder under the name RecordingStatus's toString calls. */
    public static final StringBuilder builderOf(String first, String second, String third, String fourth, String fifth) {
        return buildStringBuilder(first, second, third, fourth, fifth);
    }

    /** buildStringBuilder under the name the transfer classes' toString calls. */
    public static final StringBuilder concatStart(String first, String second, String third, String fourth, String fifth) {
        return buildStringBuilder(first, second, third, fourth, fifth);
    }

    /** buildStringBuilder under the name the transfer classes' toString calls. */
    public static final StringBuilder newBuilder(String first, String second, String third, String fourth, String fifth) {
        return buildStringBuilder(first, second, third, fourth, fifth);
    }

    /** appendFourStrings under the name the transfer classes' toString calls. */
    public static final void appendAll(StringBuilder sb, String first, String second, String third, String fourth) {
        appendFourStrings(sb, first, second, third, fourth);
    }

    /** appendFourStrings under the name the transfer classes' toString calls. */
    public static final void appendPair(StringBuilder sb, String first, String second, String third, String fourth) {
        appendFourStrings(sb, first, second, third, fourth);
    }

    /** hashListWithSeed under the name XtreamSeriesInfo.hashCode calls. */
    public static final int combineHash(int seed, int position, List list) {
        return hashListWithSeed(seed, position, list);
    }

    public static final boolean isNotNull(Object obj) {
        return obj != null;
    }

    public static final String getStateName(int state) {
        switch (state) {
            case 1:
                return "ENQUEUED";
            case 2:
                return "RUNNING";
            case 3:
                return "SUCCEEDED";
            case 4:
                return "FAILED";
            case 5:
                return "BLOCKED";
            case 6:
                return "CANCELLED";
            default:
                // Unknown states give the four-letter string "null", not a null reference, so
                // callers always receive a String.
                return "null";
        }
    }

    /** weight(w) in a row or column, as createWeightModifier (A). */
    public static final x92 A(float weight) {
        return new x92(createWeightModifier(weight).real);
    }
}
