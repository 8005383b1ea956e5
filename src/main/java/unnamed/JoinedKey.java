/*
 * Value key that pairs an Integer with any object and compares them field by field.
 */
package unnamed;

public final class JoinedKey {
    public final Integer left;
    public final Object right;

    public JoinedKey(Integer num, Object obj) {
        this.left = num;
        this.right = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof JoinedKey) {
            JoinedKey pair = (JoinedKey) obj;
            Object obj2 = pair.left;
            // left is dereferenced directly, so a JoinedKey built with a null left throws
            // NullPointerException here and in hashCode.
            if (this.left.equals(obj2) && ObjectEquality.areEqual(this.right, pair.right)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.left.hashCode()
        * 31;
        Object obj = this.right;
        // An enum right contributes its ordinal, a null right contributes 0, and anything else
        // contributes its hashCode. For example, left 2 with right null gives 2*31 + 0 = 62.
        return hashCode + (obj instanceof Enum ? ((Enum) obj).ordinal() : obj != null ? obj.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("JoinedKey(left=");
        sb.append(this.left);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(")");
        return sb.toString();
    }
}
