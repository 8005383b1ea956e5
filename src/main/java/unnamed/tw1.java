/*
 * Six-method scroll-position contract; ScrollStateAdapter implements it for a lazy list.
 */
package unnamed;

public interface tw1 {
    int a();
    float b();
    ItemGridInfo c();
    int d();
    Object e(int index, SuspendHandle continuation);
    float f();
}
