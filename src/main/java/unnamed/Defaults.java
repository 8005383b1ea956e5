/*
 * Holds one shared PresetHolder, built at class load from Presets.DEFAULT.
 */
package unnamed;

public abstract class Defaults {
    public static final PresetHolder DEFAULT;

    static {
        Presets low = Presets.DEFAULT;
        DEFAULT = new PresetHolder(low);
    }
}
