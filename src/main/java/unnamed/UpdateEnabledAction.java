/*
 * Action that sets an Updatable enabled only when the captured enabled flag is false and
 * valueProvider yields true.
 */
package unnamed;

public final class UpdateEnabledAction extends kt1 implements ma1 {
   public final boolean enabled;
   public final la1 valueProvider;

   public UpdateEnabledAction(la1 valueProvider, boolean enabled) {
      super(1);
      this.enabled = enabled;
      this.valueProvider = valueProvider;
   }

   @Override
   public final Object invoke(Object target) {
      Updatable updatable = (Updatable)target;
      boolean enabled = this.enabled;
      // With enabled true the result is false and the provider is never read, because && stops
      // early.
      updatable.setEnabled(!enabled && (Boolean)this.valueProvider.a());
      return ea4.a;
   }
}
