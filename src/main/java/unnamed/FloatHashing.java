// The float step of Kotlin's generated data-class hashCode: (result + Float.hashCode(value)) * multiplier.
package unnamed;

public final class FloatHashing {
    private FloatHashing() {
    }

    public static int hashFloat(float value, int result, int multiplier) {
        return (result + Float.hashCode(value)) * multiplier;
    }
}
