// A suspend block's Function2 (scope, continuation) as the Java blocks implement it.
package unnamed;

public interface Callback2 extends SuspendFunction2 {
}
