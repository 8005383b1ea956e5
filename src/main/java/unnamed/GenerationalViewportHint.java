/*
 * Pairs an int generation id with a ViewportHint, and both values take part in equality and
 * hashing.
 */
package unnamed;

/**
 * A {@link ViewportHint} paired with a generation id.
 */
public final class GenerationalViewportHint {
    public final int generationId;
    public final ViewportHint hint;

    public GenerationalViewportHint(int generationId, ViewportHint viewportHint) {
        // Throws NullPointerException on a null hint, so hashCode and toString can dereference the
        // hint without checks.
        viewportHint.getClass();
        this.generationId = generationId;
        this.hint = viewportHint;
    }


    public int hashCode() {
        // Id 2 with a hint hash of 10 gives 10 + 62 = 72.
        return this.hint.hashCode() + (this.generationId * 31);
    }

    public String toString() {
        return "GenerationalViewportHint(generationId=" + this.generationId + ", hint=" + this.hint + ')';
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenerationalViewportHint)) {
            return false;
        }
        GenerationalViewportHint generationalHint = (GenerationalViewportHint) obj;
        // Ids are compared first, and the hints go to ObjectEquality.areEqual only when the ids
        // match.
        if (this.generationId != generationalHint.generationId) {
            return false;
        }
        return ObjectEquality.areEqual(this.hint, generationalHint.hint);
    }
}
