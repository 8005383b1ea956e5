/*
 * A supplier holding a fixed value and the scope reference copied from the given owner at
 * construction. The scope field stays writable after construction.
 */
package unnamed;

public final class ValueSource implements ValueSupplier {
    public final Object value;
    public ScopeRef scope;

    public ValueSource(Object value, Owner owner) {
        this.value = value;
        scope = owner.scope;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final ScopeRef getScope() {
        return scope;
    }
}
