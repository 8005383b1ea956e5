/*
 * A callback that casts its argument to VisibilityTarget and shows or hides it according to the
 * flag captured at construction.
 */
package unnamed;

public final class VisibilityInvoker implements ValueCallback {
    public final boolean visible;

    public VisibilityInvoker(boolean z) {
        this.visible = z;
    }

    @Override
    public final void invoke(Object obj) {
        boolean visible = this.visible;
        ((VisibilityTarget) obj).setVisible(visible);
    }
}
