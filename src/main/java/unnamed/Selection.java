/*
 * Immutable value holding a start and an end SelectionAnchor plus a handlesCrossed flag, with
 * value equality, hashing and a readable string form.
 */
package unnamed;

public final class Selection {
    public final boolean handlesCrossed;
    public final SelectionAnchor start;
    public final SelectionAnchor end;

    public Selection(SelectionAnchor start, SelectionAnchor end, boolean handlesCrossed) {
        this.start = start;
        this.end = end;
        this.handlesCrossed = handlesCrossed;
    }

    // Bits set in mask take start (1) and end (2) from the given selection.
    public static Selection copy(Selection selection, SelectionAnchor start, SelectionAnchor end, boolean handlesCrossed, int mask) {
        // handlesCrossed always comes from the argument. With mask 3 both anchors are copied from
        // selection and only the flag changes; with mask 0 all three values come from the
        // arguments.
        SelectionAnchor newStart = (mask & 1) != 0 ? selection.start : start;
        SelectionAnchor newEnd = (mask & 2) != 0 ? selection.end : end;
        // With mask 0 selection is otherwise unused, so this is the only point where a null
        // selection throws.
        selection.getClass();
        return new Selection(newStart, newEnd, handlesCrossed);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Selection)) {
            return false;
        }
        Selection selection = (Selection) obj;
        if (!ObjectEquality.areEqual(this.start, selection.start) || !ObjectEquality.areEqual(this.end, selection.end) || this.handlesCrossed != selection.handlesCrossed) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields that equals compares, using 1231 and 1237 for true and
        // false as Boolean.hashCode does.
        return ((this.end.hashCode() + (this.start.hashCode() * 31)) * 31) + (this.handlesCrossed ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("Selection(start=");
        m.append(this.start);
        m.append(", end=");
        m.append(this.end);
        m.append(", handlesCrossed=");
        m.append(this.handlesCrossed);
        m.append(")");
        return m.toString();
    }
}
