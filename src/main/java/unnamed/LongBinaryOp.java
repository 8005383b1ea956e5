/*
 * A functional shape that combines two long values into one long.
 */
package unnamed;

public interface LongBinaryOp {
    long apply(long j, long j2);
}
