// Left out of the build: the parts of PlayerUtils (a class the minifier filled with unrelated statics) that are not the
// player screen, cut verbatim from it: text-layout segment search, TLS version parsing, hex writing, colour-state-list and
// complex-colour inflation, styled attributes, punctuation and alpha helpers, the slot table's group move, Dp spacing, a
// selectable modifier, SQL and parse errors, a packed rectangle, a node
// search by kind mask, trie writing, a text file written to a connection and time-ordered segment lookups. Several read
// library internals that no served package exposes; the rest waits for the screens that call them.
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.SQLException;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Static helpers that each work only on their arguments; no field or state is shared, so they can
 * be called in any order.
 */
abstract class PlayerUtilsLibrary {
    // Binary search over the segments by vertical offset; negative result encodes the insertion point.
    public static final int findSegmentIndexAtOffset(ArrayList arrayList, float f) {
        // Offsets at or before zero clamp to the first segment, and offsets at or past the last
        // segment's end clamp to the last, so the search below only runs inside the covered span.
        if (f <= 0.0f) {
            return 0;
        }
        if (f >= ((ParagraphSegment) ListUtils.last(arrayList)).endOffset) {
            return arrayList.size() - 1;
        }
        int i = 0;
        int size = arrayList.size() - 1;
        while (i <= size) {
            int i2 = (i + size) >>> 1;
            ParagraphSegment segment = (ParagraphSegment) arrayList.get(i2);
            // Each segment covers the half-open span [startOffset, endOffset). Example: with
            // segments [0,10) and [10,25), f = 12 first probes index 0, whose end 10 <= 12 moves
            // the search right; index 1 then contains 12 and is returned.
            int i3 = segment.startOffset > f ? 1 : segment.endOffset <= f ? -1 : 0;
            if (i3 < 0) {
                i = i2 + 1;
            } else {
                if (i3 <= 0) {
                    return i2;
                }
                size = i2 - 1;
            }
        }
        return -(i + 1);
    }

    /**
     * Returns the index of the first newline at or after i, or the text's length when none
     * follows; a start at or past the length returns the length at once.
     */
    public static final int indexOfLineEnd(CharSequence charSequence, int i) {
        int length = charSequence.length();
        while (i < length) {
            if (charSequence.charAt(i) == '\n') {
                return i;
            }
            i++;
        }
        return charSequence.length();
    }

    /**
     * Walks back to the character just after the previous newline. Example: in "ab\ncd" from index
     * 4, charAt(3) is 'c' so i becomes 3, then charAt(2) is the newline and 3 is returned; a start
     * of 0 returns 0.
     */
    public static final int indexOfLineStart(CharSequence charSequence, int i) {
        while (i > 0 && charSequence.charAt(i - 1) != '\n') {
            i--;
        }
        return i;
    }

    /**
     * Starts at the segment that contains the range start, or at the insertion point when none
     * does, and visits segments in list order while their startTime is before the range end;
     * segments with equal start and end times get no callback.
     */
    public static final void forEachSegmentInRange(ArrayList arrayList, long j, Dispatcher2 callback) {
        int index = indexOfStartTime(PackedRange.startOf(j), arrayList);
        if (index < 0) {
            // Turns the encoded miss back into the insertion point, e.g. -3 becomes 2, the first
            // segment starting after the range start.
            index = -(index + 1);
        }
        int length = arrayList.size();
        while (index < length) {
            ParagraphSegment segment = (ParagraphSegment) arrayList.get(index);
            // The list is ordered by time, so the first segment starting at or past the range end
            // ends the walk.
            if (segment.startTime >= PackedRange.endOf(j)) {
                break;
            }
            if (segment.startTime != segment.endTime) {
                callback.invoke(segment);
            }
            index++;
        }
    }

    public static TlsProtocolVersion parseTlsVersion(String str) {
        // getClass on a null string throws NullPointerException before the switch.
        str.getClass();
        return switch (str) {
            case "SSLv3" -> TlsProtocolVersion.SSL_3_0;
            case "TLSv1" -> TlsProtocolVersion.TLS_1_0;
            case "TLSv1.1" -> TlsProtocolVersion.TLS_1_1;
            case "TLSv1.2" -> TlsProtocolVersion.TLS_1_2;
            case "TLSv1.3" -> TlsProtocolVersion.TLS_1_3;
            default -> {
                // Any name but the five accepted ones goes to Failures.illegalArgument with the
                // name in the message; null is yielded only if that call returns.
                Failures.illegalArgument("Unexpected TLS version: ".concat(str));
                yield null;
            }
        };
    }

    /**
     * Writes each byte of j as two output bytes, most significant first, from byte i2 (counted
     * from the top) up to but not including byte i3, starting at bArr[i]. Example: i2 = 0 and i3 =
     * 8 write all eight bytes as sixteen; i2 = 6 and i3 = 8 write only the two lowest as four. An
     * i3 not above i2 writes nothing.
     */
    public static final void writeLongAsHexPairs(long j, byte[] bArr, int i, int i2, int i3) {
        int i4 = 7 - i2;
        int i5 = 8 - i3;
        if (i5 > i4) {
            return;
        }
        while (true) {
            int i6 = (int) ((j >> ((i4 << 3) & 63)) & 255);
            // Each table entry packs the two output bytes, the first in bits 8 to 15 and the
            // second in the low eight bits.
            int hexDigitChar = HexTable.integers[i6];
            int i7 = i + 1;
            bArr[i] = (byte) (hexDigitChar >> 8);
            i += 2;
            bArr[i7] = (byte) hexDigitChar;
            if (i4 == i5) {
                return;
            } else {
                i4--;
            }
        }
    }

    /**
     * Index 1 of the typed array is read only when the element carries an android:tint attribute;
     * otherwise null is returned.
     */
    public static ColorStateList loadColorStateList(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme) {
        if (hasAndroidAttribute(xmlPullParser, "tint")) {
            TypedValue typedValue = new TypedValue();
            typedArray.getValue(1, typedValue);
            int i = typedValue.type;
            // Type 2 is TypedValue.TYPE_ATTRIBUTE, a theme attribute that could not be resolved,
            // which is rejected rather than read as a resource.
            if (i == 2) {
                throw new UnsupportedOperationException("Failed to resolve attribute at index 1: " + typedValue);
            }
            // Types 28 to 31 are TypedValue's colour-integer types, so a literal colour becomes a
            // single-colour list with no inflation.
            if (i >= 28 && i <= 31) {
                return ColorStateList.valueOf(typedValue.data);
            }
            Resources resources = typedArray.getResources();
            int resourceId = typedArray.getResourceId(1, 0);
            ThreadLocal threadLocal = ColorStateListInflater.cache;
            try (XmlResourceParser xml = resources.getXml(resourceId)) {
                AttributeSet asAttributeSet = Xml.asAttributeSet(xml);
                int next;
                // Skips to the first START_TAG (2) or END_DOCUMENT (1) event; reaching the
                // document end first means the resource has no root element.
                while (true) {
                    next = xml.next();
                    if (next == 2 || next == 1) {
                        break;
                    }
                }
                if (next != 2) {
                    throw new XmlPullParserException("No start tag found");
                }
                return ColorStateListInflater.inflate(resources, xml, asAttributeSet, theme);
            } catch (Exception e) {
                Log.e("CSLCompat", "Failed to inflate ColorStateList.", e);
                return null;
            }
        }
        return null;
    }

    /**
     * Reads the attribute named str at index i as a literal colour or an inflated colour resource;
     * an absent attribute, an inflation error or a null result all fall through to the
     * ComplexColor built with no shader or list and colour value 0.
     */
    public static ComplexColor loadComplexColor(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String str, int i) {
        ComplexColor inflate;
        if (hasAndroidAttribute(xmlPullParser, str)) {
            TypedValue typedValue = new TypedValue();
            typedArray.getValue(i, typedValue);
            int i2 = typedValue.type;
            if (i2 >= 28 && i2 <= 31) {
                return new ComplexColor(null, null, typedValue.data);
            }
            Resources resources = typedArray.getResources();
            int resourceId = typedArray.getResourceId(i, 0);
            try {
                inflate = ComplexColor.inflate(resources, resourceId, theme);
            } catch (Exception e) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                inflate = null;
            }
            if (inflate != null) {
                return inflate;
            }
        }
        return new ComplexColor(null, null, 0);
    }

    public static String loadStringAttribute(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i) {
        if (!hasAndroidAttribute(xmlPullParser, str)) {
            return null;
        }
        return typedArray.getString(i);
    }

    /**
     * Looks the attribute up in the Android resource namespace only, so a same-named attribute in
     * another namespace does not count.
     */
    public static boolean hasAndroidAttribute(XmlPullParser xmlPullParser, String str) {
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", str) != null;
    }

    /**
     * The seven accepted values are Character's punctuation categories: connector, dash, start,
     * end, initial quote, final quote and other punctuation.
     */
    public static boolean isPunctuationCodePoint(int i) {
        int type = Character.getType(i);
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
    }

    /**
     * Multiplies the colour's alpha by f. Example: alpha 0.8 with f = 0.5 gives 0.4; NaN or an f
     * of 1 or more returns j unchanged, so alpha is never scaled up.
     */
    public static final long withAlphaScale(long j, float f) {
        return (Float.isNaN(f) || f >= 1.0f) ? j : Colors.withAlpha(j, Colors.alphaOf(j) * f);
    }

    // Moves the group at index i, with its slots and anchors, from one item list into the other.
    public static List moveItemGroup(ItemList itemList, int i, ItemList itemList2, boolean z, boolean z2, boolean z3) {
        // Group i spans records i to i2 - 1 (groupSize records), and its slots run from firstSlot
        // up to firstSlot2, i3 of them.
        int groupSize = itemList.sizeOf(i);
        int i2 = groupSize + i;
        int[] nodes = itemList.nodes;
        int firstSlot = itemList.offsetAt(itemList.slotOf(i), nodes);
        int[] nodes2 = itemList.nodes;
        int firstSlot2 = itemList.offsetAt(itemList.slotOf(i2), nodes2);
        int i3 = firstSlot2 - firstSlot;
        // Records are five ints per group; flag bits of the group's own record decide whether the
        // destination places an anchor for it at the end.
        boolean hasMark = i >= 0 && (itemList.nodes[(itemList.slotOf(i) * 5) + 1] & 201326592) != 0;
        itemList2.reserve(groupSize);
        itemList2.setSizeAt(i3, itemList2.lastIndex);
        // The source's node and offset data are extended to cover the whole group before its
        // records and slots are copied.
        if (itemList.validNodeEnd < i2) {
            itemList.extendNodes(i2);
        }
        if (itemList.validOffsetEnd < firstSlot2) {
            itemList.extendOffsets(firstSlot2, i2);
        }
        int[] iArr = itemList2.nodes;
        int i4 = itemList2.lastIndex;
        int[] sourceNodes = itemList.nodes;
        int i5 = i4 * 5;
        // The group's records land at the destination's lastIndex and its slots at the
        // destination's contentEnd.
        ArrayUtils.copyNodes(i5, i * 5, i2 * 5, sourceNodes, iArr);
        Object[] slots = itemList2.slots;
        int contentEnd = itemList2.contentEnd;
        ArrayUtils.copySlots(contentEnd, firstSlot, firstSlot2, itemList.slots, slots);
        int anchorIndex = itemList2.anchorIndex;
        iArr[i5 + 2] = anchorIndex;
        // i7 is how far each moved index shifts and slotShift how far each moved slot offset
        // shifts. Example: moving group 10 to destination index 3 gives i7 = -7. The first moved
        // record instead takes the destination's anchorIndex in field 2.
        int i7 = i4 - i;
        int i8 = i4 + groupSize;
        int slotShift = contentEnd - itemList2.offsetAt(i4, iArr);
        int i9 = itemList2.firstUnpinned;
        int i10 = itemList2.lookupSeed;
        int length = slots.length;
        for (int i11 = i4; i11 < i8; i11++) {
            if (i11 != i4) {
                int i12 = (i11 * 5) + 2;
                iArr[i12] = iArr[i12] + i7;
            }
            int offsetAt = itemList2.offsetAt(i11, iArr) + slotShift;
            int i13 = i9 < i11 ? 0 : itemList2.validOffsetEnd;
            // Field 4 of each moved record is recomputed from its shifted slot offset, passing
            // validOffsetEnd only while firstUnpinned has not fallen behind the record;
            // firstUnpinned advances past each record it reaches.
            iArr[(i11 * 5) + 4] = ItemList.computeSlotIndex(offsetAt, i13, i10, length);
            if (i11 == i9) {
                i9++;
            }
        }
        itemList2.firstUnpinned = i9;
        ArrayList arrayList2 = itemList.groups;
        // The source ItemNodes positioned in [i, i2) are shifted by i7, inserted at the
        // destination's lastIndex and removed from the source; an empty run leaves moved as the
        // empty list.
        int firstGroup = Tasks.indexOfGroup(i, itemList.groupKeyCount(), arrayList2);
        ArrayList arrayList3 = itemList.groups;
        int indexOfGroup = Tasks.indexOfGroup(i2, itemList.groupKeyCount(), arrayList3);
        List moved;
        if (firstGroup < indexOfGroup) {
            ArrayList arrayList4 = itemList.groups;
            ArrayList arrayList5 = new ArrayList(indexOfGroup - firstGroup);
            moved = arrayList5;
            for (int i14 = firstGroup; i14 < indexOfGroup; i14++) {
                ItemNode node = (ItemNode) arrayList4.get(i14);
                node.position += i7;
                arrayList5.add(node);
            }
            ArrayList arrayList6 = itemList2.groups;
            int insertAt = Tasks.indexOfGroup(itemList2.lastIndex, itemList2.groupKeyCount(), arrayList6);
            itemList2.groups.addAll(insertAt, moved);
            arrayList4.subList(firstGroup, indexOfGroup).clear();
        } else {
            moved = EmptyValues.emptyList;
        }
        // Key-index entries of the moved nodes follow them, but only when both lists keep a key
        // index.
        if (!moved.isEmpty()) {
            HashMap keyIndex = itemList.keyIndex;
            HashMap keyIndex2 = itemList2.keyIndex;
            if (keyIndex != null && keyIndex2 != null) {
                int size = moved.size();
                for (int i15 = 0; i15 < size; i15++) {
                    NodeState nodeState = (NodeState) keyIndex.remove((ItemNode) moved.get(i15));
                    if (nodeState != null) {
                        keyIndex2.put((ItemNode) moved.get(i15), nodeState);
                    }
                }
            }
        }
        int i16 = itemList2.anchorIndex;
        HashMap hashMap = itemList2.keyIndex;
        if (hashMap != null) {
            ItemNode nodeAt = itemList2.nodeAt(anchorIndex);
            if (nodeAt != null) {
                NodeState nodeState2 = (NodeState) hashMap.get(nodeAt);
            }
        }
        // Without z3 the source keeps the group; with z the source is only seeked through, inside
        // pushed scopes when an anchor slot exists; otherwise the range is removed and the offsets
        // before i fixed up.
        int i17 = itemList.anchorSlotOf(i, itemList.nodes);
        boolean tryRemoveRange;
        if (!z3) {
            tryRemoveRange = false;
        } else if (z) {
            boolean z4 = i17 >= 0;
            if (z4) {
                itemList.pushScope();
                itemList.seekTo(i17 - itemList.lastIndex);
                itemList.pushScope();
            }
            itemList.seekTo(i - itemList.lastIndex);
            tryRemoveRange = itemList.hasRemovedAnchors();
            if (z4) {
                itemList.popScope();
                itemList.flushScope();
                itemList.popScope();
                itemList.flushScope();
            }
        } else {
            tryRemoveRange = itemList.tryRemoveRange(i, groupSize);
            itemList.fixupRange(firstSlot, i3, i - 1);
        }
        // A report of removed anchors from either path goes to Dimension2.fail; the throw after it
        // is reached only if that call returns.
        if (tryRemoveRange) {
            Dimension2.fail("Unexpectedly removed anchors");
            throw null;
        }
        itemList2.nodeCount += Tasks.isGroupStart(i4, iArr) ? 1 : Tasks.groupSize(i4, iArr);
        // Only with z2 does the destination advance lastIndex past the group and contentEnd past
        // its slots, so a later move appends after it.
        if (z2) {
            itemList2.lastIndex = i8;
            itemList2.contentEnd = contentEnd + i3;
        }
        if (hasMark) {
            itemList2.placeAnchor(anchorIndex);
        }
        return moved;
    }

    public static final DpSpacing createDpSpacing(float f) {
        int defaultValue = SpacingDefaults.value;
        return new DpSpacing(f);
    }

    /**
     * Without a theme the attributes are read unthemed from the resources; with one, the theme
     * resolves them with no default style attribute or resource.
     */
    public static TypedArray obtainStyledAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] iArr) {
        if (theme == null) {
            return resources.obtainAttributes(attributeSet, iArr);
        }
        return theme.obtainStyledAttributes(attributeSet, iArr, 0, 0);
    }

    public static WeightModifier withSelectableClick(WeightModifier weightModifier, boolean z, Clock2 clock2) {
        return FlowUtils.chain(weightModifier, new androidx.compose.foundation.selection.a(clock2, z));
    }

    /**
     * Example: code 5 and message "busy" give "Error code: 5, message: busy".
     */
    public static final void throwSqlError(int i, String str) {
        throw new SQLException("Error code: " + i + ", message: ".concat(str));
    }

    /**
     * Example: str "a;b", str2 "':'" and i = 1 give "Expected ':' at index 1, but was ';'"; an i
     * outside str throws StringIndexOutOfBoundsException from charAt instead.
     */
    public static final void throwExpectedCharAt(String str, String str2, int i) {
        throw new IllegalArgumentException("Expected " + str2 + " at index " + i + ", but was '" + str.charAt(i) + "'");
    }

    /**
     * j holds the top-left offset and j2 the size. Example: offset (10, 20) with size (30, 40)
     * gives the rectangle (10, 20, 40, 60).
     */
    public static final RectBounds toRect(long j, long j2) {
        float xOf = OffsetValues.xOf(j);
        float yOf = OffsetValues.yOf(j);
        float xOf2 = OffsetValues.xOf(j) + RawFloatPair.widthOf(j2);
        float yOf2 = OffsetValues.yOf(j) + RawFloatPair.heightOf(j2);
        return new RectBounds(xOf, yOf, xOf2, yOf2);
    }

    /**
     * Walks the children below the delegate's node and returns the first whose kinds share a bit
     * with i; the walk is skipped when the first child's aggregateKinds lack those bits, and a
     * child with bit 2 ends it with null, checked before the mask so such a child is never
     * returned.
     */
    public static final WeightModifierView findNodeByMask(NodeDelegate nodeDelegate, int i) {
        WeightModifierView child = ((WeightModifierView) nodeDelegate).node.child;
        if (child != null && (child.aggregateKinds & i) != 0) {
            for (; child != null; child = child.child) {
                int kinds = child.kinds;
                if ((kinds & 2) != 0) {
                    return null;
                }
                if ((kinds & i) != 0) {
                    return child;
                }
            }
            return null;
        }
        return null;
    }

    // Writes a trie of the byte sequences in [i2, i3) starting at depth i; child offsets are negative ints.
    public static void writeTrie(long j, TrieBuffer buffer, int i, ArrayList keys, int i2, int i3, ArrayList values) {
        // Every key in the range must be at least i bytes long, and an empty range fails at the
        // end. Keys sharing a byte at depth i must sit together, as in sorted order, since runs
        // are found by comparing neighbours.
        if (i2 < i3) {
            for (int i4 = i2; i4 < i3; i4++) {
                if (((ByteSeq) keys.get(i4)).size() < i) {
                    Failures.illegalArgument("Failed requirement.");
                    return;
                }
            }
            ByteSeq first = (ByteSeq) keys.get(i2);
            ByteSeq last = (ByteSeq) keys.get(i3 - 1);
            int prefixIndex;
            // A key ending exactly at depth i gives its value as the node's prefix value and is
            // left out of the branches; otherwise the prefix value is -1.
            if (i == first.size()) {
                prefixIndex = ((Number) values.get(i2)).intValue();
                i2++;
                first = (ByteSeq) keys.get(i2);
            } else {
                prefixIndex = -1;
            }
            // When the first and last keys differ at depth i the node branches: a positive count
            // of distinct bytes, the prefix value, the bytes, then one entry per byte.
            if (first.byteAt(i) != last.byteAt(i)) {
                int rangeCount = 1;
                for (int i4 = i2 + 1; i4 < i3; i4++) {
                    if (((ByteSeq) keys.get(i4 - 1)).byteAt(i) != ((ByteSeq) keys.get(i4)).byteAt(i)) {
                        rangeCount++;
                    }
                }
                // childOffset counts ints: the node's place (buffer size / 4 plus base j) plus two
                // header ints, rangeCount bytes and rangeCount entries. Example: keys "a" and "b"
                // at depth 0, j = 0, empty buffer give 2 + 2 * 2 = 6, and the node writes 2, -1,
                // the two bytes, then both values.
                long childOffset = buffer.size / 4L + j + 2L + rangeCount * 2;
                buffer.writeInt(rangeCount);
                buffer.writeInt(prefixIndex);
                for (int i4 = i2; i4 < i3; i4++) {
                    byte b = ((ByteSeq) keys.get(i4)).byteAt(i);
                    if (i4 == i2 || b != ((ByteSeq) keys.get(i4 - 1)).byteAt(i)) {
                        buffer.writeInt(b & 255);
                    }
                }
                TrieBuffer children = new TrieBuffer();
                int rangeEnd;
                for (; i2 < i3; i2 = rangeEnd) {
                    byte b = ((ByteSeq) keys.get(i2)).byteAt(i);
                    int next = rangeEnd = i2 + 1;
                    while (true) {
                        if (rangeEnd >= i3) {
                            rangeEnd = i3;
                            break;
                        }
                        if (b != ((ByteSeq) keys.get(rangeEnd)).byteAt(i)) {
                            break;
                        }
                        rangeEnd++;
                    }
                    // A run of one key ending right after this byte stores its value inline; any
                    // other run stores the negated offset of a child node written at depth i + 1
                    // into children, which follow the whole node.
                    if (next == rangeEnd && i + 1 == ((ByteSeq) keys.get(i2)).size()) {
                        buffer.writeInt(((Number) values.get(i2)).intValue());
                    } else {
                        buffer.writeInt((int) (children.size / 4L + childOffset) * -1);
                        writeTrie(childOffset, children, i + 1, keys, i2, rangeEnd, values);
                    }
                }
                buffer.writeAll(children);
                return;
            }
            // Otherwise all keys share the byte at depth i and the node holds their common prefix:
            // the negated prefix length (so the first int is negative here, positive for a
            // branch), the prefix value, the bytes, then one entry.
            int min = Math.min(first.size(), last.size());
            int prefixLength = 0;
            for (int i4 = i; i4 < min && first.byteAt(i4) == last.byteAt(i4); i4++) {
                prefixLength++;
            }
            // Example: keys "abc" and "abd" at depth 0 with j = 0 give prefix length 2 and
            // childOffset 2 + 2 + 1 = 5, so the node writes -2, -1, 'a', 'b', -5, and a branch on
            // 'c' and 'd' follows at offset 5.
            long childOffset = buffer.size / 4L + j + 2L + prefixLength + 1L;
            buffer.writeInt(-prefixLength);
            buffer.writeInt(prefixIndex);
            int end = i + prefixLength;
            for (; i < end; i++) {
                buffer.writeInt(first.byteAt(i) & 255);
            }
            // A lone key must end where the prefix ends, its value then being the node's only
            // entry; anything else goes to Failures.illegalState.
            if (i2 + 1 == i3) {
                if (end == ((ByteSeq) keys.get(i2)).size()) {
                    buffer.writeInt(((Number) values.get(i2)).intValue());
                    return;
                }
                Failures.illegalState("Check failed.");
                return;
            }
            TrieBuffer children = new TrieBuffer();
            buffer.writeInt((int) (children.size / 4L + childOffset) * -1);
            writeTrie(childOffset, children, end, keys, i2, i3, values);
            buffer.writeAll(children);
            return;
        }
        Failures.illegalArgument("Failed requirement.");
    }

    /**
     * A null connection throws NullPointerException at getClass; otherwise str is prepared,
     * stepped once, and the statement closed on both paths, with the failure handed along when
     * step throws.
     */
    public static final void writeTextFile(String str, DbConnection connection) {
        connection.getClass();
        DbStatement statement = connection.prepare(str);
        try {
            statement.step();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                Closeables.closeFinally(statement, th);
            }
        }
        Closeables.closeFinally(statement, null);
    }

    /**
     * The same half-open binary search as findSegmentIndexAtOffset, over [startTime, endTime) and
     * without clamping, so a time in a gap or outside the list gives -(insertion point + 1), and
     * an empty list -1.
     */
    public static final int indexOfStartTime(int i, List list) {
        int i2 = 0;
        int size = list.size() - 1;
        while (i2 <= size) {
            int i3 = (i2 + size) >>> 1;
            ParagraphSegment segment = (ParagraphSegment) list.get(i3);
            int i4 = segment.startTime > i ? 1 : segment.endTime <= i ? -1 : 0;
            if (i4 < 0) {
                i2 = i3 + 1;
            } else {
                if (i4 <= 0) {
                    return i3;
                }
                size = i3 - 1;
            }
        }
        return -(i2 + 1);
    }

    /**
     * Searches the segments' half-open [startPos, endPos) spans; e.g. spans [0,5) and [5,9) return
     * 1 for 7, and -3 for 9, which lies past both.
     */
    public static final int indexOfEndTime(int i, ArrayList arrayList) {
        int i2 = 0;
        int size = arrayList.size() - 1;
        while (i2 <= size) {
            int i3 = (i2 + size) >>> 1;
            ParagraphSegment segment = (ParagraphSegment) arrayList.get(i3);
            int i4 = segment.startPos > i ? 1 : segment.endPos <= i ? -1 : 0;
            if (i4 < 0) {
                i2 = i3 + 1;
            } else {
                if (i4 <= 0) {
                    return i3;
                }
                size = i3 - 1;
            }
        }
        return -(i2 + 1);
    }
}
