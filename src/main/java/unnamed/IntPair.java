/*
 * Immutable pair of ints that compares by value: equals and hashCode both read only first and
 * second, so equal pairs always hash alike.
 */
package unnamed;

public final class IntPair {
  public static final int ZERO;
  public final int first;
  public final int second;

  static {
    ZERO = 0;
    Keys.key(0);
    Keys.key(1);
    Keys.key(2);
    Keys.key(3);
  }

  public IntPair(IntPairBuilder builder) {
    this.first = 0;
    this.second = 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o instanceof IntPair) {
      IntPair that = (IntPair)o;
      return this.first == that.first && this.second == that.second;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // For first=0 and second=0 this is 16337*31*31 = 15699857; larger values wrap on int overflow.
    return ((16337 + this.first) * 31 + this.second) * 31;
  }
}
