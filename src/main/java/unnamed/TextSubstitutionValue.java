/*
 * A value holder that pairs an original text with a substitution, a flag for which one is shown,
 * and an optional layout cache. Equality and hashing cover all four fields, and the last three are
 * mutable. Changing them after the value is placed in a hashed collection therefore changes its
 * hash.
 */
package unnamed;

public final class TextSubstitutionValue {
    public final Text original;
    public Text substitution;
    public boolean isShowingSubstitution;
    public LayoutCache layoutCache;

    public TextSubstitutionValue(Text original, Text substitution) {
        this.original = original;
        this.substitution = substitution;
        isShowingSubstitution = false;
        layoutCache = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextSubstitutionValue)) return false;
        TextSubstitutionValue that = (TextSubstitutionValue) o;
        // The shown flag and the cache also take part, so two values with the same texts are
        // unequal while only one of them shows its substitution.
        return original.equals(that.original)
                && ObjectEquality.equal(substitution, that.substitution)
                && isShowingSubstitution == that.isShowingSubstitution
                && ObjectEquality.equal(layoutCache, that.layoutCache);
    }

    public final int hashCode() {
        int result = original.hashCode();
        result = 31 * result + substitution.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        result = 31 * result + (isShowingSubstitution ? 1231 : 1237);
        result = 31 * result + (layoutCache != null ? layoutCache.hashCode() : 0);
        return result;
    }

    public final String toString() {
        return "TextSubstitutionValue(original=" + original + ", substitution=" + substitution + ", isShowingSubstitution=" + isShowingSubstitution + ", layoutCache=" + layoutCache + ")";
    }
}
