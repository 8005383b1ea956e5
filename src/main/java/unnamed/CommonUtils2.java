/*
 * Holds unrelated static helpers: index checks, WAV chunk and seek-table readers, media-type and
 * date-string parsing, color constants and lightness conversions, Compose composition and focus
 * helpers, and Android view geometry. No static method shown writes a static field, so these
 * helpers share only the constant tables declared below. parseExpires splits its input into tokens
 * with skipUntilDelimiter, and isWaveHeader and skipToChunk read chunk headers through l22.a into
 * a caller-supplied oq2 buffer. The class is abstract: subclasses supply findPreviousIndex and
 * findNextIndex, and the zi3 methods a, c, h and i are built only from those two.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.ExtractedText;

import com.welrevio.full.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlinx.serialization.KSerializer;

public abstract class CommonUtils2 implements zi3 {
    public static final wc defaultScope = new wc(3);
    /**
     * Converts XYZ to LMS. The next matrix is its inverse: the first row here times the first
     * column of xyzFromLmsMatrix gives 0.747225 + 0.251959 + 0.000815, which is about 1.0.
     */
    public static final float[][] lmsFromXyzMatrix = {new float[]{0.401288f, 0.650173f, -0.051461f}, new float[]{-0.250268f, 1.204414f, 0.045854f}, new float[]{-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] xyzFromLmsMatrix = {new float[]{1.8620678f, -1.0112547f, 0.14918678f}, new float[]{0.38752654f, 0.62144744f, -0.00897398f}, new float[]{-0.0158415f, -0.03412294f, 1.0499644f}};
    /**
     * XYZ of the white point on a 0 to 100 scale, with Y fixed at 100. labToRgb scales its
     * normalized X, Y and Z by these three values.
     */
    public static final float[] whitePointD65 = {95.047f, 100.0f, 108.883f};
    /**
     * Multiplies linear sRGB into XYZ; the middle row gives Y as 0.2126 R + 0.7152 G + 0.0722 B.
     */
    public static final float[][] xyzFromSrgbMatrix = {new float[]{0.41233894f, 0.35762063f, 0.18051042f}, new float[]{0.2126f, 0.7152f, 0.0722f}, new float[]{0.01932141f, 0.11916382f, 0.9503448f}};
    public static final u70 composableLambda10 = new u70(1976263693, new c80(10), false);
    public static final u70 composableLambda13 = new u70(1032092534, new c80(13), false);
    public static final u70 composableLambda14 = new u70(-2101464881, new c80(14), false);
    public static final u70 composableLambda15 = new u70(2081957781, new c80(15), false);
    public static final u70 composableLambda16 = new u70(745245756, new c80(16), false);
    public static final u70 composableLambda17 = new u70(-2053296519, new c80(17), false);
    public static final u70 composableLambda18 = new u70(1885733883, new c80(18), false);
    public static final u70 composableLambda19 = new u70(1547584341, new c80(19), false);
    public static final u70 composableLambda20 = new u70(1363845630, new c80(20), false);
    public static final u70 composableLambda11 = new u70(-1540581554, new c80(11), false);
    public static final u70 composableLambda12 = new u70(-183505968, new c80(12), false);
    public static final CoroutineSingletons suspendedMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
    /**
     * Each ph4 holds a pair of chromaticity coordinates for the illuminant in the field name.
     */
    public static final ph4 illuminantC = new ph4(0.31006f, 0.31616f);
    public static final ph4 illuminantD50 = new ph4(0.34567f, 0.35850f);
    public static final ph4 illuminantD60 = new ph4(0.32168f, 0.33767f);
    public static final ph4 illuminantD65 = new ph4(0.31271f, 0.32902f);
    public static final float[] whitePointScale = {0.964212f, 1.0f, 0.825188f};
    public static final KSerializer[] emptySerializers = new KSerializer[0];
    public static final Object lockObject = new Object();
    public static final byte[] wavHeaderBytes = {0, 0, 0, 0, 16, 0, -128, 0, 0, -86, 0, 56, -101, 113};
    public static final byte[] wavFormatBytes = {0, 0, 33, 7, -45, 17, -122, 68, -56, -63, -54, 0, 0, 0};

    /**
     * Passes only when 0 <= index < size. An index of -1 or an index equal to size goes to af1.g
     * with the index, the size and the message pieces.
     */
    public static final void checkIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        af1.g(index, size, ") is out of bound of [0, ", "index (");
    }

    /**
     * Reads the first chunk header into an 8-byte scratch buffer and compares its id with two
     * container ids. The following 4-byte form type is then read and must equal one fixed
     * constant. A wrong container id returns false without logging; a wrong form type logs it and
     * returns false.
     */
    public static boolean isWaveHeader(i11 input) {
        oq2 scratch = new oq2(8);
        // Accept RIFF or RF64 containers
        int chunkId = l22.a(input, scratch).a;
        if (chunkId != 1380533830 && chunkId != 1380333108) {
            return false;
        }
        input.n(scratch.a, 0, 4);
        scratch.M(0);
        int formType = scratch.m();
        if (formType == 1463899717) {
            return true;
        }
        ComposeScreens.logError("WavHeaderReader", "Unsupported form type: " + formType);
        return false;
    }

    /**
     * Needs 0 <= fromIndex <= toIndex <= size. A range outside 0..size is reported through af1.i
     * with all three values. A reversed range inside the bounds, such as 5 to 3, is reported
     * through Checks.g.
     */
    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        if (fromIndex >= 0 && toIndex <= size) {
            if (fromIndex <= toIndex) {
                return;
            }
            Checks.g(ts0.u(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
            return;
        }
        af1.i(size, CommonUtils.q(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: "));
    }

    /**
     * Calls androidx.compose.ui.graphics.a.b on the modifier, with true as the one boolean
     * argument and 126975 as the last argument.
     */
    public static final x92 clipToBounds(x92 modifier) {
        return androidx.compose.ui.graphics.a.b(modifier, 0.0f, 0.0f, null, true, 126975);
    }

    /**
     * Ordinal 0 returns the larger of the two ratios and ordinal 1 the smaller. Any other ordinal
     * goes to Checks.c() and yields 0.0. For a 200x100 source and a 100x100 target the ratios are
     * 0.5 and 1.0, so ordinal 0 gives 1.0 and ordinal 1 gives 0.5. The ratios use double division,
     * so a zero source side gives Infinity, or NaN when the target side is also zero.
     */
    public static final double computeScale(int srcWidth, int srcHeight, int dstWidth, int dstHeight, uf3 scale) {
        double widthPercent = (double) dstWidth / srcWidth;
        double heightPercent = (double) dstHeight / srcHeight;
        int ordinal = scale.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return Math.min(widthPercent, heightPercent);
            }
            Checks.c();
            return 0.0;
        }
        return Math.max(widthPercent, heightPercent);
    }

    /**
     * Builds a new lh that keeps state.k, n, o and p but holds the new value. Its mh is rebuilt
     * from the a field of state.m, so the copy does not hold the same mh object as the original.
     */
    public static lh copyWithValue(lh state, float value) {
        return new lh(state.k, Float.valueOf(value), new mh(((mh) state.m).a), state.n, state.o, state.p);
    }

    /**
     * Scans from pos up to limit and returns the first index whose class differs from the class
     * being skipped, or limit if there is none. The "token" class holds digits, ASCII letters,
     * ':', control characters other than tab, and chars at or above 127. With invert false the
     * scan stops at the first token char; with invert true it stops at the first char outside that
     * class. For example, ", 12" from 0 with invert false returns 2.
     */
    public static int skipUntilDelimiter(int pos, int limit, String input, boolean invert) {
        int index = pos;
        while (index < limit) {
            char charAt = input.charAt(index);
            if ((charAt < ' ' && charAt != '\t') || charAt >= 127 || (('0' <= charAt && charAt < ':') || (('a' <= charAt && charAt < '{') || (('A' <= charAt && charAt < '[') || charAt == ':')))) {
                if (!invert) {
                    return index;
                }
            } else if (invert) {
                return index;
            }
            index++;
        }
        return limit;
    }

    /**
     * Starts from the application context. If that is not an Application, it unwraps
     * ContextWrapper layers through getBaseContext until it reaches one. A non-wrapper on the way
     * makes it report the context through af1.p and return null. The Application found is passed
     * with entryPoint to FlowUtils.M, whose result is returned. The getClass() call throws on a
     * null context.
     */
    public static final Object findApplicationService(Context context, Class entryPoint) {
        Application application;
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            application = (Application) applicationContext;
        } else {
            Context current = applicationContext;
            do {
                if (!(current instanceof ContextWrapper)) {
                    af1.p(applicationContext, "Could not find an Application in the given context: ");
                    return null;
                }
                current = ((ContextWrapper) current).getBaseContext();
            } while (!(current instanceof Application));
            application = (Application) current;
        }
        return FlowUtils.M(entryPoint, application);
    }

    /**
     * Reads the type and subtype from the start of the string with o82.d, then matches o82.e
     * repeatedly from the end of the last match to read parameters. Names and values are stored in
     * one flat list in alternating order. The type is lowercased with Locale.US. A string with no
     * type/subtype, or any text that does not match the parameter pattern, is reported through
     * Checks.l or af1.m and gives null.
     */
    public static o82 parseMimeType(String mediaType) {
        String value;
        mediaType.getClass();
        Matcher matcher = o82.d.matcher(mediaType);
        if (!matcher.lookingAt()) {
            Checks.l(CommonUtils.concatWithChar('\"', "No subtype found for: \"", mediaType));
            return null;
        }
        String typeGroup = matcher.group(1);
        Locale locale = Locale.US;
        String type = typeGroup.toLowerCase(locale);
        String subtype = matcher.group(2);
        subtype.toLowerCase(locale);
        ArrayList parameterNamesAndValues = new ArrayList<>();
        Matcher parameter = o82.e.matcher(mediaType);
        int end = matcher.end();
        while (end < mediaType.length()) {
            parameter.region(end, mediaType.length());
            if (!parameter.lookingAt()) {
                af1.m("Parameter is not formatted correctly: \"", mediaType.substring(end), "\" for: \"", mediaType, 34);
                return null;
            }
            String name = parameter.group(1);
            // A match without a name moves past the matched text and adds nothing.
            if (name != null) {
                String token = parameter.group(2);
                if (token == null) {
                    value = parameter.group(3);
                } else if (av3.F(token, "'", false) && av3.y(token, "'", false) && token.length() > 2) {
                    value = token.substring(1, token.length() - 1);
                } else {
                    value = token;
                }
                parameterNamesAndValues.add(name);
                parameterNamesAndValues.add(value);
                end = parameter.end();
            } else {
                end = parameter.end();
            }
        }
        return new o82(mediaType, type, (String[]) parameterNamesAndValues.toArray(new String[0]));
    }

    /**
     * Climbs from coordinates.v.v: while the m of the current node's s() is non-null, it moves to
     * that m. At the first node where it is null, it returns B0() on that node's G.d.
     */
    public static final d42 findRootLayoutNode(d42 coordinates) {
        eu1 node = coordinates.v.v;
        while (true) {
            eu1 parent = node.s();
            if ((parent != null ? parent.m : null) == null) {
                return ((gh2) node.G.d).B0();
            }
            eu1 nextParent = node.s();
            node = nextParent.m;
        }
    }

    /**
     * Turns a lightness into a gray ARGB color, using equal normalized X, Y and Z apart from their
     * thresholds. Below 1 it returns opaque black (0xFF000000) and above 99 opaque white (-1).
     * Otherwise fy = (L + 16) / 116; for example L = 50 gives fy of about 0.5690 and a cube of
     * about 0.1842. Each component uses the cube above its threshold and the linear form (116 fy -
     * 16) / 903.2963 below it. The results are scaled by the white point and passed to q50.a.
     */
    public static int labToRgb(float lstar) {
        if (lstar < 1.0f) {
            return -16777216;
        }
        if (lstar > 99.0f) {
            return -1;
        }
        float fy = (lstar + 16.0f) / 116.0f;
        float yNormalized = lstar > 8.0f ? fy * fy * fy : lstar / 903.2963f;
        float cube = fy * fy * fy;
        float xNormalized = cube > 0.008856452f ? cube : ((fy * 116.0f) - 16.0f) / 903.2963f;
        float zNormalized = fy * fy * fy;
        if (zNormalized <= 0.008856452f) {
            zNormalized = ((fy * 116.0f) - 16.0f) / 903.2963f;
        }
        float[] whitePoint = whitePointD65;
        return q50.a(xNormalized * whitePoint[0], yNormalized * whitePoint[1], zNormalized * whitePoint[2]);
    }

    /**
     * An index is visible when it lies between g() and the a of the hx1 that r40.S0 picks from
     * i().j, inclusive. When that hx1 is null the upper bound is 0, so only index 0 can pass, and
     * only when g() is 0.
     */
    public static final boolean isIndexVisible(yw1 listState, int index) {
        int firstVisible = listState.a.g();
        hx1 lastItem = (hx1) r40.S0(listState.a.i().j);
        return index <= (lastItem != null ? lastItem.a : 0) && firstVisible <= index;
    }

    /**
     * Maps a 0 to 255 channel to linear light on a 0 to 100 scale. At or below 0.04045 it divides
     * by 12.92; above that it applies the 2.4 power curve. 255 gives 100, 0 gives 0, and 128 gives
     * (0.55696 / 1.055)^2.4 * 100, about 21.6.
     */
    public static float rgbToLuminance(int component) {
        float normalized = component / 255.0f;
        return (normalized <= 0.04045f ? normalized / 12.92f : (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4000000953674316)) * 100.0f;
    }

    /**
     * Splits input[0, limit) into tokens with skipUntilDelimiter and tests each token against the
     * rd0 patterns in a fixed order: time, day of month, month, year. Each field takes the first
     * token that matches its pattern, and later matches for a field already set are ignored. A
     * missing field or a value out of range goes to Checks.g and returns 0. Otherwise the fields
     * are placed in a non-lenient GregorianCalendar and its millis are returned.
     */
    public static long parseExpires(int limit, String input) {
        int pos = skipUntilDelimiter(0, limit, input, false);
        Matcher matcher = rd0.m.matcher(input);
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        int end;
        for (; pos < limit; pos = skipUntilDelimiter(end, limit, input, false)) {
            end = skipUntilDelimiter(pos + 1, limit, input, true);
            matcher.region(pos, end);
            Pattern monthPattern = rd0.k;
            if (hour == -1 && matcher.usePattern(rd0.m).matches()) {
                hour = Integer.parseInt(matcher.group(1));
                minute = Integer.parseInt(matcher.group(2));
                second = Integer.parseInt(matcher.group(3));
            } else if (dayOfMonth == -1 && matcher.usePattern(rd0.l).matches()) {
                dayOfMonth = Integer.parseInt(matcher.group(1));
            } else if (month == -1 && matcher.usePattern(monthPattern).matches()) {
                String monthName = matcher.group(1).toLowerCase(Locale.US);
                // Month number from the name's position in the month pattern
                month = tu3.P(monthPattern.pattern(), monthName, 0, false, 6) / 4;
            } else if (year == -1 && matcher.usePattern(rd0.j).matches()) {
                year = Integer.parseInt(matcher.group(1));
            }
            // Steps past the delimiter that ended this token, so the next skip starts one char
            // after the token.
            end++;
        }
        // Two-digit years are widened: 70 to 99 become 1970 to 1999, and 0 to 69 become 2000 to
        // 2069, so 94 becomes 1994 and 25 becomes 2025.
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        if (year < 1601 || month == -1 || dayOfMonth < 1 || dayOfMonth >= 32 || hour < 0 || hour >= 24
                || minute < 0 || minute >= 60 || second < 0 || second >= 60) {
            Checks.g("Failed requirement.");
            return 0L;
        }
        Calendar calendar = new GregorianCalendar(ic4.e);
        calendar.setLenient(false);
        calendar.set(Calendar.YEAR, year);
        // Calendar.MONTH counts from zero, while month here counts from one.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Skips one byte, reads the block length with C(), and records where the block ends. It then
     * reads up to length / 18 pairs of t() values: a sample number and an offset, each followed by
     * a 2-byte skip. For example, a length of 54 gives 3 points.
     */
    public static tz2 readSeekTable(oq2 data) {
        data.N(1);
        int length = data.C();
        long endPosition = (long) data.b + length;
        // Each seek point takes 18 bytes
        int pointCount = length / 18;
        long[] sampleNumbers = new long[pointCount];
        long[] offsets = new long[pointCount];
        for (int index = 0; index < pointCount; index++) {
            long sampleNumber = data.t();
            if (sampleNumber == -1L) {
                // Placeholder point: the table ends here
                sampleNumbers = Arrays.copyOf(sampleNumbers, index);
                offsets = Arrays.copyOf(offsets, index);
                break;
            }
            sampleNumbers[index] = sampleNumber;
            offsets[index] = data.t();
            data.N(2);
        }
        // Moves to the recorded block end whatever was read. This also skips points left after a
        // placeholder and any remainder when the length is not a multiple of 18; a length of 40
        // leaves 4 bytes for this skip.
        data.N((int) (endPosition - data.b));
        return new tz2(sampleNumbers, offsets);
    }

    /**
     * Must run between composer.P(206, ...) and the closing composer.q(false), which brackets the
     * group that stores the holder. A holder remembered by an earlier composition is reused.
     * Otherwise a new b90 is built from the composer's state and stored with c0. Each call
     * refreshes the context's f value with the current composer.m() locals, so it follows changes
     * in the locals.
     */
    public static final b90 rememberCompositionContext(d90 composer) {
        composer.P(206, zi0.m);
        // When inserting, sets flag bit 0x8000000 on the parent group. Groups take 5 ints each
        // with flags at index 1, so a group at address 3 keeps its flags at groups[16]. If ab2.g
        // is false for that address, the writer also updates through writer.L.
        if (composer.O) {
            ro3 writer = composer.H;
            int parent = writer.v;
            int address = writer.p(parent);
            int[] groups = writer.b;
            int flagsIndex = address * 5 + 1;
            int flags = groups[flagsIndex];
            if ((flags & 0x8000000) == 0) {
                groups[flagsIndex] = flags | 0x8000000;
                if (!ab2.g(address, groups)) {
                    writer.L(writer.y(parent, writer.b));
                }
            }
        }
        Object remembered = composer.B();
        a90 holder;
        if (remembered instanceof a90) {
            holder = (a90) remembered;
        } else {
            holder = null;
        }
        if (holder == null) {
            holder = new a90(new b90(composer, composer.P, composer.p, composer.B, composer.g.z));
            composer.c0(holder);
        }
        b90 context = holder.k;
        gs2 locals = composer.m();
        context.f.setValue(locals);
        composer.q(false);
        return context;
    }

    /**
     * First walks from the focus node's parent chain upward, through layout ancestors, looking for
     * the nearest z71 with bit 0x400. When it finds none, or the one found has a different u0()
     * than focusNode, it searches the focus node's beyond-bounds layout. Otherwise it returns
     * null. It needs an attached node and reports through Checks.m otherwise.
     */
    public static final Object searchBeyondBounds(z71 focusNode, int direction, ma1 block) {
        w92 node = focusNode.k;
        boolean attached = node.w;
        Object result = null;
        if (attached) {
            w92 current = node.o;
            eu1 layoutNode = ob.j0(focusNode);
            w92 found;
            // Find the nearest focus-target ancestor
            search: while (true) {
                if (layoutNode == null) {
                    found = null;
                    break;
                }
                // A layout node's chain is scanned only when the n mask of its G.f node has bit
                // 0x400; otherwise the walk moves straight to the parent layout node.
                if ((((w92) layoutNode.G.f).n & 0x400) != 0) {
                    for (; current != null; current = current.o) {
                        if ((current.m & 0x400) != 0) {
                            found = current;
                            wc2 stack = null;
                            while (found != null) {
                                if (found instanceof z71) {
                                    break search;
                                }
                                // A wn0 is expanded into its flagged children. A single child is
                                // followed directly; two or more are pushed on a stack, lazily
                                // created with room for 16, and popped one by one with ob.s.
                                if ((found.m & 0x400) != 0 && found instanceof wn0) {
                                    w92 child = ((wn0) found).y;
                                    int count = 0;
                                    for (; child != null; child = child.p) {
                                        if ((child.m & 0x400) != 0) {
                                            if (++count == 1) {
                                                found = child;
                                            } else {
                                                if (stack == null) {
                                                    stack = new wc2(new w92[16]);
                                                }
                                                if (found != null) {
                                                    stack.b(found);
                                                    found = null;
                                                }
                                                stack.b(child);
                                            }
                                        }
                                    }
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                found = ob.s(stack);
                            }
                        }
                    }
                }
                layoutNode = layoutNode.s();
                if (layoutNode != null) {
                    p90 nodes = layoutNode.G;
                    if (nodes != null) {
                        current = (tz3) nodes.e;
                        continue;
                    }
                }
                current = null;
            }
            z71 ancestor = (z71) found;
            if (ancestor == null || !wo1.m(ancestor.u0(), focusNode.u0())) {
                zv1 beyondBounds = focusNode.u0();
                if (beyondBounds != null) {
                    // Map the focus direction to the beyond-bounds layout direction
                    int layoutDirection;
                    if (direction == 5) {
                        layoutDirection = 5;
                    } else if (direction == 6) {
                        layoutDirection = 6;
                    } else if (direction == 3) {
                        layoutDirection = 3;
                    } else if (direction == 4) {
                        layoutDirection = 4;
                    } else if (direction == 1) {
                        layoutDirection = 2;
                    } else if (direction == 2) {
                        layoutDirection = 1;
                    } else {
                        Checks.m("Unsupported direction for beyond bounds layout");
                        return null;
                    }
                    yu beyondBoundsInfo = beyondBounds.l;
                    aw1 state = beyondBounds.k;
                    // Grows an interval one item at a time from start: [start, start], then
                    // [start, start + 1], and so on, or toward lower indexes when
                    // i(layoutDirection) is false. Each new interval replaces the old one in
                    // beyondBoundsInfo.a and is followed by state.e(). The loop stops once block
                    // returns non-null or c() refuses the current interval. The last interval is
                    // removed before returning.
                    if (state.b() > 0 && state.d()) {
                        int start;
                        if (beyondBounds.i(layoutDirection)) {
                            start = state.c();
                        } else {
                            start = state.f();
                        }
                        t73 intervalRef = new t73();
                        wc2 intervals = beyondBoundsInfo.a;
                        wv1 interval = new wv1(start, start);
                        intervals.b(interval);
                        intervalRef.k = interval;
                        for (; result == null && beyondBounds.c((wv1) intervalRef.k, layoutDirection); result = block.invoke(new yv1(beyondBounds, intervalRef, layoutDirection))) {
                            wv1 last = (wv1) intervalRef.k;
                            int intervalStart = last.a;
                            int intervalEnd = last.b;
                            if (beyondBounds.i(layoutDirection)) {
                                intervalEnd++;
                            } else {
                                intervalStart--;
                            }
                            wv1 next = new wv1(intervalStart, intervalEnd);
                            intervals.b(next);
                            intervals.n((wv1) intervalRef.k);
                            intervalRef.k = next;
                            state.e();
                        }
                        intervals.n((wv1) intervalRef.k);
                        state.e();
                        return result;
                    }
                    // With no items, or when state.d() is false, block runs once with zv1.o.
                    return block.invoke(zv1.o);
                }
            }
            return null;
        }
        Checks.m("visitAncestors called on an unattached node");
        return null;
    }

    /**
     * Anonymous classes have an empty simple name, so the full name is used for them. The identity
     * hash is printed as hex padded to at least 7 digits; a hash of 255 gives "Name@00000ff".
     */
    public static final String toDebugString(Object value) {
        return (value.getClass().isAnonymousClass() ? value.getClass().getName() : value.getClass().getSimpleName()) + "@"
                + String.format("%07x", Arrays.copyOf(new Object[]{Integer.valueOf(System.identityHashCode(value))}, 1));
    }

    /**
     * Reads chunk headers until one has the wanted id, and logs and skips each other chunk. The
     * skip is 8 bytes plus the chunk size, plus one more byte for an odd size: a size of 5 skips
     * 14 bytes. A skip above Integer.MAX_VALUE cannot be passed to input.h and throws qq2 instead.
     */
    public static l22 skipToChunk(int chunkId, i11 input, oq2 scratch) throws qq2 {
        l22 header = l22.a(input, scratch);
        int id;
        while (true) {
            id = header.a;
            if (id == chunkId) {
                return header;
            }
            gh.D("Ignoring unknown WAV chunk: ", "WavHeaderReader", id);
            long size = header.b;
            long bytesToSkip = 8L + size;
            // Chunks are padded to an even size
            if (size % 2L != 0L) {
                bytesToSkip = 9L + size;
            }
            if (bytesToSkip > 2147483647L) {
                break;
            }
            input.h((int) bytesToSkip);
            header = l22.a(input, scratch);
        }
        throw qq2.c("Chunk is too large (~2GB+) to skip; id: " + id);
    }

    /**
     * Reports the whole text as one extract. partialStartOffset of -1 marks that the full text is
     * sent, not a partial change. Selection bounds are unpacked from the long value.b through
     * v24.e and v24.d. flags is 1, which is ExtractedText.FLAG_SINGLE_LINE, only when the text has
     * no newline.
     */
    public static final ExtractedText toExtractedText(a24 value) {
        ExtractedText text = new ExtractedText();
        String content = value.a.k;
        text.text = content;
        text.startOffset = 0;
        text.partialEndOffset = content.length();
        text.partialStartOffset = -1;
        long selection = value.b;
        text.selectionStart = v24.e(selection);
        text.selectionEnd = v24.d(selection);
        text.flags = !tu3.J(value.a.k, '\n') ? 1 : 0;
        return text;
    }

    /**
     * Gives the luminance for a lightness of 50: (50 + 16) / 116 = 0.5690, cubed about 0.1842,
     * times 100 about 18.42.
     */
    public static float midGrayLuminance() {
        return (float) Math.pow(0.5689655172413793, 3.0) * 100.0F;
    }

    /**
     * When bit 2 of mask is set, velocity is ignored and 0 is used, so the caller's value counts
     * only when that bit is clear. The value starts at 0, both long fields start at
     * Long.MIN_VALUE, and the boolean is false.
     */
    public static lh createAnimationState(float velocity, int mask) {
        float initialVelocity = (mask & 2) != 0 ? 0.0F : velocity;
        return new lh(wc4.a, Float.valueOf(0.0F), new mh(initialVelocity), Long.MIN_VALUE, Long.MIN_VALUE, false);
    }

    /**
     * Wraps an android.graphics.Canvas built on the bitmap returned by ComposeScreens.K(image).
     */
    public static final w9 createCanvas(zc image) {
        Canvas emptyCanvas = x9.a;
        w9 canvas = new w9();
        canvas.a = new Canvas(ComposeScreens.K(image));
        return canvas;
    }

    /**
     * The first float's raw bits fill the upper 32 bits and the second float's the lower 32. The
     * mask stops a negative second float from sign-extending over the first. For example, 1.0f and
     * -1.0f pack to 0x3F800000BF800000.
     */
    public static final long packFloats(float first, float second) {
        long high = Float.floatToRawIntBits(first);
        return Float.floatToRawIntBits(second) & 0xffffffffL | high << 32;
    }

    /**
     * When (changed & 3) == 2 and composer.z() allows it, the body is skipped. Otherwise it reads
     * the parent registry from ef3.a. It remembers a saveable sx1 through yd2.u, with a factory
     * rebuilt only when the registry changes. It then provides that holder under ef3.a around
     * content. The restart scope is given a v8 with the same content and changed flags.
     */
    public static final void ProvideLazySaveableStateHolder(u70 content, d90 composer, int changed) {
        composer.T(674185128);
        if ((changed & 3) == 2 && composer.z()) {
            composer.M();
        } else {
            ot3 registryLocal = ef3.a;
            cf3 parentRegistry = (cf3) composer.k(registryLocal);
            Object[] inputs = {parentRegistry};
            tf saveFunction = tf.J;
            rx1 restoreFunction = new rx1(parentRegistry, 1);
            tz2 defaultSaver = qf3.a;
            tz2 saver = new tz2(saveFunction, restoreFunction);
            boolean registryChanged = composer.h(parentRegistry);
            Object cached = composer.I();
            if (registryChanged || cached == w80.a) {
                cached = new m(18, parentRegistry);
                composer.b0(cached);
            }
            sx1 holder = (sx1) yd2.u(inputs, saver, (la1) cached, composer, 0, 4);
            m52.b(registryLocal.a(holder), u52.H(1863926504, new rb(holder, 14, content), composer), composer, 56);
        }
        a63 scope = composer.s();
        if (scope != null) {
            scope.d = new v8(content, changed, 4);
        }
    }

    /**
     * Compares each ancestor of other with the parent of view, not with view itself. A view with
     * no parent always gives false, since the loop never tests null.
     */
    public static final boolean isInParentHierarchy(View view, View other) {
        for (ViewParent parent = other.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == view.getParent()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the config map in node.i().k has no entry for the key ek3.i.
     */
    public static final boolean hasNoKey(zj3 node) {
        return !node.i().k.containsKey(ek3.i);
    }

    /**
     * Shifts the focused node's bounds by the view's screen position minus the root's screen
     * position, so the Rect is relative to rootView. With the view at (100, 200), the root at (0,
     * 50) and bounds left 10 and top 20, the Rect starts at (110, 170). The float bounds are
     * truncated by the int casts. It returns null when no node is focused or it has no bounds.
     */
    public static final Rect getFocusedRect(n71 focusOwner, View view, View rootView) {
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int[] rootLocation = new int[2];
        rootView.getLocationOnScreen(rootLocation);
        z71 focused = fn.C(((androidx.compose.ui.focus.b) focusOwner).f);
        l73 bounds;
        if (focused != null) {
            bounds = fn.D(focused);
        } else {
            bounds = null;
        }
        if (bounds == null) {
            return null;
        }
        int viewX = viewLocation[0];
        int rootX = rootLocation[0];
        int viewY = viewLocation[1];
        int rootY = rootLocation[1];
        return new Rect((int) bounds.a + viewX - rootX, (int) bounds.b + viewY - rootY,
                (int) bounds.c + viewX - rootX, (int) bounds.d + viewY - rootY);
    }

    /**
     * Gets the interop view from the t owner of the node's layout node. A missing owner or a null
     * view goes to Checks.m and yields null.
     */
    public static final View requireInteropView(w92 node) {
        rf owner = ob.j0(node.k).t;
        View interopView;
        if (owner != null) {
            interopView = owner.getInteropView();
        } else {
            interopView = null;
        }
        if (interopView != null) {
            return interopView;
        }
        Checks.m("Could not fetch interop view");
        return null;
    }

    /**
     * Compares the C direction field of node.c with st1.Rtl.
     */
    public static final boolean isRtl(zj3 node) {
        return node.c.C == st1.Rtl;
    }

    /**
     * Maps the local origin through G.c's I(0L) and rounds it to whole pixels, so (10.4, 20.6)
     * becomes (10, 21). The view is laid out there at its measured size, so it must be measured
     * first.
     */
    public static final void layoutAccordingTo(gf4 view, eu1 layoutNode) {
        long position = ((hn1) layoutNode.G.c).I(0L);
        int x = Math.round(aj2.d(position));
        int y = Math.round(aj2.e(position));
        view.layout(x, y, view.getMeasuredWidth() + x, view.getMeasuredHeight() + y);
    }

    @Override
    public int a(int offset) {
        return findNextIndex(offset);
    }

    @Override
    public int c(int offset) {
        return findPreviousIndex(offset);
    }

    /**
     * Returns the previous index only when that index has a previous index of its own. If
     * findPreviousIndex gives 0 for offset 3 and -1 for 0, the result is -1.
     */
    @Override
    public int h(int offset) {
        int previous = findPreviousIndex(offset);
        if (previous == -1) {
            return -1;
        }
        if (findPreviousIndex(previous) == -1) {
            return -1;
        }
        return previous;
    }

    /**
     * Mirror of h: returns the next index only when findNextIndex also finds an index after it,
     * and -1 otherwise.
     */
    @Override
    public int i(int offset) {
        int next = findNextIndex(offset);
        if (next == -1) {
            return -1;
        }
        if (findNextIndex(next) == -1) {
            return -1;
        }
        return next;
    }

    /**
     * Must return -1 when there is no earlier index; h relies on this.
     */
    public abstract int findPreviousIndex(int offset);

    public abstract int findNextIndex(int offset);
}
