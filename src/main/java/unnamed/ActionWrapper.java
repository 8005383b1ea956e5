/*
 * Wraps another Clock2 so that invoking it runs the wrapped action and yields Unit.INSTANCE. The
 * index picks a switch branch, and every branch does the same thing, including the default branch
 * that handles indices outside 0 to 4.
 */
package unnamed;

public final class ActionWrapper implements Clock2 {
    /**
     * Selects the switch branch only; the result is the same for any index.
     */
    public final int index;
    public final Clock2 action;

    public ActionWrapper(int i, Clock2 clock2) {
        this.index = i;
        this.action = clock2;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
