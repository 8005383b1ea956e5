package unnamed;

/** One placeholder of a catch-up URL template: its name and the text it stands for. */
public final class TemplateParam {
    public final Object name;
    public final Object value;

    public TemplateParam(Object name, Object value) {
        this.name = name;
        this.value = value;
    }
}
