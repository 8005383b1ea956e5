/*
 * Adapts one back callback to one of two targets, chosen by which constructor built it. The
 * BackAction form passes true to the base class and sets kind 1. The BackOwner form passes false
 * and sets kind 0.
 */
package unnamed;

public final class CallbackSignal extends BackCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void handle() {
        switch (this.kind) {
            case 0:
                ((BackOwner) this.target).dismiss();
                return;
            default:
                ((BackAction) this.target).invoke(this);
                return;
        }
    }

    public CallbackSignal(BackAction onBack) {
        super(true);
        this.kind = 1;
        this.target = onBack;
    }

    public CallbackSignal(BackOwner this$0) {
        super(false);
        this.kind = 0;
        this.target = this$0;
    }
}
