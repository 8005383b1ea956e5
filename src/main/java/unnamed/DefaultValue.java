package unnamed;

/**
 * The object that SerializerProvider's kind 8 supplies. Its users are not in the tree, so it
 * carries nothing beyond its single instance.
 */
public final class DefaultValue {
    public static final DefaultValue INSTANCE = new DefaultValue();

    private DefaultValue() {
    }
}
