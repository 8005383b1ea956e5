// kotlin.Unit under the callers' name (the UiComposer dialect's lambdas and the list actions return it).
package unnamed;

public final class UnitValue {
    private UnitValue() {
    }

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
