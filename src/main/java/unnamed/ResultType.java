package unnamed;

/**
 * The user agent preset of a source (serial name com.welrevio.core.model.UserAgentPreset).
 * CommonUtils.extractValue sends a preset's label, or the source's own text for CUSTOM; APP_DEFAULT
 * has no label, so no User-Agent header of the source's own is set.
 */
public enum ResultType {
    APP_DEFAULT(null),
    CUSTOM(null);

    public final String label;

    ResultType(String label) {
        this.label = label;
    }
}
