/*
 * Declares transform(Source, Target) returning Output, plus one shared Cache constant.
 */
package unnamed;

public interface Transformer {
    final Cache CACHE = new Cache(16);

    abstract public Output transform(Source source, Target target);
}
