/*
 * Composes screen content in two levels. Kind 0 wraps the content in a surface whose body is a new
 * kind-1 instance carrying the same three captures. Kind 1 renders the account status section with
 * a nested SectionContentLambda. Both skip when the low two bits of the changed mask are 2 and the
 * composer is skipping.
 */
package unnamed;

import kotlin.Unit;

public final class ScreenContentLambda implements BinaryFunction {
    public final int mode;
    public final Host navigator;
    public final AboutViewModel viewModel;
    public final ReminderScheduler callbacks;

    public ScreenContentLambda(Host host, AboutViewModel aboutViewModel, ReminderScheduler reminderScheduler, int i) {
        this.mode = i;
        this.navigator = host;
        this.viewModel = aboutViewModel;
        this.callbacks = reminderScheduler;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.mode) {
            case 0:
                Composer $this$ScreenWithChrome = (Composer) firstArg;
                // secondArg is cast to Integer, not Number, so a boxed value of another type would
                // throw.
                if ((((Integer) secondArg).intValue() & 3) == 2 && $this$ScreenWithChrome.getSkipping()) {
                    $this$ScreenWithChrome.skipToGroupEnd();
                } else {
                    // Each non-skipped composition creates a new kind-1 instance, which
                    // composableLambda wraps under a fixed key.
                    Surfaces.surface(null, null, 0L, 0L, 0.0f, LazyUtils.composableLambda(-704432060, new ScreenContentLambda(this.navigator, this.viewModel, this.callbacks, 1), $this$ScreenWithChrome), $this$ScreenWithChrome, 12582912, 127);
                }
                return Unit.INSTANCE;
            default:
                Composer $composer = (Composer) firstArg;
                if ((((Integer) secondArg).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // The nested section receives the callbacks and the view model, while the
                    // navigator goes directly to accountStatusSection.
                    UiHelpers.accountStatusSection(this.navigator, this.viewModel, LazyUtils.composableLambda(-522794078, new SectionContentLambda(this.callbacks, this.viewModel), $composer), $composer, 384);
                }
                return Unit.INSTANCE;
        }
    }
}
