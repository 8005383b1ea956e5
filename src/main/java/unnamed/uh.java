/*
 * Accumulates text in k and positioned ranges in three lists, then c() turns them into a new wh.
 * Ranges from an appended wh are shifted by the text length at the moment of appending and stored
 * as th entries: lr3 values in l, up2 values in m, and tagged values with a fourth field in n. b
 * copies a whole wh, the three-argument append copies a slice with its overlapping ranges, and
 * other appends add text only.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class uh implements Appendable {
    public final StringBuilder k = new StringBuilder(16);
    /**
     * Each list keeps entries in the order they were added; nothing sorts or merges them.
     */
    public final ArrayList l = new ArrayList();
    public final ArrayList m = new ArrayList();
    public final ArrayList n = new ArrayList();

    /**
     * The builder starts as a copy of source, so its text and ranges begin at position 0.
     */
    public uh(wh source) {
        new ArrayList();
        b(source);
    }

    /**
     * Stores the positions as given, with no shift and no check against k's length; the copy paths
     * pass positions already shifted.
     */
    public void a(lr3 style, int start, int end) {
        l.add(new th(start, end, style));
    }

    @Override
    public Appendable append(CharSequence sequence, int start, int end) {
        if (sequence instanceof wh) {
            wh source = (wh) sequence;
            // Captured before the text is added, so each copied range moves by the preceding text;
            // with 10 characters already built, a full-slice range at 2..5 is stored at 12..15.
            int length = k.length();
            String input = source.k;
            k.append(input, start, end);

            // xh.b supplies the slice's lr3 ranges; they are only shifted by length, not rebased
            // by start, and a null result adds none.
            List spanStyles = xh.b(source, start, end);
            if (spanStyles != null) {
                int size0 = spanStyles.size();
                for (int ii = 0; ii < size0; ii++) {
                    vh range = (vh) spanStyles.get(ii);
                    a((lr3) range.a, range.b + length, range.c + length);
                }
            }

            List rawList0 = null;
            // An empty slice adds no m or n entries at all.
            if (start != end) {
                List links = source.m;
                if (links != null) {
                    // When start is 0 and end reaches the text end the list is used as is;
                    // otherwise only entries passing xh.c are kept, and each end becomes cf2.w's
                    // result minus start, relative to the slice before the shift by length.
                    if (start != 0 || end < input.length()) {
                        List result = new ArrayList(links.size());
                        int size = links.size();
                        for (int i = 0; i < size; i++) {
                            Object element = links.get(i);
                            vh e = (vh) element;
                            if (xh.c(start, end, e.b, e.c)) {
                                result.add(element);
                            }
                        }
                        List rawList = new ArrayList(result.size());
                        int size1 = result.size();
                        for (int ii = 0; ii < size1; ii++) {
                            vh e = (vh) result.get(ii);
                            Object tag = e.a;
                            rawList.add(new vh(
                                    cf2.w(e.b, start, end) - start,
                                    cf2.w(e.c, start, end) - start,
                                    tag));
                        }
                        rawList0 = rawList;
                    } else {
                        rawList0 = links;
                    }
                }
            }

            if (rawList0 != null) {
                int size2 = rawList0.size();
                for (int ii = 0; ii < size2; ii++) {
                    vh entry = (vh) rawList0.get(ii);
                    // Tags are cast to up2, so an entry of another type throws ClassCastException
                    // here.
                    up2 tag = (up2) entry.a;
                    this.m.add(new th(entry.b + length, entry.c + length, tag));
                }
            }

            List rawList1 = null;
            if (start != end) {
                List annotations = source.n;
                if (annotations != null) {
                    // Same selection as for m, except each rebuilt entry keeps its fourth value d,
                    // which is carried into the th entry.
                    if (start != 0 || end < input.length()) {
                        List result1 = new ArrayList(annotations.size());
                        int size3 = annotations.size();
                        for (int i = 0; i < size3; i++) {
                            Object element = annotations.get(i);
                            vh e = (vh) element;
                            if (xh.c(start, end, e.b, e.c)) {
                                result1.add(element);
                            }
                        }
                        List rawList2 = new ArrayList(result1.size());
                        int size4 = result1.size();
                        for (int ii = 0; ii < size4; ii++) {
                            vh e = (vh) result1.get(ii);
                            Object tag = e.a;
                            rawList2.add(new vh(
                                    cf2.w(e.b, start, end) - start,
                                    cf2.w(e.c, start, end) - start,
                                    tag,
                                    e.d));
                        }
                        rawList1 = rawList2;
                    } else {
                        rawList1 = annotations;
                    }
                }
            }

            if (rawList1 != null) {
                int size5 = rawList1.size();
                for (int ii = 0; ii < size5; ii++) {
                    vh entry = (vh) rawList1.get(ii);
                    Object tag = entry.a;
                    this.n.add(new th(
                            entry.b + length,
                            entry.c + length,
                            tag,
                            entry.d));
                }
            }
        } else {
            // A non-wh sequence adds its characters from start to end and no ranges.
            k.append(sequence, start, end);
        }
        return this;
    }

    /**
     * Copies all of source without filtering or rebasing: each range is shifted by the length
     * before the append, so a range at 0..4 in m appended onto 7 built characters is stored at
     * 7..11.
     */
    public void b(wh source) {
        int offset = k.length();
        k.append(source.k);
        List spans = source.l;
        if (spans != null) {
            int size = spans.size();
            for (int i = 0; i < size; i++) {
                vh range = (vh) spans.get(i);
                a((lr3) range.a, range.b + offset, range.c + offset);
            }
        }
        List links = source.m;
        if (links != null) {
            int size1 = links.size();
            for (int i = 0; i < size1; i++) {
                vh entry = (vh) links.get(i);
                up2 tag = (up2) entry.a;
                this.m.add(new th(
                        entry.b + offset,
                        entry.c + offset,
                        tag));
            }
        }
        List annotations = source.n;
        if (annotations != null) {
            int size2 = annotations.size();
            for (int i = 0; i < size2; i++) {
                vh entry = (vh) annotations.get(i);
                Object tag = entry.a;
                this.n.add(new th(
                        entry.b + offset,
                        entry.c + offset,
                        tag,
                        entry.d));
            }
        }
    }

    /**
     * Only reads k and the lists, so more appends after c() still work and a later c() includes
     * them. Each empty list becomes null in the result, and every th is passed through th.a with
     * the final text length.
     */
    public wh c() {
        StringBuilder sb = k;
        String string = sb.toString();
        List spanStyles = l;
        List spansList;
        if (spanStyles.isEmpty()) {
            spansList = null;
        } else {
            spansList = new ArrayList(spanStyles.size());
            int size = spanStyles.size();
            for (int i = 0; i < size; i++) {
                spansList.add(((th) spanStyles.get(i)).a(sb.length()));
            }
        }
        List links0 = m;
        List linkRanges;
        if (links0.isEmpty()) {
            linkRanges = null;
        } else {
            linkRanges = new ArrayList(links0.size());
            int size1 = links0.size();
            for (int i = 0; i < size1; i++) {
                linkRanges.add(((th) links0.get(i)).a(sb.length()));
            }
        }
        List annotations0 = n;
        List annotationsList;
        if (annotations0.isEmpty()) {
            annotationsList = null;
        } else {
            annotationsList = new ArrayList(annotations0.size());
            int size2 = annotations0.size();
            for (int i = 0; i < size2; i++) {
                annotationsList.add(((th) annotations0.get(i)).a(sb.length()));
            }
        }
        return new wh(string, spansList, linkRanges, annotationsList);
    }

    @Override
    public Appendable append(CharSequence sequence) {
        // A wh goes through b and keeps all its ranges; any other sequence adds text only.
        if (sequence instanceof wh) {
            b((wh) sequence);
        } else {
            k.append(sequence);
        }
        return this;
    }

    @Override
    public Appendable append(char character) {
        k.append(character);
        return this;
    }
}
